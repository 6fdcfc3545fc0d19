/*
 * Holds one joined-notice row, linking a notice by announcement_id and a member by member_id, plus
 * display text and an im_group_id; all values are Strings returned as stored.
 */
package com.dw.resphotograph.bean;

/**
 * A notice I joined.
 */
public class OrderNoticeBean {
    /**
     * There is no id field; announcement_id is the notice's key, a different name from the id used
     * by NoticeBean rows.
     */
    private String announcement_id;
    private String member_id;
    private String title;
    private String icon;
    private String address;
    private String status;
    /**
     * status and status_name are independent Strings, so updating one leaves the other stale until
     * it is also set.
     */
    private String status_name;
    private String addtime;
    /**
     * im_group_id is null until set, so code that opens a group from it needs a null check.
     */
    private String im_group_id;

    public String getAnnouncement_id() {
        return announcement_id;
    }

    public void setAnnouncement_id(String announcement_id) {
        this.announcement_id = announcement_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }
}
