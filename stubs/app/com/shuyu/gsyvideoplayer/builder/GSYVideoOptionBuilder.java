/*
 * Stand-in for GSYVideoPlayer (not served here), a video renderer: it decodes and draws nothing.
 * The player keeps the address it is given and, on startPlayLogic, reports start-prepared and
 * prepared to the callback, so the app's own code around playback runs.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Keeps the address and the callback; the other options change nothing here. */
public class GSYVideoOptionBuilder {
    private String url;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) { return this; }
    public GSYVideoOptionBuilder setThumbImageView(View view) { return this; }
    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) { return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { return this; }
    public GSYVideoOptionBuilder setVideoTitle(String title) { return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotate) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean need) { return this; }
    public GSYVideoOptionBuilder setSeekRatio(float ratio) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) { return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, videoAllCallBack);
    }
}
