/*
 * Keeps a captcha's key and image side by side as strings. Nothing here decodes the image or
 * checks the key.
 */
package com.dw.resphotograph.bean;

/**
 * An image captcha: key identifies it, imggecode is the image to show.
 */
public class ImageCodeBean {
    private String key;
    private String imggecode;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImggecode() {
        return imggecode;
    }

    public void setImggecode(String imggecode) {
        this.imggecode = imggecode;
    }
}
