/*
 * Pairs an int icon with a label for one grid entry, set either through the two-argument
 * constructor or through the setters.
 */
package com.dw.resphotograph.bean;

/**
 * A grid entry of the Mine screen: its icon and label.
 */
public class MineOptionBean {
    private int icon;
    private String name;

    /**
     * Leaves icon at 0 and name null until the setters run.
     */
    public MineOptionBean() {
    }

    public MineOptionBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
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
}
