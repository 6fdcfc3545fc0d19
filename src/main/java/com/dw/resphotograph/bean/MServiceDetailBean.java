/*
 * Holds one service's detail record as plain fields with getters and setters, plus a nested
 * PublishInfo for whoever published it. No method validates or converts anything: every setter
 * stores its argument as given and every getter returns the stored field, so a nested object or
 * list read back is the same reference that was set. The one computed member, getOfficialString,
 * derives a display label from is_official. Int fields start at 0 and object fields at null until
 * they are set.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A service's detail page; is_collection 2 means collected; is_official 1 marks an official
 * service.
 */
public class MServiceDetailBean {
    private String id;
    private String title;
    private String icon;
    /**
     * Price, distance and the two cent values are kept as text, so any arithmetic on them needs
     * parsing first, and a null means the value was never set.
     */
    private String price;
    private String distance;
    private String buy_cent;
    private String ask_cent;
    /**
     * min_hour is an int while max_number is a String, so the two limits are read and compared in
     * different ways.
     */
    private int min_hour;
    private String max_number;
    private String category_name1;
    private String category_name2;
    private String description_url;
    /**
     * is_collection and is_official read 0 when never set, and getOfficialString treats 0 as not
     * official.
     */
    private int is_collection;
    private int is_official;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBuy_cent() {
        return buy_cent;
    }

    public void setBuy_cent(String buy_cent) {
        this.buy_cent = buy_cent;
    }

    public String getAsk_cent() {
        return ask_cent;
    }

    public void setAsk_cent(String ask_cent) {
        this.ask_cent = ask_cent;
    }

    public int getMin_hour() {
        return min_hour;
    }

    public void setMin_hour(int min_hour) {
        this.min_hour = min_hour;
    }

    public String getMax_number() {
        return max_number;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public String getCategory_name1() {
        return category_name1;
    }

    public void setCategory_name1(String category_name1) {
        this.category_name1 = category_name1;
    }

    public String getCategory_name2() {
        return category_name2;
    }

    public void setCategory_name2(String category_name2) {
        this.category_name2 = category_name2;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public PublishInfo getPublish_info() {
        return publish_info;
    }

    public void setPublish_info(PublishInfo publish_info) {
        this.publish_info = publish_info;
    }

    /**
     * Only is_official equal to 1 yields the official label (官方); every other value, such as the
     * default 0 or a 2, falls to the personal label (个人), so the method never returns null.
     */
    public String getOfficialString() {
        return is_official == 1 ? "官方" : "个人";
    }

    /**
     * Publisher of the service; is_member is an int here, and identity holds the publisher's
     * identity entries and stays null until set.
     */
    public static class PublishInfo {
        private String id;
        private String name;
        private String portrait;
        private String mobile;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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
