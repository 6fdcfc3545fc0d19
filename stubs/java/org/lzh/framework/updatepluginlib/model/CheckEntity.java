// Stand-in for the update plugin's CheckEntity (org.lzh.framework.updatepluginlib), written from the
// app's callers: where and how the update check is requested.
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
    private String url;
    private String method = "GET";

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public CheckEntity setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
