package com.bribeno.video.bean;

/**
 * One episode: its title, the address of its play page (url) and, once resolved, the stream
 * address (playUrl), which stays null until then.
 */
public class VidePartBean {
    String title;
    String url;
    String playUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null until the play page at url has been resolved. url is a page address, not something to
     * play.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
