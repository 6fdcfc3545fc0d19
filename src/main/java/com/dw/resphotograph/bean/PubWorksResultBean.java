/*
 * Holds the reply EditWorkCollection.Presenter.publish passes to View.publishSuccess; being
 * Serializable with only String fields, it can be written whole with Java serialization.
 */
package com.dw.resphotograph.bean;

import java.io.Serializable;

/**
 * The result of publishing a work: its id, the points it gave and its share image.
 */
public class PubWorksResultBean implements Serializable {
    private String id;
    /**
     * Text, not a number, so parse it before adding it to a total.
     */
    private String integral;
    private String shareIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
