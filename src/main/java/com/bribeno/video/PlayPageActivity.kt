package com.bribeno.video

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import com.bribeno.video.tools.LogUtil
import com.bribeno.video.tools.OrientationHandler
import com.bribeno.video.tools.SensorListener
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Extends GSYBaseActivityDetail, which gets the player and its options from the override methods
 * at the end of this class.
 */
class PlayPageActivity : GSYBaseActivityDetail<StandardGSYVideoPlayer>() {


    companion object {
        /**
         * The URL is stored under the "url" extra, which initData reads. A null url is accepted
         * and makes initData close the page.
         */
        fun gotoActivity(context: Context, url: String?) {
            val intent = Intent(context, PlayPageActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    //播放器
    var videoPlayer // gsyvideoplayer.video.StandardGSYVideoPlayer
            : StandardGSYVideoPlayer? = null
    var backTv: ImageView? = null //返回按钮
    private var mParsUrl // 缓存解析地址
            : String? = null
    private var mUrl // 视频播放地址
            : String? = null
    var mWebView
            : WebView? = null

    private var isUseUrl2 = false //是否使用url2
    /**
     * Set only by playVideo and read by getGSYVideoOptionBuilder; it stays null for WebView and
     * local playback.
     */
    private var sourceUrl //视频地址
            : String? = null
    var localView: VideoView? = null
    var pb: View? = null
    private var handler //手机屏幕方向监听
            : Handler? = null
    private var sensor: Sensor? = null //手机屏幕方向监听
    /**
     * True while the user has locked orientation; onViewLockClicked flips it and onResume checks
     * it, so a locked page stays unregistered after returning.
     */
    private var isLocked = false
    var lockIv: ImageView? = null
    private var isLoadIndex = 0
    private var sensorManager: SensorManager? = null
    private var listener: SensorListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before setContentView, so the window is configured before
        // super.onCreate and before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //隐藏顶部状态栏，全屏显示

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_page)
        videoPlayer = findViewById<StandardGSYVideoPlayer>(R.id.jz_video)
        localView = findViewById<VideoView>(R.id.loaclView)
        mWebView = findViewById<WebView>(R.id.webView)
        backTv = findViewById<ImageView>(R.id.backTv)
        pb = findViewById<View>(R.id.custom_progress_bar)
        lockIv = findViewById<ImageView>(R.id.lockIv)
        // initView sets up views and the WebView client before initData chooses a path. If
        // initData calls finish, onCreate still goes on and registers the sensor listener.
        initView()
        initData()
        //手机屏幕方向监听
        handler = OrientationHandler(this)
        //声明sencor 管理器
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        //重力感应
        sensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The listener is built around the handler, and SENSOR_DELAY_UI sets how often
        // accelerometer readings are delivered.
        listener = SensorListener(handler)
        sensorManager!!.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        // Stops sensor delivery while the page is not in front; onResume registers the listener
        // again unless orientation is locked.
        sensorManager!!.unregisterListener(listener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!isLocked) sensorManager!!.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * 初始化webView
     */
    protected fun initView() {
        // Every playback surface starts hidden, and initData shows only the one that matches the
        // URL.
        videoPlayer!!.visibility = View.GONE
        videoPlayer!!.titleTextView.visibility = View.GONE
        videoPlayer!!.backButton.visibility = View.GONE
        videoPlayer!!.fullscreenButton.visibility = View.GONE
        mWebView!!.settings.javaScriptEnabled = true
        localView?.visibility = View.GONE
        val settings = mWebView!!.settings
        // On API levels above N (25 and up), the default user agent is replaced with a fixed
        // browser string.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            settings.userAgentString =
                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36"
        }
        // LOAD_NO_CACHE sends every page load to the network instead of the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.useWideViewPort = true //设置此属性，可任意比例缩放。大视图模式
        settings.loadWithOverviewMode = true //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.builtInZoomControls = true //设置内置的缩放控件
        settings.setSupportZoom(true) //设置是否可缩放。若为false，则该WebView不可缩放
        mWebView!!.requestFocusFromTouch()
        //默认设置
        mWebView!!.settings.setSupportZoom(false)
        mWebView!!.settings.builtInZoomControls = true
        mWebView!!.settings.domStorageEnabled = true
        mWebView!!.requestFocus()
        mWebView!!.settings.useWideViewPort = true
        mWebView!!.settings.loadWithOverviewMode = true
        // Color 0 is fully transparent, so the layout behind the WebView shows through.
        mWebView!!.setBackgroundColor(0)
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        mWebView!!.webViewClient = object : WebViewClient() {
            // Loading the URL in the same view and returning true keeps link navigation inside
            // this WebView instead of passing it to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                view.loadUrl(url)
                return true
            }

            // Hides the progress indicator once a page has loaded; the GSY player stays hidden
            // because the page shows its own content.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                videoPlayer!!.visibility = View.GONE
                pb!!.visibility = View.GONE
            }
        }
    }

    protected fun initData() {
        mUrl = intent.getStringExtra("url")
        LogUtil.d("播放地址：$mUrl")
        if (TextUtils.isEmpty(mUrl)) {
            playDefaultMovie()
            return
        }
        //本地视频
        if (mUrl!!.startsWith("file://")) {
            pb!!.visibility = View.GONE
            mWebView!!.visibility = View.GONE
            videoPlayer!!.visibility = View.GONE
            localView!!.visibility = View.VISIBLE
            //获取指定raw包的视频
            val uri = "android.resource://${packageName}/${R.raw.df_video}"
            localView?.setVideoURI(Uri.parse(uri))
            localView?.start()
        } else if (mUrl!!.startsWith("http://") || mUrl!!.startsWith("https://")) {

            if (mUrl!!.endsWith(".mp4") || mUrl!!.endsWith(".m3u8")) {
                playVideo(mUrl!!)
            } else {

                pb!!.visibility = View.VISIBLE
                mWebView!!.visibility = View.VISIBLE
                videoPlayer!!.visibility = View.GONE
                mWebView!!.loadUrl(mUrl!!)
            }

        } else {
            playDefaultMovie()
        }
    }

    /**
     * Closes the page; the clicked view is not used.
     */
    fun onViewClicked(v: View) {
        finish()
    }

    /**
     * Each click toggles the lock. Locking unregisters the orientation listener and unlocking
     * registers it again, and the icon and toast follow the new state.
     */
    fun onViewLockClicked(v: View) {
        isLocked = !isLocked
        if (isLocked) {
            sensorManager!!.unregisterListener(listener)
            lockIv!!.setImageResource(R.drawable.ic_baseline_lock)
            Toast.makeText(this, "方向已锁定", Toast.LENGTH_SHORT).show()
        } else {
            sensorManager!!.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
            lockIv!!.setImageResource(R.drawable.ic_baseline_lock_open)
            Toast.makeText(this, "屏幕旋转已开启", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 无法播放时关闭页面
     */
    private fun playDefaultMovie() {
        finish()
    }

    /**
     * 播放视频
     *
     * @param url
     */
    private fun playVideo(url: String) {
        // sourceUrl is set first because the option builder reads it when initVideoBuilderMode
        // configures the player.
        sourceUrl = url
        videoPlayer!!.visibility = View.VISIBLE
        pb!!.visibility = View.GONE
        mWebView!!.destroy()
        mWebView!!.visibility = View.GONE
        initVideoBuilderMode()
        // 20 * 1000 = 20000 ms, so playback is asked to start 20 seconds in; the start-prepared
        // callbacks enforce the same floor.
        videoPlayer!!.seekOnStart = 20 * 1000L
        videoPlayer!!.startPlayLogic()
    }

    /**
     * releaseAllVideos frees the players held by GSYVideoManager, so playback does not outlive the
     * page.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWebView!!.destroy()
        //释放所有播放器
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * The base class reaches the player through this. It returns null until onCreate has run
     * findViewById.
     */
    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer? {
        return videoPlayer
    }

    /**
     * Each call builds a new builder from the current sourceUrl, plays with caching on and locks
     * full screen to landscape. A seek ratio of 1 maps touch seeking one to one.
     */
    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder()
            .setUrl(sourceUrl)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(object : VideoAllCallBack {
                override fun onStartPrepared(url: String, vararg objects: Any?) {
                    LogUtil.d("当前播放进度" + videoPlayer?.currentPositionWhenPlaying)
                    // Any start position under 20000 ms is pushed to 20 s, so the first 20 seconds
                    // are always skipped even if seekOnStart did not take effect; this throws if
                    // videoPlayer is null.
                    if (videoPlayer?.currentPositionWhenPlaying!! < 20 * 1000) {
                        videoPlayer?.seekTo(20 * 1000L)
                    }
                }

                override fun onPrepared(url: String, vararg objects: Any?) {

                }

                override fun onClickStartIcon(url: String, vararg objects: Any?) {

                }

                override fun onClickStartError(url: String, vararg objects: Any?) {

                }

                override fun onClickStop(url: String, vararg objects: Any?) {

                }

                override fun onClickStopFullscreen(url: String, vararg objects: Any?) {

                }

                override fun onClickResume(url: String, vararg objects: Any?) {

                }

                override fun onClickResumeFullscreen(url: String, vararg objects: Any?) {

                }

                override fun onClickSeekbar(url: String, vararg objects: Any?) {

                }

                override fun onClickSeekbarFullscreen(url: String, vararg objects: Any?) {
                }

                override fun onAutoComplete(url: String, vararg objects: Any?) {
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any?) {

                }

                override fun onQuitFullscreen(url: String, vararg objects: Any?) {

                }

                override fun onEnterSmallWidget(url: String, vararg objects: Any?) {

                }

                override fun onQuitSmallWidget(url: String, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekVolume(url: String, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekPosition(url: String, vararg objects: Any?) {

                }

                override fun onTouchScreenSeekLight(url: String, vararg objects: Any?) {

                }

                // Any playback error closes the page through playDefaultMovie.
                override fun onPlayError(url: String, vararg objects: Any?) {
                    playDefaultMovie()
                }

                override fun onClickStartThumb(url: String, vararg objects: Any?) {

                }

                override fun onClickBlank(url: String, vararg objects: Any?) {

                }

                override fun onClickBlankFullscreen(url: String, vararg objects: Any?) {

                }

                override fun onComplete(url: String, vararg objects: Any?) {

                }
            }).setVideoTitle(" ")
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setShowFullAnimation(false) //关闭全屏动画
            .setNeedLockFull(false)
            .setSeekRatio(1F)
    }

    /**
     * Empty on purpose, so the base class's full-screen click handling does nothing here.
     */
    override fun clickForFullScreen() {}

    /**
     * 是否启动旋转横屏，true表示启动
     *
     * @return true
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        // Constant true, read by the base class to decide whether automatic landscape rotation is
        // on. It is separate from the isLocked sensor toggle.
        return true
    }


    /**
     * This is the activity's own start-prepared callback and applies the same 20-second floor as
     * the builder's callback. For example, 5000 ms is below 20000, so playback jumps to 20000,
     * while 25000 is left as it is.
     */
    override fun onStartPrepared(url: String, vararg objects: Any?) {
        LogUtil.d("当前播放进000度" + videoPlayer?.currentPositionWhenPlaying)
        if (videoPlayer?.currentPositionWhenPlaying!! < 20 * 1000) {
            videoPlayer?.seekTo(20 * 1000L)
        }
    }
}
