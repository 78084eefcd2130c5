/*
 * Fills four category lists and a load status, all held as LiveData for observers, either from
 * four bundled JSON assets or from one network home request. Both loaders do their work on the
 * RxJava io scheduler and post to the same lazily created LiveData, so whichever load posts last
 * decides what observers see. loadStatus is 1 while the network load runs, 0 after either source
 * succeeds and -1 when the network load fails.
 */
package com.bribeno.video

import android.annotation.SuppressLint
import android.content.res.AssetManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.video.bean.HomeBean
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.source.HttpEntrance
import com.bribeno.video.tools.LogUtil
import com.bribeno.video.tools.VideoTools
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MainVM : ViewModel() {
    /**
     * The asset load fills this from dianying.json and the network load fills it from type01;
     * typeLD2 to typeLD4 pair up the same way with the next asset file and field.
     */
    val typeLD1 by lazy { MutableLiveData<List<VideoListBean>>() }

    val typeLD2 by lazy { MutableLiveData<List<VideoListBean>>() }

    val typeLD3 by lazy { MutableLiveData<List<VideoListBean>>() }

    val typeLD4 by lazy { MutableLiveData<List<VideoListBean>>() }

    val loadStatus by lazy { MutableLiveData<Int>() }

    /**
     *加载本地数据
     */
    @SuppressLint("CheckResult")
    fun loadAssetsData(assetManager: AssetManager) {
        // All four files are read and parsed before the first postValue, so a missing file or bad
        // JSON throws inside the try and leaves every LiveData and loadStatus untouched. Nothing
        // is ever emitted, so the empty subscriber never runs, and onComplete fires in both cases.
        Observable.create<Any> {
            try {
                val assetData1 = VideoTools.getJson("dianying.json", assetManager)
                val assetData2 = VideoTools.getJson("dianshiju.json", assetManager)
                val assetData3 = VideoTools.getJson("zongyi.json", assetManager)
                val assetData4 = VideoTools.getJson("dongman.json", assetManager)
                val type1: List<VideoListBean> = Gson().fromJson(
                    assetData1,
                    object : TypeToken<List<VideoListBean>>() {}.type
                )
                val type2: List<VideoListBean> = Gson().fromJson(
                    assetData2,
                    object : TypeToken<List<VideoListBean>>() {}.type
                )
                val type3: List<VideoListBean> = Gson().fromJson(
                    assetData3,
                    object : TypeToken<List<VideoListBean>>() {}.type
                )
                val type4: List<VideoListBean> = Gson().fromJson(
                    assetData4,
                    object : TypeToken<List<VideoListBean>>() {}.type
                )
                // Each parsed list is copied into a new ArrayList, and postValue hands it to the
                // main thread from this io thread.
                typeLD1.postValue(ArrayList(type1))
                typeLD2.postValue(ArrayList(type2))
                typeLD3.postValue(ArrayList(type3))
                typeLD4.postValue(ArrayList(type4))
                loadStatus.postValue(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

            }
    }

    /**
     *加载网络数据
     */
    @SuppressLint("CheckResult")
    fun loadHome() {
        // Status 1 is posted before the request starts, so observers see the loading state even
        // when the request fails at once.
        loadStatus.postValue(1)
        Observable.create<HomeBean> {
            // Observable.create routes an exception from getHome to the error consumer. A null
            // bean ends there too, because RxJava 2 turns a null onNext into a
            // NullPointerException error.
            val bean = HttpEntrance.getHome()
            it.onNext(bean)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                typeLD1.postValue(it.type01)
                typeLD2.postValue(it.type02)
                typeLD3.postValue(it.type03)
                typeLD4.postValue(it.type04)
                loadStatus.postValue(0)
            },
                Consumer {
                    LogUtil.d("失败" + it.message)
                    loadStatus.postValue(-1)
                })
    }
}
