/*
 * Holds four groups of VideoListBean records, type01 to type04, each with a plain getter and
 * setter that store and return the same list reference without copying or checks. A group stays
 * null until its setter runs, so callers must handle a null list as well as an empty one.
 */
package com.bribeno.video.bean;

import java.util.List;

public class HomeBean {
    List<VideoListBean> type01;
    List<VideoListBean> type02;
    List<VideoListBean> type03;
    List<VideoListBean> type04;

    public List<VideoListBean> getType01() {
        return type01;
    }

    public void setType01(List<VideoListBean> type01) {
        this.type01 = type01;
    }

    public List<VideoListBean> getType02() {
        return type02;
    }

    public void setType02(List<VideoListBean> type02) {
        this.type02 = type02;
    }

    public List<VideoListBean> getType03() {
        return type03;
    }

    public void setType03(List<VideoListBean> type03) {
        this.type03 = type03;
    }

    public List<VideoListBean> getType04() {
        return type04;
    }

    public void setType04(List<VideoListBean> type04) {
        this.type04 = type04;
    }
}
