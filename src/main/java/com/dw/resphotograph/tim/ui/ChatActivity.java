/*
 * Shows one IM conversation and sends text messages in it. The peer and conversation type arrive
 * as Intent extras built by intent(). initData opens the TIMConversation, initView loads the
 * recent history, and the activity itself listens on TIMManager for new messages. Loaded, sent and
 * received messages all go into one list that MessageListAdapter draws. After each change,
 * showMessages marks the conversation read and scrolls to the end. The static currentPeer holds
 * this chat's peer while the screen is in front.
 */
package com.dw.resphotograph.tim.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.tim.utils.PushUtil;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one-to-one (C2C) or group chat on the IM: the messages of the conversation, a text box and
 * send.
 */
public class ChatActivity extends BaseActivity implements TIMMessageListener {

    /**
     * The peer of the chat on screen, so PushUtil does not notify about it.
     */
    public static String currentPeer;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView_chat)
    ListView listViewChat;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_send)
    TextView btnSend;

    /**
     * peer and type identify the conversation; both are read once in initData and do not change
     * after that.
     */
    private String peer;
    private TIMConversationType type;
    private TIMConversation conversation;
    /**
     * The messages on screen, oldest first; the adapter reads this list directly, so every change
     * is followed by showMessages.
     */
    private final List<TIMMessage> messages = new ArrayList<>();
    private MessageListAdapter adapter;

    public static void navToChat(Context context, String peer, TIMConversationType type) {
        // With no peer there is no conversation to open, so the method stops after a short toast.
        if (TextUtils.isEmpty(peer)) {
            Toast.makeText(context, "暂时无法发起聊天", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = intent(context, peer, type);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Intent intent(Context context, String peer, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", peer);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        peer = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        // A missing type extra falls back to a one-to-one chat.
        if (type == null) type = TIMConversationType.C2C;
        conversation = TIMManager.getInstance().getConversation(type, peer);
    }

    @Override
    protected void initView() {
        // Group chats get a fixed title; one-to-one chats show the peer identifier.
        titleBar.setTitleText(type == TIMConversationType.Group ? "群聊" : peer);
        listViewChat.setAdapter(adapter = new MessageListAdapter());
        // Requests up to 50 messages of history; conversation must already have been set by
        // initData.
        conversation.getMessage(50, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                showWarningMessage("获取消息失败");
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // Newest first from the IM; shown oldest at the top.
                messages.clear();
                messages.addAll(list);
                Collections.reverse(messages);
                showMessages();
            }
        });
    }

    @Override
    protected void initListener() {
        // Registered here and removed in onDestroy, so while the activity lives, messages for
        // every conversation reach onNewMessages.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, including a return from another screen.
        currentPeer = peer;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only if it still holds this chat's peer, so a value set by another chat screen
        // is never wiped.
        if (TextUtils.equals(currentPeer, peer)) currentPeer = null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with addMessageListener in initListener; without this call TIMManager would keep
        // calling back into a destroyed activity.
        TIMManager.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        // The text is trimmed, so a message of only spaces counts as empty and is not sent.
        final String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showWarningMessage("请输入消息内容");
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // The box is cleared and the message appended only after the IM confirms the send, so a
        // failed send keeps the text for another try.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showWarningMessage("发送失败");
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                etMessage.setText("");
                messages.add(sent);
                showMessages();
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            TIMConversation c = msg.getConversation();
            // Only messages with this conversation's type and peer are kept, and contains skips
            // any message already in the list.
            if (c.getType() == type && TextUtils.equals(c.getPeer(), peer) && !messages.contains(msg)) {
                messages.add(msg);
            }
        }
        // Runs even when nothing was added, which still marks the conversation read.
        showMessages();
        // Returning false lets other TIMMessageListener instances receive the same messages too.
        return false;
    }

    private void showMessages() {
        conversation.setReadMessage();
        adapter.notifyDataSetChanged();
        // When there are messages, the last row is selected so the newest one stays in view.
        if (!messages.isEmpty()) listViewChat.setSelection(messages.size() - 1);
    }

    /**
     * One row a message: the sender above the text, own messages on the right.
     */
    private class MessageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public TIMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused; the row root must be a LinearLayout, because
            // getView casts it to set the gravity.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_message, parent, false);
            }
            TIMMessage msg = getItem(position);
            ((LinearLayout) convertView).setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
            ((TextView) convertView.findViewById(R.id.tv_sender)).setText(msg.getSender());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(PushUtil.text(msg));
            return convertView;
        }
    }
}
