/*
 * Pairs the category list with one page of VideoBean rows in a single object; either list stays
 * null when unset, so check before iterating.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * The video categories and one page of videos.
 */
public class VideoListBean {
    private List<CategrayBean> category;
    private List<VideoBean> list;

    public List<CategrayBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategrayBean> category) {
        this.category = category;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }
}
