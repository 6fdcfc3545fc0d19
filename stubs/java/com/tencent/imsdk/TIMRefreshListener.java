// Stand-in for the Tencent IM SDK's TIMRefreshListener (com.tencent.imsdk): the conversations were
// (re)loaded after a login.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
