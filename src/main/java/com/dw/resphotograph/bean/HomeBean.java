/*
 * Stores every kind of home-feed row in one flat shape, so many fields apply only to some values
 * of type and stay null or 0 otherwise. type, the two counters, is_likes and advert_type are ints,
 * while ids, times and text are strings. The class does no dispatching itself: readers switch on
 * getType() and then use the fields that kind fills.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * One row of the home feed. type: 1 video, 2 article, 3 work, 4 service, 5 notice, 6 activity, 7
 * advert (advert_type/advert_parma route it like a banner). is_likes 2 means liked.
 */
public class HomeBean {
    private String id;
    /**
     * There is no enum, so a value outside the documented set reaches callers unchanged. An unset
     * type reads 0, which matches no documented kind.
     */
    private int type;
    private String title;
    private String description;
    private String icon;
    /**
     * Returned as the stored list, not a copy, and null if never set.
     */
    private List<String> images;
    private String member_id;
    /**
     * member is a String, not a member object. Only member_id identifies the member.
     */
    private String member;
    private String portrait;
    private String addtime;
    /**
     * The counters are ints that default to 0. Nothing ties like_number to is_likes, so a local
     * like must update both, e.g. like_number from 4 to 5 and is_likes to 2.
     */
    private int like_number;
    private int comment_number;
    /**
     * Any value other than 2, including 0 from an unset field, does not mean liked.
     */
    private int is_likes;
    /**
     * Per the class comment these apply to type 7 rows. advert_parma is a single string whose
     * meaning depends on advert_type, so the two must be read together.
     */
    private int advert_type;
    private String advert_parma;
    /**
     * topic_type is a string, not an int like type, so it must be compared as text.
     */
    private String topic_id;
    private String topic_type;
    /**
     * articl_id is separate from id, and its spelling stands as written.
     */
    private String articl_id;
    /**
     * Nothing guarantees that this is set, so it can be null even on a type 1 row.
     */
    private String video_path;
    /**
     * vote_id, vote_title and vote_type are three strings, and nothing requires them to be set as
     * a group.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getLike_number() {
        return like_number;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getAdvert_type() {
        return advert_type;
    }

    public void setAdvert_type(int advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvert_parma() {
        return advert_parma;
    }

    public void setAdvert_parma(String advert_parma) {
        this.advert_parma = advert_parma;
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
