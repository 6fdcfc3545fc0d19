/*
 * Pairs one feedback entry with its reply as strings, plus a boolean that holds only screen state.
 */
package com.dw.resphotograph.bean;

/**
 * One feedback entry and its reply; open is only the row's expanded state on screen.
 */
public class FeedBackBean {
    private String id;
    private String content;
    private String reply;
    /**
     * status is a raw string code with no values fixed here. Like the other fields, reply is null
     * whenever it was not set.
     */
    private String status;
    private String addtime;
    /**
     * open defaults to false, so every row starts collapsed. It is changed only through setOpen
     * and is not tied to any field above.
     */
    private boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
