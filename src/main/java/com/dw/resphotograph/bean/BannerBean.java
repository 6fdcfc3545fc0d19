/*
 * Plain holder for a banner: type is an int and every other field a string, with several target
 * kinds having their own fields besides the shared parma. There are only getters and setters, so
 * which fields are filled for a given type depends on the data and is not checked here.
 */
package com.dw.resphotograph.bean;

/**
 * A banner; type picks where a tap goes (2 url, 3 member, 4 service, 5 activity, 6 topic, 7
 * article, 8 video, 9 vote) and parma carries the target.
 */
public class BannerBean {
    private String id;
    private String title;
    private String icon;
    /**
     * type is 0 when never set, which matches none of the listed codes, so a handler switching on
     * it needs a default branch.
     */
    private int type;
    private String parma;
    /**
     * topic_id and topic_type exist beside parma; nothing here says which of them a topic banner
     * fills.
     */
    private String topic_id;
    private String topic_type;
    /**
     * articl_id is spelled as it stands; renaming it changes the property name that any name-based
     * mapping sees.
     */
    private String articl_id;
    /**
     * video_path is a plain string with no validation.
     */
    private String video_path;
    /**
     * The three vote fields travel together; vote_type is text, not an int like type.
     */
    private String vote_id;
    private String vote_title;
    private String vote_type;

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

    public String getArticl_id() {
        return articl_id;
    }

    public void setArticl_id(String articl_id) {
        this.articl_id = articl_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getVote_title() {
        return vote_title;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }
}
