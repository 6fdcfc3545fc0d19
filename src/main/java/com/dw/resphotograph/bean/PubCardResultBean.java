/*
 * Result of publishing a card: id, share flag, add time and image, all stored as strings. It
 * implements Serializable, and its fields are all String, so the whole bean can go through Java
 * serialization. The sample shows isShare as the text NO and image as empty, so isShare is
 * compared as text and an empty image means none.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

public class PubCardResultBean implements Serializable {

    /**
     * id : 1
     * isShare : NO
     * addtime : 1970-01-01 08:00:00
     * image :
     */

    private String id;
    private String isShare;
    private String addtime;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setImage(String image) {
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

    public String getImage() {
        return image;
    }
}
