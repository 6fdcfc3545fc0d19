// Stand-in for the update plugin's UpdateStrategy (org.lzh.framework.updatepluginlib), written from the
// app's callers: whether to ask before downloading, show the download's progress, install at the end.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    boolean isShowUpdateDialog(Update update);

    boolean isShowDownloadDialog();

    boolean isAutoInstall();
}
