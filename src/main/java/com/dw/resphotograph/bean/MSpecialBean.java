/*
 * Groups a topic's id, name and icon with a list of ServiceBean.ListBean entries, reusing the
 * service list item type rather than defining its own; the accessors store and return fields
 * unchanged.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * A service topic and one page of its services.
 */
public class MSpecialBean {
    private String id;
    private String name;
    private String icon;
    /**
     * Null until set, and getList returns the stored list itself.
     */
    private List<ServiceBean.ListBean> list;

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

    public List<ServiceBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ServiceBean.ListBean> list) {
        this.list = list;
    }
}
