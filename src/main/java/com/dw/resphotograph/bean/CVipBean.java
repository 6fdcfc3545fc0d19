/*
 * Holds a profile's portrait and name, a membership flag, a purchase price and two description
 * texts. Every field is a String that reads null until set.
 */
package com.dw.resphotograph.bean;

public class CVipBean {
    private String portrait;
    private String name;
    /**
     * The flag is text, not a boolean, so a check must compare it against the expected string and
     * also cope with null.
     */
    private String isMember;
    /**
     * The price is text; parse it before any arithmetic.
     */
    private String buyMemberPrice;
    private String buyMemberDescription;
    /**
     * A second description field beside buyMemberDescription; each is stored independently and
     * neither falls back to the other.
     */
    private String app_buyMemberDescription;

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public void setBuyMemberPrice(String buyMemberPrice) {
        this.buyMemberPrice = buyMemberPrice;
    }

    public void setBuyMemberDescription(String buyMemberDescription) {
        this.buyMemberDescription = buyMemberDescription;
    }

    public void setApp_buyMemberDescription(String app_buyMemberDescription) {
        this.app_buyMemberDescription = app_buyMemberDescription;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getIsMember() {
        return isMember;
    }

    public String getBuyMemberPrice() {
        return buyMemberPrice;
    }

    public String getBuyMemberDescription() {
        return buyMemberDescription;
    }

    public String getApp_buyMemberDescription() {
        return app_buyMemberDescription;
    }
}
