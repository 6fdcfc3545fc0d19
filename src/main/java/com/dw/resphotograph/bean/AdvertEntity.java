/*
 * Plain holder for an advert. All fields are strings except type, which is an int, and there is no
 * logic beyond getters and setters.
 */
package com.dw.resphotograph.bean;

/**
 * An advert of the works feed header; type picks where a tap goes and parma carries its target
 * (url, member id, service id or activity id).
 */
public class AdvertEntity {
    private String id;
    private String title;
    private String icon;
    /**
     * As a primitive int, type reads 0 when never set, so 0 is what a missing type looks like to
     * callers.
     */
    private int type;
    /**
     * The name parma is kept as it stands; what it holds depends on type.
     */
    private String parma;
    private String topic_id;
    /**
     * topic_type is a string, unlike type, so compare it as text.
     */
    private String topic_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParma() {
        return parma;
    }

    public void setParma(String parma) {
        this.parma = parma;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }
}
