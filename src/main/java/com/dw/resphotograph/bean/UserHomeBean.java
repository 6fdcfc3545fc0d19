/*
 * Holds everything a member's home page shows: identity and images, body measurements as text,
 * medal counts, flags about the viewer, a list of identities and one video. It is Serializable,
 * and so are its nested UserIdentityBean and VideoInfo, as writing the whole object with Java
 * serialization needs. The only logic is getGenderString, which turns the numeric gender into a
 * display label.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A member's home page; gender 1 male, 2 female, 3 secret.
 */
public class UserHomeBean implements Serializable {
    private String id;
    private String name;
    private String portrait;
    private String homeBgImg;
    private String jpush_code;
    private String areaName;
    /**
     * age and birthday are independent Strings; nothing here derives one from the other, so they
     * can disagree if set apart.
     */
    private String age;
    private String birthday;
    /**
     * Primitive int, so it reads 0 when never set, a value getGenderString maps to an empty label.
     */
    private int gender;
    /**
     * The measurement fields are text with no unit or range check and are shown as given.
     */
    private String height;
    private String weight;
    private String waist;
    private String bust;
    private String hip;
    private String cup;
    /**
     * Medal counts are kept as Strings; parse them before any sum.
     */
    private String gold;
    private String silver;
    private String bronze;
    /**
     * isFocus and isSelf are read through isFocus()/isSelf() and written through setFocus/setSelf;
     * both are false until set.
     */
    private boolean isFocus;
    private boolean isSelf;
    /**
     * Elements compare by id alone through UserIdentityBean.equals, so contains and indexOf match
     * an identity even when its other fields differ.
     */
    private List<UserIdentityBean> identityList;
    /**
     * Null when never set, so a page without a video must be handled before its fields are read.
     */
    private VideoInfo videoInfo;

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

    public String getHomeBgImg() {
        return homeBgImg;
    }

    public void setHomeBgImg(String homeBgImg) {
        this.homeBgImg = homeBgImg;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public String getCup() {
        return cup;
    }

    public void setCup(String cup) {
        this.cup = cup;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getSilver() {
        return silver;
    }

    public void setSilver(String silver) {
        this.silver = silver;
    }

    public String getBronze() {
        return bronze;
    }

    public void setBronze(String bronze) {
        this.bronze = bronze;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public List<UserIdentityBean> getIdentityList() {
        return identityList;
    }

    public void setIdentityList(List<UserIdentityBean> identityList) {
        this.identityList = identityList;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Chains three comparisons: 1, 2 and 3 each give their label and any other value gives "".
     * Example: gender 3 returns "保密", while gender 0 or 5 returns an empty string, never null.
     */
    public String getGenderString() {
        return gender == 1 ? "男" : gender == 2 ? "女" : gender == 3 ? "保密" : "";
    }

    /**
     * Has the same four fields as UserVideoListBean but is a separate type, so one cannot be
     * passed where the other is expected.
     */
    public static class VideoInfo implements Serializable {
        private String id;
        private String icon;
        private String video;
        private String views;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
