// Stand-in for the update plugin's FileChecker (org.lzh.framework.updatepluginlib), written from the
// app's callers: hooks run before the new version is downloaded (false skips the download) and before
// the downloaded package is installed.
package org.lzh.framework.updatepluginlib.base;

public abstract class FileChecker {
    public abstract boolean onCheckBeforeDownload() throws Exception;

    public abstract void onCheckBeforeInstall() throws Exception;
}
