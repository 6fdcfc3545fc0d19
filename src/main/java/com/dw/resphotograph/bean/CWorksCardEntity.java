/*
 * Holds one card's id, a share flag, a time and a list of image strings. Every value is stored and
 * returned exactly as given.
 */
package com.dw.resphotograph.bean;

import java.util.List;

public class CWorksCardEntity {
    private String id;
    /**
     * The share flag is a String, so compare it as text and allow for null.
     */
    private String isShare;
    private String addtime;
    /**
     * Null until set; the getter returns this same list, so edits made through it change this
     * card.
     */
    private List<String> image;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<String> getImage() {
        return image;
    }
}
