/*
 * Shows the detail screen for one video. The serialized VideoListBean from the launching intent
 * fills the title and cover straight away, and detailVM's detailLD then supplies the description,
 * the source tabs, the episode grid and related videos. Tapping an episode plays its cached
 * playUrl, or resolves one on an IO thread, stores it back into the LiveData's bean and starts the
 * player through initPlayer. positionTab and the adapter's positionSelect are shared by the tab
 * listener, the grid click handler and the favourite saving. sourceUrl must be set before
 * initPlayer runs, because initPlayer reads it.
 */
package com.bribeno.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.adapter.VideoPartAdapter
import com.bribeno.video.bean.VidePartBean
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.dao.VideoDB
import com.bribeno.video.databinding.ActivityVideoDetailBinding
import com.bribeno.video.source.AdFactory
import com.bribeno.video.source.HttpEntrance
import com.bribeno.video.tools.FullyGridLayoutManager
import com.bribeno.video.tools.LogUtil
import com.bribeno.video.tools.SharedPreferencesUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Extends the GSY detail base activity; orientationUtils, isPlay and isPause are not declared
 * here, so they come from that base class, and binding.sgsyPlayer is the player it is handed.
 */
class VideoDetailActivity : GSYBaseActivityDetail<StandardGSYVideoPlayer?>() {
    private lateinit var binding: ActivityVideoDetailBinding
    var adapter: VideoPartAdapter? = null
    var detailVM: VideoDetailVM? = null
    var videoListBean: VideoListBean? = null
    /**
     * Index into detailLD's playlist of the selected source. It equals the selected tab's id,
     * because tabs are given ids 0, 1, 2… in playlist order.
     */
    var positionTab: Int = 0
    var otherLikeAdapter: HomeVideoAdapter? = null
    /**
     * Takes a View only so it fits a click-handler signature; the argument is ignored.
     */
    fun finish(view: View) {
        finish()
    }

