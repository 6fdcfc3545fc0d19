/*
 * Holds one activity order row keyed by code rather than an id field, with every value, status
 * included, kept as a String and returned as stored.
 */
package com.dw.resphotograph.bean;

/**
 * One of my activity orders (by its code).
 */
public class OrderActiveBean {
    private String code;
    private String title;
    private String icon;
    /**
     * item_name and price sit beside title as Strings; price needs parsing before any arithmetic.
     */
    private String item_name;
    private String price;
    /**
     * status holds the raw value and status_name a display label; the two are set separately, so
     * nothing keeps them in step.
     */
    private String status;
    private String status_name;
    private String addtime;
    private String jpush_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }
}
