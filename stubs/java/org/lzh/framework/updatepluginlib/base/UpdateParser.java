// Stand-in for the update plugin's UpdateParser (org.lzh.framework.updatepluginlib), written from the
// app's callers: turns the check URL's response body into an Update.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String httpResponse) throws Exception;
}
