/*
 * Holds app update data: an Android version code as an int, a version name, a description text,
 * and download URLs for Android and iOS. Only app_android_code is numeric, so it is the field
 * suited to comparing with an installed version code; the version name is text for display. All
 * accessors are plain field reads and writes.
 */
package com.dw.resphotograph.bean;

public class UpdateBean {
    /**
     * Defaults to 0 when the source omits it, so every positive installed code compares as newer.
     */
    private int app_android_code;
    private String app_android_version;
    private String app_update_description;
    private String app_android_download_url;
    private String app_ios_download_url;

    public void setApp_android_code(int app_android_code) {
        this.app_android_code = app_android_code;
    }

    public void setApp_android_version(String app_android_version) {
        this.app_android_version = app_android_version;
    }

    public void setApp_update_description(String app_update_description) {
        this.app_update_description = app_update_description;
    }

    public void setApp_android_download_url(String app_android_download_url) {
        this.app_android_download_url = app_android_download_url;
    }

    public void setApp_ios_download_url(String app_ios_download_url) {
        this.app_ios_download_url = app_ios_download_url;
    }

    public int getApp_android_code() {
        return app_android_code;
    }

    public String getApp_android_version() {
        return app_android_version;
    }

    public String getApp_update_description() {
        return app_update_description;
    }

    public String getApp_android_download_url() {
        return app_android_download_url;
    }

    public String getApp_ios_download_url() {
        return app_ios_download_url;
    }
}
