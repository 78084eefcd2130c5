/*
 * Holds a filter title, a nested list of FilterBean choices and a list of VideoListBean results,
 * with accessors that return the stored references unchanged.
 */
package com.bribeno.video.bean;

import java.util.List;

public class VideoListFilterBean {
    String filterTitle;
    /**
     * Each outer element is itself a list of FilterBean; either level may be null until set.
     */
    List<List<FilterBean>> filterList;

    public List<VideoListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<VideoListBean> dataList) {
        this.dataList = dataList;
    }

    List<VideoListBean> dataList;
    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public List<List<FilterBean>> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<List<FilterBean>> filterList) {
        this.filterList = filterList;
    }
}
