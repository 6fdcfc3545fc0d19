/*
 * Holds the data of one entry tied to an activity and an item: identifiers, title, icon, time,
 * status, price, the sending member's and the member's details, and a list of identity entries.
 * Every scalar field is a String, so numbers and times stay as text and any parsing is left to the
 * caller. Each setter stores its argument as given and each getter returns the stored value, so a
 * field that was never set reads as null. The nested IdentitysEntity type describes one element of
 * that list.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class ActiveRegNumberEntity {
    private String code;
    /**
     * Identifiers are held as text, so compare them with equals rather than ==, since two equal
     * ids can be distinct String objects.
     */
    private String activity_id;
    private String item_id;
    private String item_name;
    private String title;
    private String icon;
    private String addtime;
    /**
     * status and status_name sit side by side but each has its own setter, so nothing here keeps
     * them matching when only one is changed.
     */
    private String status;
    private String status_name;
    /**
     * Price is text: turn it into a number before any arithmetic, and expect that step to fail on
     * null or non-numeric content.
     */
    private String price;
    /**
     * The send_member_* fields and the member_* fields describe two separate parties, each with
     * its own id, name and contact value.
     */
    private String send_member_id;
    private String send_member_name;
    private String send_member_mobile;
    private String member_id;
    private String member_name;
    private String member_portrait;
    private String mobile_number;

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    /**
     * Stays null until setIdentitys runs; the getter hands back this same list object, so changes
     * made through it show up in this bean.
     */
    private List<IdentitysEntity> identitys;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_portrait(String member_portrait) {
        this.member_portrait = member_portrait;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSend_member_id(String send_member_id) {
        this.send_member_id = send_member_id;
    }

    public void setSend_member_name(String send_member_name) {
        this.send_member_name = send_member_name;
    }

    public void setSend_member_mobile(String send_member_mobile) {
        this.send_member_mobile = send_member_mobile;
    }

    public void setIdentitys(List<IdentitysEntity> identitys) {
        this.identitys = identitys;
    }

    public String getCode() {
        return code;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_portrait() {
        return member_portrait;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getPrice() {
        return price;
    }

    public String getSend_member_id() {
        return send_member_id;
    }

    public String getSend_member_name() {
        return send_member_name;
    }

    public String getSend_member_mobile() {
        return send_member_mobile;
    }

    public List<IdentitysEntity> getIdentitys() {
        return identitys;
    }

    /**
     * Static nested, so an instance needs no enclosing ActiveRegNumberEntity; its three text
     * fields are null until set.
     */
    public static class IdentitysEntity {
        private String name;
        private String en_name;
        private String status;

        public void setName(String name) {
            this.name = name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getStatus() {
            return status;
        }
    }
}
