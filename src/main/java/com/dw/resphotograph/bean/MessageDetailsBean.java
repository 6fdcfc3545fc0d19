/*
 * Holds a message's id, title and app_content, the HTML body kept as a raw String; the accessors
 * do no parsing or escaping and return values as stored.
 */
package com.dw.resphotograph.bean;

/**
 * A message's full content (HTML).
 */
public class MessageDetailsBean {
    private String id;
    private String title;
    private String app_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }
}
