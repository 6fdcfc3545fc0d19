/*
 * Pairs an image name with a display URL. The no-argument constructor leaves both null, the
 * two-argument one sets both at once, and the setters can change either later.
 */
package com.dw.resphotograph.bean;

public class UpImgBean {
    private String name;
    private String showUrl;

    public UpImgBean() {
    }

    public UpImgBean(String name, String showUrl) {
        this.name = name;
        this.showUrl = showUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getName() {
        return name;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
