/*
 * Holds a category's id, name and icon, with no logic beyond storage.
 */
package com.dw.resphotograph.bean;

/**
 * A category of works, activities or notices.
 */
public class CategroyEntity {
    private String id;
    private String name;
    private String icon;

    /**
     * Leaves every field null, for code that fills the object through its setters.
     */
    public CategroyEntity() {
    }

    /**
     * Sets all three fields at once in the order id, name, icon. Because all three are Strings,
     * arguments passed in the wrong order still compile.
     */
    public CategroyEntity(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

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
}
