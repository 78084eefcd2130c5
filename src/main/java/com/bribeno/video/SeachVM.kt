/*
 * Searches videos by keyword one page at a time and exposes the merged result list and a load
 * status as LiveData. loadData fetches and shuffles a page on an IO thread, then on the main
 * thread either replaces the list or appends to it. loadAssetsData fills the list from a bundled
 * JSON file while the first search is still in flight. Both methods read loadStatus, and the value
 * 1 blocks a second search and admits the bundled list.
 */
package com.bribeno.video

import android.content.res.AssetManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.source.HttpEntrance
import com.bribeno.video.tools.LogUtil
import com.bribeno.video.tools.VideoTools
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class SeachVM : ViewModel() {


    // 视频集合
    val listLD: MutableLiveData<List<VideoListBean>> by lazy { MutableLiveData() }

    // 加载集合状态： 0加载成功，1加载中，2没有更多了，-1全局异常
    val loadStatus: MutableLiveData<Int> by lazy { MutableLiveData() }

    /**
     * Parses search.json from assets on an IO thread. A parse failure is only printed, so the
     * stream completes without emitting and the list is left unchanged.
     */
    fun loadAssetsData(assetManager: AssetManager) {
        Observable.create<List<VideoListBean>> {
            try {
                val json = VideoTools.getJson("search.json", assetManager)
                val jsonBean =
                    Gson().fromJson<List<VideoListBean>>(json,
                        object : TypeToken<List<VideoListBean>>() {}.type
                    )
                it.onNext(ArrayList(jsonBean!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.onComplete()
        }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The bundled list shows only while the sites' first page is still loading, so
                // it never replaces their results.
                if (loadStatus.value == 1) listLD.value = it
            }
    }

    fun loadData(keyword: String, page: Int) {
        // Guards against overlapping loads; the status is set at once on the main thread, so a
        // second call in quick succession sees it.
        if (loadStatus.value == 1) return
        loadStatus.value = 1
        Observable.create<List<VideoListBean>> {
            //加载数据
            val listAll = HttpEntrance.search(keyword, page)
            LogUtil.d("s搜索结果" + listAll.size)
            if (listAll != null) {
                // Reorders each fetched page at random before it is shown.
                Collections.shuffle(listAll)
            }
            // An empty result ends the load as a failed one does, so loadStatus leaves 1.
            if (listAll != null && listAll.size > 0) {
                it.onNext(listAll)
            } else {
                it.onError(NoSuchElementException("没有更多了"))
            }
            it.onComplete()
        }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                loadStatus.postValue(0)
                // Page 1, or a call with no list yet, replaces the list. Later pages are added to
                // the current one.
                if (page >= 2 && listLD.value != null) {
                    var oldList = listLD.value!! as MutableList<VideoListBean>
                    if (list != null && list.size > 0) {
                        for (bean in oldList) {
                            // If the new page's first href is already in the list, the page counts
                            // as a repeat. Status is then posted as 2, overriding the earlier 0,
                            // and nothing is appended. For example, a page 3 that returns page 2's
                            // items again.
                            if (TextUtils.equals(bean.href, list.get(0).href)) {//加包括，直接标记为没有更多了
                                loadStatus.postValue(2)
                                return@subscribe
                            }
                        }
                    }

                    oldList.addAll(list)
                    listLD.postValue(oldList)
                } else {
                    listLD.postValue(list)
                }

            }, { throwable ->
                LogUtil.d("失败")
                // A failure or empty page after items were shown means no more (2). With nothing
                // shown, it is a global error (-1).
                if (listLD.value != null && listLD.value!!.isNotEmpty()) {
                    loadStatus.postValue(2)
                } else {
                    loadStatus.postValue(-1)
                }
            })
    }
}
