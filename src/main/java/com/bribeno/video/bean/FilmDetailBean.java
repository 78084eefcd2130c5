/*
 * Holds one video's detail data as plain fields with accessors: title texts, description, cover
 * image, a filmType number, the play sources with their episodes, and related videos. id can be
 * set but has no getter. The lists are stored by reference, so the caller and this object share
 * them.
 */
package com.bribeno.video.bean;

import java.util.List;

/**
 * One video's detail page: texts, cover, its sources with their episodes, and related videos.
 */
public class FilmDetailBean {
    String id;
    String title;
    String subTitle;
    String desc;
    String img;
    int filmType;
    /**
     * An episode is reached through a source first and then its position in that source's own
     * episode list.
     */
    List<VideoSourceBean> playlist;
    List<VideoListBean> otherVideo;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFilmType() {
        return filmType;
    }

    public void setFilmType(int filmType) {
        this.filmType = filmType;
    }

    public List<VideoSourceBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<VideoSourceBean> playlist) {
        // The reference is kept as given, so later changes the caller makes to the list show here
        // too.
        this.playlist = playlist;
    }

    public List<VideoListBean> getOtherVideo() {
        return otherVideo;
    }

    public void setOtherVideo(List<VideoListBean> otherVideo) {
        this.otherVideo = otherVideo;
    }
}
