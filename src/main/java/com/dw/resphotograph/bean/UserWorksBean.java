/*
 * Holds one work of a works list as three Strings with plain accessors and no logic; one type
 * serves all three lists, and each field is null until set.
 */
package com.dw.resphotograph.bean;

/**
 * A work in a member's, my or my collected works list.
 */
public class UserWorksBean {
    private String id;
    private String icon;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
