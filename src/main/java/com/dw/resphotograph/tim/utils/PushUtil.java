/*
 * Listens to the IM SDK for new messages and raises one system notification for each message sent
 * by someone else to a conversation that is not open in ChatActivity. getInstance creates the
 * single listener, and its constructor registers it with TIMManager, so getInstance must be called
 * once before any message can produce a notification. onNewMessages filters the messages, notify
 * builds the channel, a PendingIntent into the chat and the notification, and text supplies the
 * body.
 */
package com.dw.resphotograph.tim.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

/**
 * Shows a notification for each IM message that arrives from another user while no chat with that
 * peer is open; tapping it opens the chat.
 */
public class PushUtil implements TIMMessageListener {

    private static final String CHANNEL_ID = "im_message";
    /**
     * Every notification uses this one id, so a newer message replaces the notification still
     * showing rather than stacking beside it.
     */
    private static final int NOTIFY_ID = 520;

    /**
     * Created on the first getInstance only, so the constructor runs once and the listener is
     * never registered twice.
     */
    private static PushUtil instance;

    private PushUtil() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage msg : messages) {
            if (msg.isSelf()) continue;
            String peer = msg.getConversation().getPeer();
            // A null ChatActivity.currentPeer never equals a peer, so while no chat is open every
            // incoming message notifies.
            if (peer.equals(ChatActivity.currentPeer)) continue;
            notify(msg, peer);
        }
        // Returning false lets the SDK pass the same messages on to other registered listeners
        // too.
        return false;
    }

    private void notify(TIMMessage msg, String peer) {
        Context context = App.getInstance();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; re-creating an existing channel id does not reset
        // the user's settings for it, so doing it on every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = ChatActivity.intent(context, peer, msg.getConversation().getType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent
        // whose extras are replaced by the latest message's peer, in step with the single
        // NOTIFY_ID.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(msg.getSender())
                .setContentText(text(msg))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        nm.notify(NOTIFY_ID, notification);
    }

    /**
     * The text of a message: its text elements joined, "[消息]" when it has none.
     */
    public static String text(TIMMessage msg) {
        // Only text elements count: text "hi", an image, then text " there" gives "hi there", and
        // an image-only message gives the placeholder.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMTextElem) sb.append(((TIMTextElem) elem).getText());
        }
        return sb.length() == 0 ? "[消息]" : sb.toString();
    }
}
