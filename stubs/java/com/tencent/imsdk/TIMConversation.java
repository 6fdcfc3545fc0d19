// Stand-in for the Tencent IM SDK's TIMConversation (com.tencent.imsdk): a one-to-one chat or a group
// of the in-memory IM, seen from the logged-in user; its messages live in TIMManager.
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's identifier for C2C, the group id for Group. */
    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(type, peer, msg, callback);
    }

    /** Up to count messages sent before last (or the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        TIMManager.getInstance().history(type, peer, count, last, callback);
    }

    /** Same as getMessage: every message of this IM is held on this machine. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        getMessage(count, last, callback);
    }

    /** The newest message, or null when there is none. */
    public TIMMessage getLastMsg() {
        List<TIMMessage> messages = TIMManager.getInstance().messages(type, peer);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Messages from others that the logged-in user has not marked read. */
    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unread(type, peer);
    }

    public void setReadMessage() {
        TIMManager.getInstance().markRead(type, peer);
    }
}
