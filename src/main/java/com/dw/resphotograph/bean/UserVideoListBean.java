/*
 * Holds one video of a member as four Strings with plain accessors; it mirrors
 * UserHomeBean.VideoInfo field for field but is a separate type.
 */
package com.dw.resphotograph.bean;

/**
 * A video of a member.
 */
public class UserVideoListBean {
    private String id;
    private String icon;
    private String video;
    /**
     * A count kept as text, to be parsed before any arithmetic.
     */
    private String views;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
