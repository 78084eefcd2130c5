/*
 * Stand-in for GSYVideoPlayer (not served here), a video renderer: it decodes and draws nothing.
 * The player keeps the address it is given and, on startPlayLogic, reports start-prepared and
 * prepared to the callback, so the app's own code around playback runs.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String text) {
        Log.e("GSYVideoPlayer", text);
    }
}
