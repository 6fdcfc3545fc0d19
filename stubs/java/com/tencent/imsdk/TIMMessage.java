// Stand-in for the Tencent IM SDK's TIMMessage (com.tencent.imsdk): a message of the in-memory IM
// that TIMManager holds; its sender, time and conversation are set when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String msgId = "";
    String sender = "";
    long seq;
    long timestamp;
    TIMConversationType type;
    String receiver;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getMsgId() {
        return msgId;
    }

    /** Seconds since the epoch at which the message was sent. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation this message belongs to, seen from the logged-in user. */
    public TIMConversation getConversation() {
        if (type == null) {
            return null;
        }
        String peer = receiver;
        if (type == TIMConversationType.C2C && receiver.equals(TIMManager.getInstance().getLoginUser())) {
            peer = sender;
        }
        return TIMManager.getInstance().getConversation(type, peer);
    }
}
