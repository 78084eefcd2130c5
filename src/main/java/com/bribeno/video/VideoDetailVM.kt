/*
 * Supplies film detail data for the detail screen through detailLD. loadPlaceHolder posts a filler
 * detail at once, built from the list item plus fixed text and one source that plays a bundled
 * asset video. loadData fetches the real detail on an IO thread and posts it, or posts a fixed
 * fallback on any error. Each loadData call disposes the previous subscription, and onCleared
 * disposes the last one.
 */
package com.bribeno.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.video.bean.FilmDetailBean
import com.bribeno.video.bean.VidePartBean
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.bean.VideoSourceBean
import com.bribeno.video.source.HttpEntrance
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 电影详情页VM
 */
class VideoDetailVM : ViewModel() {
    /**
     * 显示展位数据
     */
    fun loadPlaceHolder(video: VideoListBean) {
        // Only title and img come from the list item. The single line with one part makes the
        // screen playable before loadData returns.
        var data = FilmDetailBean().apply {
            title = video.filmName
            desc = "官子萱作为海洋生物研究学家，在一次对短头鲵研究的过程中，短头鲵发生变异并逃走。而在此之前，官子萱的父亲因为调研大鲵也消失了，官子萱为了找到这个变异大鲵找到父亲，决定启程深海，前往荒岛。"
            subTitle = "2022年 | 中国 | 动作"
            filmType = 0
            playlist = mutableListOf()

            playlist!!.add(VideoSourceBean().apply {
                name = "线路①"
                playlist = mutableListOf(VidePartBean().apply {
                    title = "立即播放"
                    playUrl = "file:///android_asset/video.mp4"
                    url = "file:///android_asset/video.mp4"
                })
            })
            img = video.cover
        }
        detailLD.postValue(data)
    }

    /**
     * 加载详情数据，失败时显示默认数据
     */
    fun loadData(url:String){
        // Disposing the earlier load drops its result, so a slower, older request cannot overwrite
        // a newer one.
        detailLoad?.dispose()
        detailLoad = Observable.create<FilmDetailBean> {
            // Runs on the IO scheduler. An exception thrown by the fetch is routed to the error
            // consumer below.
            it.onNext(HttpEntrance.detail(url))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                detailLD.postValue(it)
            },{
                // Unlike the placeholder, the title here is fixed as well, and img is never set.
                var data = FilmDetailBean().apply {
                    title = "深海逃生"
                    desc = "官子萱作为海洋生物研究学家，在一次对短头鲵研究的过程中，短头鲵发生变异并逃走。而在此之前，官子萱的父亲因为调研大鲵也消失了，官子萱为了找到这个变异大鲵找到父亲，决定启程深海，前往荒岛。"
                    subTitle = "2022年 | 中国 | 动作"
                    filmType = 0
                    playlist = mutableListOf()

                    playlist!!.add(VideoSourceBean().apply {
                        name = "线路①"
                        playlist = mutableListOf(VidePartBean().apply {
                            title = "立即播放"
                            playUrl = "file:///android_asset/video.mp4"
                            // `this.` is required here: a bare `url` would resolve to loadData's
                            // parameter, not the bean's field.
                            this.url = "file:///android_asset/video.mp4"
                        })
                    })
                }
                detailLD.postValue(data)
            },{

            })
    }


    // The running detail load, disposed when the view model is cleared.
    private var detailLoad: Disposable? = null

    override fun onCleared() {
        detailLoad?.dispose()
    }

    /**
     * 加载失败
     */
    val loadError: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * 影片详情数据
     */
    val detailLD: MutableLiveData<FilmDetailBean> by lazy {
        MutableLiveData()
    }

}
