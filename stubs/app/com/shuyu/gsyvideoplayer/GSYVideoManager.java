/*
 * Stand-in for GSYVideoPlayer (not served here), a video renderer: it decodes and draws nothing.
 * The player keeps the address it is given and, on startPlayLogic, reports start-prepared and
 * prepared to the callback, so the app's own code around playback runs.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    /** No player is ever in window fullscreen here, so back is never taken. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /**
     * Empty; the real one releases players.
     */
    public static void releaseAllVideos() {
    }
}
