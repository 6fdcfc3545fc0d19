/*
 * Holds the signed-in member's profile, counters, verification status, VIP flag, stored position
 * and identities. It is Serializable, like the UserIdentityBean elements of its list, so the whole
 * object can be written with Java serialization; it has no logic beyond accessors.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in member's own info; auth_status 1 none, 2 reviewing, 3 verified, 4 refused.
 */
public class UserInfoBean implements Serializable {
    private String id;
    private String name;
    private String portrait;
    private String mobile;
    /**
     * level and level_name are set separately; nothing here keeps the name in step with the level.
     */
    private String level;
    private String level_name;
    /**
     * attention through sale_service_order_num are counts kept as Strings, so each must be parsed
     * before arithmetic and is null when unset.
     */
    private String attention;
    private String fans;
    private String collection;
    private String works;
    private String publish_service_num;
    private String sale_service_order_num;
    /**
     * Primitive int, so it is 0 when never set, a value outside the four codes listed on the
     * class.
     */
    private int auth_status;
    /**
     * Read through isVip() and written through setVip; false until set.
     */
    private boolean isVip;
    private String address;
    /**
     * latitude and longitude are text; converting them with Double.parseDouble throws on null or
     * malformed input, so check first.
     */
    private String latitude;
    private String longitude;
    /**
     * Identities compare by id alone, so the same role from another response is found by contains
     * even if its authStatus changed.
     */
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getWorks() {
        return works;
    }

    public void setWorks(String works) {
        this.works = works;
    }

    public String getPublish_service_num() {
        return publish_service_num;
    }

    public void setPublish_service_num(String publish_service_num) {
        this.publish_service_num = publish_service_num;
    }

    public String getSale_service_order_num() {
        return sale_service_order_num;
    }

    public void setSale_service_order_num(String sale_service_order_num) {
        this.sale_service_order_num = sale_service_order_num;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<UserIdentityBean> getIdentity() {
        return identity;
    }

    public void setIdentity(List<UserIdentityBean> identity) {
        this.identity = identity;
    }
}
