// Stand-in for the update plugin's Update (org.lzh.framework.updatepluginlib), written from the app's
// callers: the newest version the server offers.
package org.lzh.framework.updatepluginlib.model;

public class Update {
    private String versionName;
    private int versionCode;
    private String updateContent;
    private boolean forced;
    private String updateUrl;

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
