/*
 * Holds the details of one entry linked to an announcement: ids, title, status code and display
 * text, code, time, address, message, a push code and a group id, plus a nested record for the
 * publishing party. All scalars are Strings that read null until set, and each setter replaces its
 * field with no validation. The nested PublishEntity is kept by reference, so a caller that
 * mutates the object it passed in also changes what getPublish returns.
 */
package com.dw.resphotograph.bean;

public class CNoticeOrderDetail {
    private String announcement_id;
    private String member_id;
    private String title;
    /**
     * status and status_name are set separately, so updating one does not update the other.
     */
    private String status;
    private String status_name;
    private String code;
    private String addtime;
    private String address;
    private String msg;
    /**
     * jpush_code and im_group_id are opaque text here: they are stored and returned as given and
     * never combined with the other fields.
     */
    private String jpush_code;
    private String im_group_id;
    /**
     * Null until setPublish runs, so calling getPublish().getName() on a fresh instance throws
     * NullPointerException.
     */
    private PublishEntity publish;

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public void setAnnouncement_id(String announcement_id) {
        this.announcement_id = announcement_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setJpush_code(String jpush_code) {
        this.jpush_code = jpush_code;
    }

    public void setPublish(PublishEntity publish) {
        this.publish = publish;
    }

    public String getAnnouncement_id() {
        return announcement_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCode() {
        return code;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAddress() {
        return address;
    }

    public String getMsg() {
        return msg;
    }

    public String getJpush_code() {
        return jpush_code;
    }

    public PublishEntity getPublish() {
        return publish;
    }

    /**
     * Static nested holder for the publishing party; name and realName are separate fields, and
     * either may be null on its own.
     */
    public static class PublishEntity {
        private String name;
        private String portrait;
        private String realName;
        private String mobile;

        public void setName(String name) {
            this.name = name;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
