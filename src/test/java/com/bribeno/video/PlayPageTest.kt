/*
 * Opens PlayPageActivity through gotoActivity with each kind of address and checks which player is
 * shown: a file address plays a bundled raw video in a VideoView, an m3u8 address plays in
 * StandardGSYVideoPlayer, and an http page loads in a WebView. An empty or ftp address finishes
 * the page. The second test feeds accelerometer events through Robolectric's SensorManager shadow
 * and checks the requested orientation while the lock button is on and off.
 */
package com.bribeno.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.os.Looper
import android.hardware.SensorManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.VideoView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** The play page, for each kind of address, and its orientation lock. */
@RunWith(RobolectricTestRunner::class)
class PlayPageTest {
    private fun play(url: String): PlayPageActivity {
        // The page is started from a bare TestActivity; nextActivity builds it from the intent
        // that gotoActivity sent.
        PlayPageActivity.gotoActivity(Robolectric.buildActivity(TestActivity::class.java).setup().get(), url)
        return nextActivity()
    }

    @Test
    fun eachAddressGoesToItsPlayer() {
        val file = play("file:///android_asset/video.mp4").findViewById<VideoView>(R.id.loaclView)
        assertEquals(View.VISIBLE, file.visibility)
        // The asset address is not played as given: the VideoView gets the app's raw df_video
        // resource.
        assertEquals("android.resource://com.bribeno.video/" + R.raw.df_video, shadowOf(file).videoURIString)

        val stream = play("https://media.example.com/xk/1-0-0.m3u8").findViewById<StandardGSYVideoPlayer>(R.id.jz_video)
        assertEquals(View.VISIBLE, stream.visibility)
        assertEquals(20000L, stream.currentPositionWhenPlaying)

        val page = play("http://127.0.0.1:9/page.html").findViewById<WebView>(R.id.webView)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals("http://127.0.0.1:9/page.html", shadowOf(page).lastLoadedUrl)

        // An empty or ftp address finishes the page at once.
        assertTrue(play("").isFinishing)
        assertTrue(play("ftp://example.com/a.mp4").isFinishing)
    }

    @Test
    fun lockStopsFollowingTheDevice() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // The sensor is added before the page opens, so it exists when the page looks for an
        // accelerometer.
        shadowOf(sensors).addSensor(accelerometer)
        val page = play("file:///android_asset/video.mp4")
        fun tilt(x: Float, y: Float) {
            // Sends gravity on x and y, then idles the main looper so that an orientation change
            // posted from the listener takes effect.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, 0f)).build())
            shadowOf(Looper.getMainLooper()).idle()
        }
        tilt(9.8f, 0f)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)

        page.findViewById<View>(R.id.lockIv).performClick()
        assertEquals("方向已锁定", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_baseline_lock, shadowOf(page.findViewById<ImageView>(R.id.lockIv).drawable).createdFromResId)
        // While locked, turning to upside-down portrait leaves the page in landscape.
        tilt(0f, -9.8f)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)

        page.findViewById<View>(R.id.lockIv).performClick()
        assertEquals("屏幕旋转已开启", ShadowToast.getTextOfLatestToast())
        // Once unlocked, the same tilt gives reverse portrait.
        tilt(0f, -9.8f)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, page.requestedOrientation)
    }
}
