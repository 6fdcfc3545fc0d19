/*
 * Plain holder for an article, with every field a string and no logic beyond getters and setters.
 */
package com.dw.resphotograph.bean;

/**
 * An article; app_content is the HTML body shown in the web screen.
 */
public class ArticleBean {
    private String id;
    private String title;
    private String icon;
    /**
     * description is separate from both bodies and is not derived from them here.
     */
    private String description;
    /**
     * addtime is text and is not parsed here.
     */
    private String addtime;
    /**
     * content and app_content are both kept; the caller decides which one a screen loads.
     */
    private String content;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }
}