    fun gotoSearch(view: View) {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        detailVM = ViewModelProvider(this).get(
            VideoDetailVM::class.java
        )
        adapter = VideoPartAdapter()
        // Both grids use three columns.
        binding.partRcyclerView.layoutManager=FullyGridLayoutManager(this, 3)
        binding.partRcyclerView.adapter=adapter
        binding.otherLikeRcyclerView.layoutManager=FullyGridLayoutManager(this, 3)
        otherLikeAdapter = HomeVideoAdapter(this)
        binding.otherLikeRcyclerView.adapter=otherLikeAdapter
        // Runs on every value posted to detailLD, so the tabs are cleared and rebuilt each time
        // rather than appended. The value is assumed non-null.
        detailVM!!.detailLD.observe(this,
            Observer { t ->
                binding.contentTv.text=t!!.subTitle
                binding.IntroTv.text=Html.fromHtml("剧情： " + t.desc)
                binding.pbBar.visibility=View.GONE
                if (t.img != null) Glide.with(this).load(t.img).placeholder(R.drawable.def)
                    .into(binding.imPic)
                binding.tabLayout.removeAllTabs()
                if (t.playlist != null && t.playlist.size > 0) {
                    binding.partRcyclerView.visibility=View.VISIBLE
                    binding.tabLayout.visibility=View.VISIBLE
                    var index = 0
                    for (bean in t.playlist) {
                        val tab = binding.tabLayout.newTab()
                        tab.text = bean?.name
                        // With three sources the tabs get ids 0, 1 and 2, so onTabSelected can use
                        // tab.id directly as the playlist index.
                        tab.id = index++
                      binding.tabLayout.addTab(tab)
                    }
                    // -1 means no episode is highlighted. The click handler later sets it to the
                    // tapped position, and onCollect and onDestroy store it as viewingRecord.
                    this.adapter!!.positionSelect = -1
                    // positionTab survives reloads of the detail data, so after a refresh the grid
                    // keeps showing the previously selected source tab's episodes rather than
                    // resetting to the first tab.
                    adapter!!.setNewData(t!!.playlist.get(positionTab).playlist)
                } else {
                  binding.tabLayout.visibility=View.GONE
                  binding.partRcyclerView.visibility=View.GONE
                }
                // The related-videos header and grid are hidden together when the list is null or
                // empty.
                if (t.otherVideo != null && t.otherVideo.size != 0) {
                  binding.otherLikeTv.visibility=View.VISIBLE
                  binding.otherLikeRcyclerView.visibility=View.VISIBLE
                    otherLikeAdapter!!.setNewData(t.otherVideo)
                } else {
                    binding.otherLikeTv.visibility=View.GONE
                    binding.otherLikeRcyclerView.visibility=View.GONE
                }
            })
        // An empty message is ignored; any non-empty one is shown and closes the screen.
        detailVM!!.loadError.observe(this, Observer { s ->
            if (s.length > 0) {
                Toast.makeText(this@VideoDetailActivity, s, Toast.LENGTH_SHORT).show()
                finish()
            }
        })
        // Checked before the cast below, because casting null with a plain `as VideoListBean`
        // would throw.
        if (intent.getSerializableExtra("videoBean") == null) {
            Toast.makeText(this@VideoDetailActivity, "加载错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        videoListBean = intent.getSerializableExtra("videoBean") as VideoListBean
        if (videoListBean == null) {
            Toast.makeText(this@VideoDetailActivity, "加载错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // The grid stays hidden until detail data arrives and the observer finds a non-empty
        // playlist.
        binding.partRcyclerView.visibility=View.GONE
        binding.titleTv.text=videoListBean?.filmName
        if(videoListBean?.cover!=null) Glide.with(this).load(videoListBean?.cover).placeholder(R.drawable.def).into(binding.imPic)
        // position indexes the episode list of the current source tab. Any exception thrown while
        // indexing or playing is printed and the tap is otherwise ignored.
        adapter!!.setOnItemClickListener { _, _, position ->
            try {
                adapter!!.positionSelect = position
                adapter!!.notifyDataSetChanged()
                // Null both when the episode's URL has not been resolved yet and when any link in
                // this chain is missing; either case goes through loadUrl.
                var cacheUrl = detailVM!!.detailLD.getValue()?.getPlaylist()?.get(positionTab)?.playlist?.get(position)?.playUrl
                if (cacheUrl == null) {
                    binding.pbBar.visibility=View.VISIBLE
                    loadUrl(position)
                } else {
                    sourceUrl = detailVM!!.detailLD.getValue()?.getPlaylist()?.get(positionTab)?.playlist?.get(position)?.playUrl
                    initPlayer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching source clears the highlight and replaces the grid with that source's
                // episodes. If detailLD has no value yet, setNewData receives null.
                positionTab = tab.id
                adapter!!.positionSelect = -1
                val playlist = detailVM!!.detailLD.getValue()?.getPlaylist()?.get(positionTab)?.getPlaylist()
                adapter!!.setNewData(playlist)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The intent's bean is passed to detailVM first, then data is requested by href; the
        // observer above handles whatever each of them posts.
        val href = videoListBean!!.href
        detailVM!!.loadPlaceHolder(videoListBean!!)
        detailVM!!.loadData(href)
        // The player stays hidden until initPlayer makes it visible.
        binding.sgsyPlayer.visibility=View.GONE
    }

    /**
     * Resolves the episode's page URL into a play URL on an IO thread and writes it into the
     * episode bean, so a later tap on the same episode takes the cached branch in the click
     * handler. It then plays the episode on the main thread.
     */
    fun loadUrl(position: Int) {
        binding.pbBar.visibility=View.VISIBLE
        // The tab is read now, so a tab switched during the lookup doesn't change the episode.
        val tab = positionTab
        val observable: Observable<String?> = Observable.create<String?> { emitter: ObservableEmitter<String?> ->
            try {
                val playUrl: String = HttpEntrance.getPlayUrl(
                    detailVM!!.detailLD.getValue()?.getPlaylist()?.get(
                        tab
                    )?.getPlaylist()?.get(position)?.getUrl().toString()
                )
                // Written before emitting, so playPart below finds playUrl already set when it
                // reads the same bean.
                detailVM!!.detailLD.getValue()?.getPlaylist()
                    ?.get(tab)?.getPlaylist()?.get(position)
                    ?.playUrl = playUrl
                emitter.onNext(playUrl)
            } catch (e: Exception) {
                LogUtil.e("播放链接：", e)
                emitter.onError(e)
            }
            // Also reached after onError; RxJava ignores terminal calls after the first, so a
            // failure only reaches the error consumer.
            emitter.onComplete()
        }
        // The success consumer ignores the emitted string and re-reads the bean by the captured
        // tab and position. Every path, whether success, error or completion, hides the progress
        // bar.
        playUrlLookups.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
          .subscribe( Consumer { s: String? ->
              playPart(detailVM!!.detailLD.getValue()?.getPlaylist()?.get(tab)?.getPlaylist()
                  ?.get(position)
              )
              binding.pbBar.setVisibility(View.GONE)
          },
              Consumer{
                  binding.pbBar.setVisibility(View.GONE)
                  Toast.makeText(this@VideoDetailActivity, "视频加载失败", Toast.LENGTH_SHORT).show()
              }, Action { binding.pbBar.setVisibility(View.GONE) }))
    }

    /**
     * A null part is ignored. Otherwise playback uses the playUrl stored in the part, which
     * initPlayer may still replace with the bundled clip.
     */
    fun playPart(part: VidePartBean?) {
        if (part == null) return
        sourceUrl = part.playUrl
        LogUtil.d("视频播放链接:$sourceUrl")
        initPlayer()
    }

    /**
     * Non-null while the current video is stored as a favourite, as found by the last onResume
     * lookup or set by onCollect.
     */
    var favoriteBean: VideoListBean? = null
    // Play URL lookups still running, disposed when the screen is destroyed.
    val playUrlLookups = CompositeDisposable()
    /**
     * The player is resumed before the base class resumes. The favourite state is read from the
     * local database on every resume, so changes made on other screens show up here.
     */
    override fun onResume() {
        binding.sgsyPlayer.getCurrentPlayer().onVideoResume(false)
        super.onResume()
        isPause = false
        try {
            var adRequest: AdRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (videoListBean != null && videoListBean!!.href != null) {
            favoriteBean = VideoDB.getInstance(this).fansDao().getFavorite(videoListBean!!.href)
            if (favoriteBean != null) {
             binding.IvCollect.setImageResource(R.mipmap.icon_favourite_p)
            } else
               binding.IvCollect.setImageResource(R.mipmap.icon_collect_n)
        } else
          binding.IvCollect.setImageResource(R.mipmap.icon_collect_n)
    }

    /**
     * Toggles the favourite. Adding needs a non-empty href and stores the highlighted episode
     * index as viewingRecord, which is -1 if none is highlighted. Removing deletes the stored
     * bean. The icon is then set from the new state.
     */
    fun onCollect(view: View) {
        if (favoriteBean == null) {
            if (videoListBean != null && videoListBean!!.href != null && videoListBean!!.href != "") {
                videoListBean!!.viewingRecord = adapter?.positionSelect!!
                  VideoDB.getInstance(this).fansDao().insertFansDB(videoListBean)
                favoriteBean = videoListBean
            }

        } else {
           VideoDB.getInstance(this).fansDao().del(favoriteBean)
            favoriteBean = null
        }
        if (favoriteBean != null) {
           binding.IvCollect.setImageResource(R.mipmap.icon_favourite_p)
        } else
          binding.IvCollect.setImageResource (R.mipmap.icon_collect_n)
    }

    /**
     * While the video is a favourite, it is saved again with the current highlighted episode, so
     * viewingRecord follows the last choice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (favoriteBean != null && videoListBean != null && videoListBean!!.href != null) {
            videoListBean!!.viewingRecord = adapter?.positionSelect!!
          VideoDB.getInstance(this).fansDao().insertFansDB(videoListBean)
            favoriteBean = videoListBean
        }
        // isPlay is only set in onPrepared, so the player is released here only if some video was
        // prepared.
        if (isPlay) {
          binding.sgsyPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
          orientationUtils.releaseListener()
        // Pending lookups are cancelled so their callbacks cannot touch this activity after it is
        // destroyed.
        playUrlLookups.dispose()
    }

    /**
     * Automatic rotation on this detail screen is turned off.
     */
    override fun getDetailOrientationRotateAuto(): Boolean = false

    /**
     * Left empty; fullscreen is started by the listener set in initPlayer.
     */
    override fun clickForFullScreen() {}
    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer = binding.sgsyPlayer

    /**
     * Unlike initPlayer's options, these cache while playing and set a blank title; they also read
     * sourceUrl.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        var imageView: ImageView = ImageView(this)
        if (this.videoListBean!=null) Glide.with(this).load(videoListBean!!.cover)
            .placeholder(R.drawable.def).into(imageView);
        return GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setThumbPlay(true)
            .setUrl(sourceUrl)
            .setCacheWithPlay(true)
            .setVideoTitle(" ")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
    }

    /**
     * Set by the click handler or playPart; read by initPlayer and getGSYVideoOptionBuilder.
     */
    var sourceUrl: String? = null
    /**
     * Rebuilds the player for the current sourceUrl each time an episode is chosen: it hides the
     * title and back button, applies the fallback, replaces orientationUtils, builds the options
     * and starts playback.
     */
    fun initPlayer() {
        binding.sgsyPlayer.titleTextView.visibility=View.GONE
       binding.sgsyPlayer.backButton.visibility=View.GONE
      binding.sgsyPlayer.visibility=View.VISIBLE
        // Fall back to the bundled clip when there is no usable remote URL
        if (!(sourceUrl != null && !sourceUrl!!.startsWith("file://") && !TextUtils.equals(
                "",
                sourceUrl
            ))
        ) {
            sourceUrl = "android.resource://" + packageName + "/" + R.raw.df_video
        }
        // The previous listener is released before it is replaced, so repeated plays don't leave
        // old orientation listeners registered.
        orientationUtils?.releaseListener()
        orientationUtils = OrientationUtils(this, binding.sgsyPlayer)
        // Rotation handling stays off until onPrepared turns it on.
        orientationUtils!!.setEnable(false)
        var imageView = ImageView(this)
        if (videoListBean != null) Glide.with(this).load(videoListBean!!.cover)
            .placeholder(R.drawable.def).into(imageView)
        val gsyVideoOption = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setThumbPlay(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(sourceUrl)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    // From here on, isPlay lets onDestroy release the player and
                    // onConfigurationChanged forward changes.
                    orientationUtils!!.setEnable(true)
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[0])
                    Debuger.printfError("***** onQuitFullscreen **** " + objects[1])
                    if (orientationUtils != null) {
                        orientationUtils!!.backToProtVideo()
                    }
                }
            }).setLockClickListener { view, lock ->
                if (orientationUtils != null) {
                    orientationUtils!!.setEnable(!lock)
                }
            }
        gsyVideoOption.build(binding.sgsyPlayer)
        binding.sgsyPlayer!!.fullscreenButton
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The orientation is resolved first, and then the player opens in window
                    // fullscreen.
                    orientationUtils!!.resolveByClick()
                    binding.sgsyPlayer.startWindowFullscreen(this@VideoDetailActivity, true, true)
                }
            })
      binding.sgsyPlayer.startPlayLogic()
    }

    /**
     * Returns to portrait first. If GSYVideoManager reports it left window fullscreen, the back
     * press is consumed and the activity stays open.
     */
    override fun onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils!!.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * isPause is checked by onConfigurationChanged, so configuration changes are not forwarded
     * while paused.
     */
    override fun onPause() {
        binding.sgsyPlayer.getCurrentPlayer().onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Changes are forwarded to the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
           binding.sgsyPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    companion object {
        /**
         * Despite its name, this starts the activity directly. A counter in shared preferences
         * decides whether an ad is shown first. A stored 0 gives pos 0, writes 1 and shows the ad;
         * stored 1, 2 and 3 open directly; stored 4 gives pos 0 again. So every fourth open shows
         * an ad, and the screen starts from the ad listener.
         */
        fun createIntent(context: Context, filmListBean: VideoListBean?) {
            var loadNext = true
            var pos =
                SharedPreferencesUtils.getInstance().getInt("detailIndext") % 4
            SharedPreferencesUtils.getInstance().writeInt("detailIndext", pos + 1)
            if(pos!=0) loadNext=false
            if (loadNext) {
                AdFactory.getInstance().show(
                    context,
                    AdFactory.ADShowListener {
                        val intent = Intent(context, VideoDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("videoBean", filmListBean)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                )
            } else {
                val intent = Intent(context, VideoDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("videoBean", filmListBean)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
