/*
 * Plain holder for a model card: three string fields and a list of image strings, with getters and
 * setters only.
 */
package com.dw.resphotograph.bean;

import java.util.List;

/**
 * One of a member's model cards; image holds the card images.
 */
public class CModelCardEntity {
    private String id;
    /**
     * isShare is a string, not a boolean, so compare it as text.
     */
    private String isShare;
    private String addtime;
    /**
     * Null unless set, so check it before reading images.
     */
    private List<String> image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
