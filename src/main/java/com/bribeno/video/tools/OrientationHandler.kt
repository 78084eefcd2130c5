/*
 * Turns a rotation angle, sent as arg1 in messages whose what is 888, into a requested screen
 * orientation for the held activity.
 */
package com.bribeno.video.tools

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Message

/**
 * The no-argument Handler constructor binds it to the looper of the thread that creates it.
 */
class OrientationHandler(
    private val activity: Activity,
) : Handler() {
    override fun handleMessage(msg: Message) {
        // For example, arg1 270 selects landscape, while values outside 0..360 match no branch and
        // leave the orientation as it is.
        if (msg.what == 888) {
            // arg1 是设备旋转角度（0-360），边界角度不改变方向
            when (msg.arg1) {
                in 46..134 -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                in 136..224 -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                in 226..314 -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                in 316..360, in 0..44 -> activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            }
        }
        super.handleMessage(msg)
    }
}
