/*
 * Keeps the home screen's video list, filter rows, filter title and load status as LiveData, and
 * fills them from a remote source page by page or from a bundled JSON asset. loadData fetches on
 * an IO thread and delivers on the main thread. Page 1 replaces the list, while later pages are
 * appended to it. Progress and failures are reported through loadStatus. loadAssetsData parses a
 * local list in the background and posts it with an idle status.
 */
package com.bribeno.video

import android.content.res.AssetManager
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.video.bean.FilterBean
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.source.HttpEntrance
import com.bribeno.video.tools.LogUtil
import com.bribeno.video.tools.VideoTools
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeListVM : ViewModel() {

    val listLD: MutableLiveData<List<VideoListBean>> by lazy {
        MutableLiveData<List<VideoListBean>>()
    }
    /**
     * Set from the background thread on every successful fetch, later pages included, so the rows
     * are replaced each time.
     */
    val filterLD: MutableLiveData<List<List<FilterBean>>> by lazy {
        MutableLiveData<List<List<FilterBean>>>()
    }
    val filterTitleLD: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    // 1 = loading, 0 = idle, 2 = no next page (failed or empty), -1 = network failure
    val loadStatus: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    fun loadData(type: Int, page: Int, url: String?) {
        LogUtil.d("分类：${type},${page},${url}")
        // A page-2+ request is dropped while any load is in progress, so scrolling can't fire
        // duplicate next-page fetches; a page-1 request always proceeds and can overlap one
        // already running. The status is set at once on the main thread, so the next call sees it.
        if (page > 1 && loadStatus.value != null && loadStatus.value!! == 1) {
            return
        }
        loadStatus.value = 1
        Observable.create(ObservableOnSubscribe<List<VideoListBean>> { emitter ->
            val bean = HttpEntrance.getVideoListOfIndex(type.toString(), page, url)
            // An empty later page ends loading as a failed one does (status 2).
            if (page > 1 && bean.dataList.isEmpty()) throw NoSuchElementException("没有更多了")
            emitter.onNext(bean.dataList)
            // Filter data is posted directly from the IO thread, so it is published even though
            // only the list passes through the observer.
            filterLD.postValue(bean.filterList)
            filterTitleLD.postValue(bean.filterTitle)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Later pages are added in place to the list already held, and the same instance
                // is re-posted to notify observers. For example, 20 items held plus 20 fetched
                // gives observers one list of 40.
                if (page >= 2 && listLD.value != null) {
                    val list = listLD.value as MutableList
                    list.addAll(it)
                    listLD.postValue(listLD.value)
                } else {
                    listLD.postValue(it)
                }
                loadStatus.postValue(0)
            }, {
                LogUtil.d("失败")
                // A failed later page sets status 2 and leaves the current list untouched.
                if (page > 1) {
                    loadStatus.postValue(2)
                } else {
                    // For a page-1 search URL, any failure counts as "no results": the list is
                    // emptied and the status goes back to idle rather than -1.
                    if (null != url && url.isNotEmpty()) {
                        listLD.postValue(ArrayList<VideoListBean>())
                        Toast.makeText(MyApplication.instance, "没有检索到内容", Toast.LENGTH_SHORT).show()
                        loadStatus.postValue(0)
                    } else {
                        Toast.makeText(
                            MyApplication.instance,
                            "网络访问失败",
                            Toast.LENGTH_SHORT
                        ).show()
                        loadStatus.postValue(-1)
                    }
                }
            }
            )
    }

    /**
     * Errors here are printed and swallowed, so loadStatus is not changed on failure and is never
     * set to 1 beforehand.
     */
    fun loadAssetsData(assetManager: AssetManager) {
        Observable.create(ObservableOnSubscribe<List<VideoListBean>> { emitter ->
            try {
                val json = VideoTools.getJson("dianying.json", assetManager)
                val mList = Gson().fromJson<List<VideoListBean>>(
                        json,
                        object : TypeToken<List<VideoListBean>>() {}.type
                    )
                // The parsed list is copied into an ArrayList, which the in-place append in
                // loadData can extend.
                listLD.postValue(ArrayList<VideoListBean>(mList))
                loadStatus.postValue(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Completion is signalled even after a failure, and the subscriber ignores it, so
            // results reach observers only through the LiveData.
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }
            )
    }


}
