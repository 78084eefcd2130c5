/*
 * Robolectric tests for the splash screen, the home sections, back-to-exit, returning from the
 * background and switching lines, with sites set by Sites.point before each test. startApp
 * launches the splash through the launcher intent, checks that nothing starts at once, advances
 * the main looper five seconds and returns the activity the splash then started. titles reads film
 * names from a section adapter's data, so items that are not on screen count too. Tests wait on
 * the fourth section filling because sections load asynchronously.
 */
package com.bribeno.video

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.video.adapter.HomeVideoAdapter
import com.bribeno.video.source.HttpHelper
import com.bribeno.video.source.SiteStandIn
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Splash, return to the app, the home screen and switching lines. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun point() = Sites.point()

    private fun titles(activity: MainActivity, section: Int): List<String?> {
        val list = activity.findViewById<RecyclerView>(section)
        // Reads the adapter's data list rather than its child views, so the names are complete
        // even when rows are off-screen.
        return (list.adapter as HomeVideoAdapter).data.map { it?.filmName }
    }

    private fun startApp(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(StartPageActivity::class.java, launch).setup().get()
        // peek leaves the queue untouched, so the later nextActivity call still finds the home
        // intent.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Runs every task posted to the main looper that falls due within five seconds, which
        // covers the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
        return nextActivity()
    }

    @Test
    fun splashOpensHomeWithTheFourSections() {
        val home = startApp()
        waitUntil { titles(home, R.id.rcTpye4).isNotEmpty() }
        assertEquals(listOf("星河远航", "雨夜追踪", "长街少年", "最后的守望", "北方的灯塔", "深海来信"), titles(home, R.id.rcTpye1))
        assertEquals(listOf("山海人家", "都市微光", "侦探笔记"), titles(home, R.id.rcTpye2))
        assertEquals(listOf("周末大玩家", "歌声里的城市", "厨房挑战赛"), titles(home, R.id.rcTpye3))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llType4).visibility)
        // The first line is in use, so item addresses start under the site root's "/xk" path.
        assertTrue(home.mainVM!!.typeLD1.value!![0].href.startsWith(Sites.standIn.root() + "/xk"))

        // The first back press only shows the toast; a second one finishes the activity.
        home.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun splashOpensHomeOnlyWhileItIsShown() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val left = Robolectric.buildActivity(StartPageActivity::class.java, launch).setup()
        // Leaving the splash and destroying it before the delay runs means home is never started.
        left.get().onBackPressed()
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(app).nextStartedActivity)

        val splash = Robolectric.buildActivity(StartPageActivity::class.java, launch).setup().get()
        // With an ad set, the splash waits for the ad's callback instead of opening home by
        // itself; a failure to show still opens home.
        splash.appOpenAd = AppOpenAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        splash.appOpenAd!!.fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError("not shown"))
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeShowsBundledSectionsWhenEverySiteFails() {
        // Every source points at a closed address, so home falls back to its bundled sections.
        SiteStandIn.pointSources(Sites.closedAddress())
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { titles(home, R.id.rcTpye4).isNotEmpty() }
        assertEquals(listOf("午夜列车", "孤岛之光", "远山的呼唤", "追风者"), titles(home, R.id.rcTpye1))
        assertEquals(listOf("小狐狸的冒险", "星际少年", "魔法学院"), titles(home, R.id.rcTpye4))
    }

    @Test
    fun returningToTheAppShowsTheSplashAgainWhichOnlyCloses() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Stopping and starting again counts as returning to the app and starts the splash with
        // reStart set to 1.
        controller.pause().stop()
        controller.start()
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StartPageActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("reStart", 0))
        val splash = Robolectric.buildActivity(StartPageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
        // A splash opened with reStart only closes itself and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun longPressOnSearchSwitchesTheLine() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A long press selects line index 0, shows the switch toast and restarts home.
        home.findViewById<View>(R.id.searchIv).performLongClick()
        assertEquals(0, HttpHelper.firstLoadSourceIndex)
        assertEquals("已切换至线路1", ShadowToast.getTextOfLatestToast())
        assertTrue(home.isFinishing)
        val reopened = nextActivity<MainActivity>()
        waitUntil { titles(reopened, R.id.rcTpye1).isNotEmpty() }
        // After the switch, item addresses start under the "/ggdy" path instead of "/xk".
        assertTrue(reopened.mainVM!!.typeLD1.value!![0].href.startsWith(Sites.standIn.root() + "/ggdy"))
    }
}
