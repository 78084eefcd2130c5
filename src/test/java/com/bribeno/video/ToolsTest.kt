/*
 * Checks three helpers without any screen. The VideoTools file cache stores and reads objects by
 * key, and VideoTools pulls a number from an address. SensorListener passes accelerometer readings
 * to an OrientationHandler, which sets the requested orientation of the activity.
 */
package com.bribeno.video

import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.os.Looper
import com.bribeno.video.tools.OrientationHandler
import com.bribeno.video.tools.SensorListener
import com.bribeno.video.tools.VideoTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Test
    fun fileCacheKeepsOneObjectPerKey() {
        val app = RuntimeEnvironment.getApplication()
        // A key that was never saved reads as null.
        assertNull(VideoTools.readDataCacheOfFile(app, "historyDATa"))
        VideoTools.saveDataCacheOfFile(app, "historyDATa", LinkedList(listOf("b", "a")))
        // Saving under another key leaves the first object intact; it reads back equal, with the
        // order kept.
        VideoTools.saveDataCacheOfFile(app, "other", "x")
        assertEquals(LinkedList(listOf("b", "a")), VideoTools.readDataCacheOfFile(app, "historyDATa"))
    }

    @Test
    fun filterNumberIsTheNumberTheAddressEndsIn() {
        // Null and empty input both give 0; "/dy/dy3/" gives 3.
        assertEquals(0, VideoTools.extractNumbersFromString(null))
        assertEquals(0, VideoTools.extractNumbersFromString(""))
        assertEquals(3, VideoTools.extractNumbersFromString("https://v.example/dy/dy3/"))
    }

    @Test
    fun accelerometerAnglesReachTheOrientationHandler() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val listener = SensorListener(OrientationHandler(activity))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        fun tilt(x: Float, y: Float, z: Float): Int {
            listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, y, z)).build())
            shadowOf(Looper.getMainLooper()).idle()
            return activity.requestedOrientation
        }
        // Gravity on negative x gives reverse landscape, and gravity mostly on y gives portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, tilt(-9.8f, 0f, 0f))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tilt(1f, 9.7f, 0f))
        // With gravity only on z (device flat), portrait is kept.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, tilt(0f, 0f, 9.8f))
        // Gravity mostly on positive x gives landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tilt(9.7f, -1f, 0f))
    }
}
