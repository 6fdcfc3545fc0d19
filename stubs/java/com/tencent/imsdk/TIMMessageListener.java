// Stand-in for the Tencent IM SDK's TIMMessageListener (com.tencent.imsdk): messages that arrived
// from other users.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
