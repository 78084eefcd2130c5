/*
 * Robolectric tests for the detail screen, the favourite toggle and the favourites list, run
 * against the sites set up by Sites.point. setUp also clears the database and preferences
 * singletons, so no test sees another test's stored favourites. Activities are opened through
 * intents or clicks, and waitUntil blocks until asynchronous loads fill the views. openDetail is
 * the shared entry: it opens the detail screen for a series from the home data and returns only
 * once the title and four episode rows are shown.
 */
package com.bribeno.video

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.video.adapter.FavoritesAdapter
import com.bribeno.video.bean.VideoListBean
import com.bribeno.video.dao.VideoDB
import com.bribeno.video.source.HttpEntrance
import com.bribeno.video.source.SiteStandIn
import com.bribeno.video.tools.SharedPreferencesUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The detail screen, the favourite toggle and the favourites screen. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @Before
    fun setUp() {
        Sites.point()
        // The app keeps these for its whole run; each test is a new run.
        for (holder in listOf(VideoDB::class.java, SharedPreferencesUtils::class.java))
            // Sets the private static field "instance" to null so the next getInstance builds a
            // new object for this test's application; renaming that field makes setUp fail with
            // NoSuchFieldException.
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The first entry of the home data's second section, the same series the other tests open.
     */
    private fun series(): VideoListBean = HttpEntrance.getHome().type02[0]

    private fun openDetail(video: VideoListBean): VideoDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java).putExtra("videoBean", video)
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // Waits for both the loaded title and four episode rows; the !! fails at once if the
        // activity has no detailVM.
        waitUntil { detail.detailVM!!.detailLD.value?.title == video.filmName && episodes(detail).childCount == 4 }
        return detail
    }

    private fun episodes(detail: VideoDetailActivity) = detail.findViewById<RecyclerView>(R.id.partRcyclerView)

    /**
     * createdFromResId gives the resource the drawable was created from, so the icon state can be
     * compared with mipmap ids.
     */
    private fun icon(detail: VideoDetailActivity) =
        shadowOf(detail.findViewById<ImageView>(R.id.Iv_collect).drawable).createdFromResId

    @Test
    fun detailShowsTheSiteDataAndPlaysAnEpisode() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val series = home.findViewById<RecyclerView>(R.id.rcTpye2)
        waitUntil { series.childCount == 3 }
        series.getChildAt(0).findViewById<View>(R.id.im_pic).performClick()
        // The toast is checked before the detail activity is taken from the started-activity
        // queue.
        assertEquals("正在加载..", ShadowToast.getTextOfLatestToast())
        val detail = nextActivity<VideoDetailActivity>()
        // The two tabs are the two play sources of this series.
        waitUntil { detail.findViewById<TabLayout>(R.id.tabLayout).tabCount == 2 && episodes(detail).childCount == 4 }
        assertEquals("山海人家", detail.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals("类型：电视剧 | 地区：中国 | 年份：2023", detail.findViewById<TextView>(R.id.contentTv).text.toString())
        assertEquals("备用线路", detail.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.text)

        episodes(detail).getChildAt(1).performClick()
        // Clicking the second episode resolves its stream address asynchronously; sourceUrl stays
        // null until that finishes.
        waitUntil { detail.sourceUrl != null }
        assertEquals("https://media.example.com/xk/14-0-1.m3u8", detail.sourceUrl)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.sgsyPlayer).visibility)
    }

    @Test
    fun episodeWhoseAddressCantBeReadShowsTheFailure() {
        val lost = SiteStandIn.start()
        lost.pointSources()
        // The detail opens while lost is running and then lost is stopped, so only the episode's
        // address lookup fails.
        val detail = openDetail(series())
        lost.stop()
        episodes(detail).getChildAt(1).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "视频加载失败" }
        // On failure the progress bar is hidden again.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.pbBar).visibility)
    }

    @Test
    fun favouriteIsStoredWithItsEpisodeAndRemoved() {
        val detail = openDetail(series())
        assertEquals(R.mipmap.icon_collect_n, icon(detail))
        // The third episode (index 2) is chosen before favouriting, which the favourites grid
        // later shows as the watched episode.
        episodes(detail).getChildAt(2).performClick()
        detail.findViewById<View>(R.id.Iv_collect).performClick()
        assertEquals(R.mipmap.icon_favourite_p, icon(detail))
        // A newly opened detail for the same series reads the stored favourite and shows the
        // filled icon.
        assertEquals(R.mipmap.icon_favourite_p, icon(openDetail(series())))

        val favourites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val grid = favourites.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { grid.childCount == 1 }
        assertEquals("观看至3集", grid.getChildAt(0).findViewById<TextView>(R.id.tvViewingRecords).text.toString())
        // A long press opens a dialog whose negative button deletes the favourite.
        grid.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { (grid.adapter as FavoritesAdapter).data.isEmpty() }
        // Checks the table itself, not only the adapter, so the removal must have reached the
        // database.
        assertTrue(VideoDB.getInstance(favourites).fansDao().allVideo.isEmpty())
    }

    @Test
    fun favouritesOpensFromHomeAfterTheAdAndOpensTheDetail() {
        // Stored directly in the database, so the favourites screen has one row without going
        // through the detail screen.
        VideoDB.getInstance(RuntimeEnvironment.getApplication()).fansDao().insertFansDB(series())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.Iv_collect).performClick()
        assertEquals("正在加载..", ShadowToast.getTextOfLatestToast())
        val favourites = nextActivity<FavoritesActivity>()
        val grid = favourites.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        val detail = nextActivity<VideoDetailActivity>()
        assertEquals("山海人家", detail.findViewById<TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun everyFourthDetailOpenTriesAnAdFirst() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Eight opens produce two toasts, which matches one ad attempt on each fourth open.
        repeat(8) { VideoDetailActivity.createIntent(home, series()) }
        assertEquals(2, ShadowToast.shownToastCount())
        // generateSequence takes started intents until the queue returns null, so every one of the
        // eight opens still started an activity.
        assertEquals(8, generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.count())
    }
}
