/*
 * Holds one card row as three strings with plain accessors. image is stored exactly as received,
 * and addtime stays unparsed.
 */
package com.dw.resphotograph.bean;

/**
 * A card shown on a member's page; image is the card picture.
 */
public class CardListBean {
    private String id;
    private String image;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
