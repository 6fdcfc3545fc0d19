/*
 * Holds one joined member of a notice as plain strings, with one getter and one setter per field
 * and no checks. Every value may be null until it is set, and nothing here converts or validates
 * ids, times or phone numbers.
 */
package com.dw.resphotograph.bean;

/**
 * A member who joined one of my notices.
 */
public class CNoticeMemberEntity {
    /**
     * Links this member row back to its notice by id. The object keeps no other reference to the
     * notice.
     */
    private String announcement_id;
    private String member_id;
    private String member_name;
    private String member_portrait;
    private String member_mobile;
    /**
     * Kept as an unparsed string, so any sorting or formatting by time is left to the caller.
     */
    private String addtime;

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

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_portrait() {
        return member_portrait;
    }

    public void setMember_portrait(String member_portrait) {
        this.member_portrait = member_portrait;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
