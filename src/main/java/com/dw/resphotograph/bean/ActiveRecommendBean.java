/*
 * Plain holder whose six fields are all strings, exposed through getters and setters with no
 * checks or conversions.
 */
package com.dw.resphotograph.bean;

/**
 * A recommended activity shown in the activity header.
 */
public class ActiveRecommendBean {
    private String id;
    private String title;
    private String icon;
    /**
     * price stays text, so formatting or arithmetic is left to the caller; it is null when unset.
     */
    private String price;
    private String address;
    /**
     * start_time is not parsed; callers show or convert it as given.
     */
    private String start_time;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
