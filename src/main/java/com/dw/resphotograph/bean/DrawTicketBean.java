/*
 * Holds a single record of about twenty fields: ids, type, display text, reward, remaining days,
 * images, a code image, total, membership and manager flags, logo, description, txt and canvass.
 * Apart from the two booleans every field is a String, so numeric-looking values such as total and
 * endDays stay as text. Setters store what they are given, and fields that were never set read
 * null or false.
 */
package com.dw.resphotograph.bean;

import com.google.gson.annotations.SerializedName;

public class DrawTicketBean {
    private String id;
    private String type;
    private String memberId;
    private String worksId;
    private String icon;
    private String title;
    @SerializedName("abstract")
    private String abstractX;
    private String reward;
    /**
     * The day count is text; parse it before comparing or counting down, and allow for null.
     */
    private String endDays;
    private String image;
    private String name;
    private String ewm;
    /**
     * total is a String, unlike the int counters in other holders, so it needs parsing before any
     * arithmetic.
     */
    private String total;
    /**
     * Both flags default to false; their getters are isIsMember and isIsManager, with a doubled
     * prefix.
     */
    private boolean isMember;
    private boolean isManager;
    private String logo;
    private String description;
    private String txt;
    private String canvass;

    public String getCanvass() {
        return canvass;
    }

    public void setCanvass(String canvass) {
        this.canvass = canvass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setEndDays(String endDays) {
        this.endDays = endDays;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setIsManager(boolean isManager) {
        this.isManager = isManager;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getWorksId() {
        return worksId;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getReward() {
        return reward;
    }

    public String getEndDays() {
        return endDays;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getEwm() {
        return ewm;
    }

    public String getTotal() {
        return total;
    }

    public boolean isIsMember() {
        return isMember;
    }

    public boolean isIsManager() {
        return isManager;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getTxt() {
        return txt;
    }
}
