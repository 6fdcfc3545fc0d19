/*
 * Holds one works topic as four Strings with plain accessors and no logic; each field is null
 * until set, so a list cell showing icon or description must allow for a missing value.
 */
package com.dw.resphotograph.bean;

/**
 * A works topic (special).
 */
public class SpecialWorksEntity {
    private String id;
    private String name;
    private String icon;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
