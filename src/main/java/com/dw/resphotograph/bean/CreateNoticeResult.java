/*
 * Carries the id and share image of a newly created notice. It is Serializable and has only String
 * fields, so it can pass whole through Java serialization.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

/**
 * The result of creating a notice; shareUrl is the notice card image to share.
 */
public class CreateNoticeResult implements Serializable {
    private String id;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
