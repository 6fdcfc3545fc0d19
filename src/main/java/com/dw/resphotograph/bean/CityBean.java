/*
 * Pairs a city id and name, set through the constructor, with a public select flag; it is
 * Serializable.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String id;
    public String name;
    /**
     * Not set by the constructor, so it starts false; any code holding the object may change it
     * directly.
     */
    public boolean select;
}
