package com.bribeno.video

import android.app.Activity
import android.os.Looper
import com.bribeno.video.source.HttpHelper
import com.bribeno.video.source.SiteStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/** The site stand-in, started once per test sandbox. */
object Sites {
    val standIn: SiteStandIn by lazy { SiteStandIn.start() }

    /** Points the app's four sources at the stand-in, with the app's default first line. */
    fun point() {
        standIn.pointSources()
        HttpHelper.firstLoadSourceIndex = 2
    }

    /** An address on this machine where nothing listens. */
    fun closedAddress(): String = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort }
}

/** Runs the main looper (and with it frames and posted results) until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // Fails after 15 s of wall time instead of hanging.
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Advancing the looper clock 20 ms per round runs delayed posts; the short sleep lets
        // network threads progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/** Builds and shows the activity that the app last started, as the system would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> nextActivity(): T {
    // Each call takes the next started intent, so a test can follow several starts in order.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    checkNotNull(intent) { "no activity was started" }
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}
