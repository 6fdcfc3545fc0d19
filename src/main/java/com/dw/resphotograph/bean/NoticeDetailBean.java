/*
 * Holds one notice's full record: descriptive fields, the joining state and count, the list of
 * people who joined, and a nested PublishInfo for the publisher. Every setter stores its argument
 * and every getter returns the stored field, with no check that join_num matches the size of
 * join_list or that status and is_join agree. Unset ints read as 0 and the boolean as false, so an
 * incomplete record reads as not open and not joined.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A casting notice's detail page; status 1 is open for joining; is_join is true once the user
 * joined.
 */
public class NoticeDetailBean {
    private String id;
    private String title;
    private String icon;
    private String address;
    private String price;
    /**
     * number and price are kept as text while join_num is an int, so any arithmetic mixing them
     * parses the text first.
     */
    private String number;
    private String start_date;
    private String description_url;
    private int status;
    /**
     * join_num is a separate count, not derived from join_list, so the two can differ if only one
     * is updated.
     */
    private int join_num;
    private boolean is_join;
    /**
     * JoinBean entries of people who joined; null until set, and the getter hands back the same
     * list, so changes made through it change this object.
     */
    private List<JoinBean> join_list;
    private PublishInfo publish_info;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public boolean isIs_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public List<JoinBean> getJoin_list() {
        return join_list;
    }

    public void setJoin_list(List<JoinBean> join_list) {
        this.join_list = join_list;
    }

    public PublishInfo getPublish_info() {
        return publish_info;
    }

    public void setPublish_info(PublishInfo publish_info) {
        this.publish_info = publish_info;
    }

    /**
     * Publisher of the notice, a separate type from the service detail's PublishInfo and without
     * its mobile field.
     */
    public static class PublishInfo {
        private String id;
        private String name;
        private String portrait;
        private int is_member;
        private List<UserIdentityBean> identity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getIs_member() {
            return is_member;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public List<UserIdentityBean> getIdentity() {
            return identity;
        }

        public void setIdentity(List<UserIdentityBean> identity) {
            this.identity = identity;
        }
    }
}
