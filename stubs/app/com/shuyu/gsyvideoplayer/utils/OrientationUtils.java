/*
 * Stand-in for GSYVideoPlayer (not served here), a video renderer: it decodes and draws nothing.
 * The player keeps the address it is given and, on startPlayLogic, reports start-prepared and
 * prepared to the callback, so the app's own code around playback runs.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    /**
     * Does nothing; the real one tracks rotation.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
    }

    public void backToProtVideo() {
    }

    public void releaseListener() {
    }
}
