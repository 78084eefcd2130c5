package com.bribeno.video

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bribeno.video.adapter.FilterOneAdapter
import com.bribeno.video.adapter.HistoryInputAdapter
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.source.SiteStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The category list and search screens, opened from home. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    @Before
    fun point() = Sites.point()

    /**
     * Film names of the rows a list shows, read from its HomeVideoAdapter; a null item gives a
     * null name, and a list with any other adapter fails the cast.
     */
    private fun videos(list: RecyclerView) = (list.adapter as HomeVideoAdapter).data.map { it?.filmName }

    /**
     * Taps the second child of home's llType1 row; nextActivity then builds, from the recorded
     * intent, the screen that the tap started.
     */
    private fun openCategory(): HomeListActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (home.findViewById<View>(R.id.llType1) as android.view.ViewGroup).getChildAt(1).performClick()
        return nextActivity()
    }

    @Test
    fun categoryShowsPagesAndFilters() {
        val category = openCategory()
        val grid = category.findViewById<RecyclerView>(R.id.mRecyclerView)
        val filters = category.findViewById<RecyclerView>(R.id.mFilterRecyclerView)
        assertEquals("热门电影", category.findViewById<TextView>(R.id.titleTv).text.toString())
        // childCount only counts rows that are laid out, so this also waits for both filter rows
        // to be drawn, not just for the data.
        waitUntil { videos(grid).size == 10 && filters.childCount == 2 }
        assertEquals(" 电影 全部地区 全部年份", category.findViewById<TextView>(R.id.filterTitleTv).text.toString())
        assertEquals("地区", (filters.getChildAt(0).findViewById<TextView>(R.id.titleTv)).text.toString())

        // Reaching the end while a pull to refresh loads still leads to page 2 once it is done.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Work on Schedulers.io is held in this TestScheduler until triggerActions, so the refresh
        // is still pending while the grid reaches its end.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            (refresh.get(category.findViewById(R.id.srl)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            grid.scrollToPosition(9)
            // 200 ms lets the scroll lay out row 9 and run the load-more request that the adapter
            // posts when the last row is bound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            io.triggerActions()
        } finally {
            // Restored in finally, so that a failure here cannot leave later tests on the held
            // scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        waitUntil { videos(grid).size == 19 }
        grid.scrollToPosition(18)
        // Showing row 18 asks for page 3; the wait ends once loadStatus is 2, and the asserts
        // below show that page 3 added no rows.
        waitUntil { category.homeVM!!.loadStatus.value == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, category.page)
        assertEquals(19, videos(grid).size)

        val options = filters.getChildAt(0).findViewById<RecyclerView>(R.id.mFilterRecyclerView)
        waitUntil { options.childCount > 1 }
        // Taps the second option of the first filter row; the adapter records that option's
        // address as selectUrl, and the grid reloads with 7 matches.
        options.getChildAt(1).performClick()
        assertTrue((filters.adapter as FilterOneAdapter).selectUrl.endsWith("/xk/show/1-cn-.html"))
        waitUntil { videos(grid).size == 7 }
        assertEquals(listOf("星河远航", "长街少年", "北方的灯塔"), videos(grid).take(3))

        // openTv toggles the filter rows: one tap hides them and relabels the button.
        category.findViewById<View>(R.id.openTv).performClick()
        assertEquals(View.GONE, filters.visibility)
        assertEquals("展开 ", category.findViewById<TextView>(R.id.openTv).text.toString())
    }

    @Test
    fun categoryFallsBackToBundledMoviesAndReportsEmptyFilters() {
        // All sources now point at a port where nothing listens, so every request fails and the
        // screen shows its four bundled films.
        SiteStandIn.pointSources(Sites.closedAddress())
        val category = openCategory()
        val grid = category.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { videos(grid).isNotEmpty() }
        assertEquals(listOf("午夜列车", "孤岛之光", "远山的呼唤", "追风者"), videos(grid))
        // A filtered load from the closed address yields no rows, which empties the grid and shows
        // the no-results toast.
        category.homeVM!!.loadData(1, 1, Sites.closedAddress() + "/xk/show/1-cn-.html")
        waitUntil { videos(grid).isEmpty() }
        assertEquals("没有检索到内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchKeepsHistoryAndShowsResults() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.searchIv).performClick()
        val search = nextActivity<SearchActivity>()
        val input = search.findViewById<EditText>(R.id.et_search)
        val results = search.findViewById<RecyclerView>(R.id.resultRecyclerView)
        input.setText("")
        // With an empty keyword, the tap only shows a toast.
        search.findViewById<View>(R.id.Iv_search).performClick()
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast())
        fun searchFor(keyword: String) {
            input.setText(keyword)
            search.findViewById<View>(R.id.Iv_search).performClick()
        }
        searchFor("城")
        waitUntil { videos(results).toSet() == setOf("城市猎人", "歌声里的城市") && search.searchVM!!.loadStatus.value == 2 }
        searchFor("的")
        // "的" matches more than one page: showing row 9 fetches one more row (11 in all), and
        // showing row 10 leads to loadStatus 2 with the progress bar hidden.
        waitUntil { videos(results).size >= 10 }
        results.scrollToPosition(9)
        waitUntil { videos(results).size == 11 }
        results.scrollToPosition(10)
        waitUntil { search.searchVM!!.loadStatus.value == 2 }
        assertEquals(View.GONE, search.findViewById<View>(R.id.pbBar).visibility)
        searchFor("深海")
        waitUntil { videos(results) == listOf("深海来信") && search.searchVM!!.loadStatus.value == 2 }
        searchFor("城")
        waitUntil { videos(results).toSet() == setOf("城市猎人", "歌声里的城市") }

        // A fresh SearchActivity reads the saved history: "城", searched twice, appears once, at
        // the front, followed by the other keywords, newest first.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = again.findViewById<RecyclerView>(R.id.HistoryRecyclerView)
        assertEquals(listOf("城", "深海", "的"), (history.adapter as HistoryInputAdapter).data)
        waitUntil { history.childCount == 3 }
        // Tapping a history keyword runs that search again.
        history.getChildAt(1).findViewById<View>(R.id.keywordTv).performClick()
        waitUntil { videos(again.findViewById(R.id.resultRecyclerView)) == listOf("深海来信") }

        // delIv removes only its own row, here the newest keyword.
        history.getChildAt(0).findViewById<View>(R.id.delIv).performClick()
        assertEquals(listOf("深海", "的"), (history.adapter as HistoryInputAdapter).data)
        // After clear all, a fresh screen has no history and hides llHistory; a later search saves
        // only its own keyword.
        again.findViewById<View>(R.id.tvClearAllhistory).performClick()
        val cleared = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals(View.GONE, cleared.findViewById<View>(R.id.llHistory).visibility)
        again.findViewById<EditText>(R.id.et_search).setText("机甲")
        again.findViewById<View>(R.id.Iv_search).performClick()
        waitUntil { again.searchVM!!.loadStatus.value == 2 }
        val after = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals(listOf("机甲"), (after.findViewById<RecyclerView>(R.id.HistoryRecyclerView).adapter as HistoryInputAdapter).data)
    }
}
