package com.bribeno.video.tools

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Handler
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Turns accelerometer readings into the device's rotation angle (0 to 359, clockwise from
 * upright) and sends it to the handler as message 888 with the angle in arg1. A device lying
 * flat sends -1, which changes nothing.
 */
class SensorListener(private val handler: Handler?) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Readings are negated before use: held upright, values[1] is about 9.8, so y is about
        // -9.8.
        val x = -event.values[0]
        val y = -event.values[1]
        val z = -event.values[2]
        var angle = -1
        // Skips a device near flat. x² + y² must be at least z²/4, which is a tilt of about 26.6°
        // or more from flat.
        if (4 * (x * x + y * y) >= z * z) {
            // Upright: atan2(9.8, 0) = 90°, and 90 - 90 = 0. mod keeps the result within 0..359,
            // e.g. -90 becomes 270.
            angle = (90 - Math.toDegrees(atan2(-y, x).toDouble()).roundToInt()).mod(360)
        }
        handler?.obtainMessage(888, angle, 0)?.sendToTarget()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
