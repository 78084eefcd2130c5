/*
 * Stand-in for GSYVideoPlayer (not served here), a video renderer: it decodes and draws nothing.
 * The player keeps the address it is given and, on startPlayLogic, reports start-prepared and
 * prepared to the callback, so the app's own code around playback runs.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private VideoAllCallBack videoAllCallBack;
    private long seekOnStart;
    private long currentPosition;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(titleTextView);
        addView(backButton);
        addView(fullscreenButton);
    }

    public void setUp(String url, VideoAllCallBack callBack) {
        this.url = url;
        this.videoAllCallBack = callBack;
        currentPosition = 0;
    }

    /** Reports start-prepared, starts at the seekOnStart position and reports prepared. */
    public void startPlayLogic() {
        // Both callbacks run here, at once, inside this call, and only a counter moves to
        // seekOnStart; in GSYVideoPlayer the media is prepared asynchronously and onPrepared comes
        // later.
        if (videoAllCallBack != null) videoAllCallBack.onStartPrepared(url);
        currentPosition = Math.max(currentPosition, seekOnStart);
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
    }

    public long getCurrentPositionWhenPlaying() {
        return currentPosition;
    }

    public void seekTo(long position) {
        currentPosition = position;
    }

    public long getSeekOnStart() {
        return seekOnStart;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * GSYVideoPlayer builds and returns a separate fullscreen player here; this stub returns
     * itself and shows nothing new.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean hideActionBar, boolean hideStatusBar) {
    }

    public void onVideoPause() {
    }

    public void onVideoResume(boolean seek) {
    }

    public void release() {
        url = null;
        currentPosition = 0;
    }
}
