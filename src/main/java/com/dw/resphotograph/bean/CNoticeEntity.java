/*
 * Plain holder for one casting notice, with ten string fields and only getters and setters. It
 * implements Serializable so a whole notice can be passed as one value, for example in an Intent
 * extra or a Bundle.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

/**
 * One of my casting notices; status is text, share_card the shared card image.
 */
public class CNoticeEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing a field makes older serialized copies unreadable.
     */
    private String id;
    private String title;
    private String icon;
    private String address;
    private String start_time;
    /**
     * join_num is text; parse it before counting.
     */
    private String join_num;
    private String status;
    private String status_name;
    /**
     * im_group_id and share_card are plain strings with no checks and are null when the notice has
     * none.
     */
    private String im_group_id;
    private String share_card;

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

    public String getJoin_num() {
        return join_num;
    }

    public void setJoin_num(String join_num) {
        this.join_num = join_num;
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

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getShare_card() {
        return share_card;
    }

    public void setShare_card(String share_card) {
        this.share_card = share_card;
    }
}
