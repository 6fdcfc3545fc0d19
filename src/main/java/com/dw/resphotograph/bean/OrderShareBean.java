/*
 * Holds the share title, description, icon, a url, and the xcxAppId and xcxPagePath pair, all as
 * Strings stored and returned unchanged.
 */
package com.dw.resphotograph.bean;

/**
 * What a service order shares to a WeChat mini program.
 */
public class OrderShareBean {
    private String share_title;
    private String share_desc;
    private String share_icon;
    /**
     * Any field left unset stays null; this class does not fall back from one field to another,
     * such as to url when xcxPagePath is missing.
     */
    private String url;
    private String xcxAppId;
    private String xcxPagePath;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getXcxAppId() {
        return xcxAppId;
    }

    public void setXcxAppId(String xcxAppId) {
        this.xcxAppId = xcxAppId;
    }

    public String getXcxPagePath() {
        return xcxPagePath;
    }

    public void setXcxPagePath(String xcxPagePath) {
        this.xcxPagePath = xcxPagePath;
    }
}
