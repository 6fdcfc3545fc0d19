/*
 * Carries one entry of a work's comment, like or reward list as plain fields with getters and
 * setters and no logic, so every String left unset stays null and each caller must allow for that.
 */
package com.dw.resphotograph.bean;

/**
 * A comment, like or reward on a work, with the member who made it.
 */
public class ProductCommentBean {
    private String id;
    private String member_id;
    private String name;
    private String portrait;
    private String content;
    /**
     * A String, not a number: a reader that needs arithmetic must parse it, and it stays null on
     * an entry where it was never set.
     */
    private String amount;
    /**
     * Stored exactly as set; nothing here parses or formats the time.
     */
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
