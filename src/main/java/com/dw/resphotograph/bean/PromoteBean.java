/*
 * Holds the signed-in member's promotion data as five independent Strings with plain accessors;
 * nothing links or checks them, so a share screen may read any subset and must handle null for
 * each.
 */
package com.dw.resphotograph.bean;

/**
 * My promotion info: the QR code (ewm), the link (url) and its share texts.
 */
public class PromoteBean {
    private String ewm;
    private String url;
    /**
     * The three share fields are kept apart from url so a share can pair the link with its own
     * title, text and icon; any of them may be null.
     */
    private String share_title;
    private String share_description;
    private String share_icon;

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }
}
