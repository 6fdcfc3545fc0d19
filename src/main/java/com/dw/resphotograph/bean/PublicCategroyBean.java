/*
 * Describes one publish menu row, built either with the three-argument constructor or empty and
 * then filled by setters; it holds no logic of its own.
 */
package com.dw.resphotograph.bean;

/**
 * A row of the publish menu; enable says whether the user may publish it.
 */
public class PublicCategroyBean {
    private String name;
    private String description;
    /**
     * A primitive that starts false, so a row made with the no-argument constructor stays disabled
     * until setEnable(true) is called.
     */
    private boolean enable;

    public PublicCategroyBean() {
    }

    public PublicCategroyBean(String name, String description, boolean enable) {
        this.name = name;
        this.description = description;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
