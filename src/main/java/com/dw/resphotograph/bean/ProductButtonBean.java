/*
 * Pairs an int icon, a label and an int type for one button, built through the three-argument
 * constructor or through the setters.
 */
package com.dw.resphotograph.bean;

/**
 * A button of a work's more-menu: icon, label and the action type.
 */
public class ProductButtonBean {
    private int icon;
    private String name;
    private int type;

    /**
     * Leaves icon and type at 0 and name null until the setters run.
     */
    public ProductButtonBean() {
    }

    public ProductButtonBean(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
