/*
 * Holds one description block as a type string and a value string. Nothing restricts type to "img"
 * or "text", so other values pass through unchanged.
 */
package com.dw.resphotograph.bean;

/**
 * One block of a service description, as sent on save: type "img" or "text" and its value.
 */
public class ImageBean {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
