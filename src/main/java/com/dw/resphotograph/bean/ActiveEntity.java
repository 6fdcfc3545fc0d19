/*
 * Plain holder for one activity in my list, with every field, status included, as a string and no
 * logic beyond getters and setters.
 */
package com.dw.resphotograph.bean;

/**
 * One of my activities; status is kept as text ("2" once published).
 */
public class ActiveEntity {
    private String id;
    private String title;
    private String icon;
    private String address;
    /**
     * start_time is text and is not parsed here.
     */
    private String start_time;
    /**
     * Compare status as text, as in "2".equals(getStatus()); an int comparison would need parsing
     * first.
     */
    private String status;
    /**
     * status_name is the text shown for the status, and nothing here keeps it in step with status.
     */
    private String status_name;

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
}
