/*
 * Holds one video of a video list: title, cover, source, time and view count as Strings, plus a
 * numeric pinned flag; it is the element type of VideoListBean.list.
 */
package com.dw.resphotograph.bean;

/**
 * A video; isTop 1 marks a pinned video.
 */
public class VideoBean {
    private String id;
    private String title;
    private String icon;
    private String video;
    private String addtime;
    /**
     * A count kept as text; parse it before sorting by views.
     */
    private String viewNumber;
    /**
     * Primitive int, so it reads 0 when never set; compare it with 1 rather than treat it as a
     * boolean.
     */
    private int isTop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(String viewNumber) {
        this.viewNumber = viewNumber;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
