/*
 * Holds one cell of a works grid: id, image, description and two markers, with plain accessors and
 * no logic.
 */
package com.dw.resphotograph.bean;

/**
 * A work in a works grid; isTop 1 pinned, isCream "1" marks an essence work.
 */
public class WorksEntity {
    private String id;
    private String icon;
    private String description;
    /**
     * isTop is an int that is 0 when unset, while isCream is a String that stays null when unset,
     * so test the latter with "1".equals(isCream) to avoid a null dereference.
     */
    private int isTop;
    private String isCream;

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

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getIsCream() {
        return isCream;
    }

    public void setIsCream(String isCream) {
        this.isCream = isCream;
    }
}
