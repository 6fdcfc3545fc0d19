/*
 * Holds one joined member's id, name, portrait, status and addtime as strings with plain accessors
 * and no checks.
 */
package com.dw.resphotograph.bean;

/**
 * A member who joined a notice.
 */
public class JoinBean {
    private String member_id;
    private String name;
    private String portrait;
    /**
     * status is a raw string code with no values fixed here, unlike FieldEntity's documented ones.
     * It must be compared as text and is null if never set.
     */
    private String status;
    private String addtime;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
