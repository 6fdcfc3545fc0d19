/*
 * Holds one message entry as plain fields with getters and setters that store and return values
 * unchanged; only abstractX needs special mapping.
 */
package com.dw.resphotograph.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A system or order message; type and parma say which page it opens.
 */
public class MessageBean {
    private String id;
    private String type;
    private String parma;
    private String memberId;
    private String title;
    /**
     * abstract is a reserved Java word, so the field is named abstractX and the Gson annotation
     * maps the abstract key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String addtime;
    /**
     * A boolean that starts false, so a message whose read flag is never set counts as unread; its
     * getter is named isIsRead because the field name already begins with is.
     */
    private boolean isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParma() {
        return parma;
    }

    public void setParma(String parma) {
        this.parma = parma;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
