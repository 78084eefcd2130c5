package com.bribeno.video.bean;

import java.util.List;

/**
 * One play source (line) of a video and its episodes.
 */
public class VideoSourceBean {
    String name;
    /**
     * Null until set, like name.
     */
    List<VidePartBean> playlist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VidePartBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<VidePartBean> playlist) {
        this.playlist = playlist;
    }
}
