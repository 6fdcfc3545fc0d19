/*
 * Holds one voting contest as five Strings with plain accessors and no logic.
 */
package com.dw.resphotograph.bean;

/**
 * A voting contest.
 */
public class VoteEntity {
    private String id;
    private String title;
    private String icon;
    private String description;
    /**
     * Text rather than a number or enum, so compare it with equals against the expected string,
     * never with ==, and allow for null.
     */
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
