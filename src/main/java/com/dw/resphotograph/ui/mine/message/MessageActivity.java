/*
 * Builds the message centre from two sources. The presenter fetches the order and system unread
 * counts and hands them back through setNewMessageCount. The IM conversations are read straight
 * from TIMManager into the conversations list. That list is shared with ConversationAdapter, which
 * draws its rows from it, and with the item click listener, which looks up the tapped row by the
 * same position, so the list, the adapter and the empty view are always updated together. onResume
 * does this each time the screen returns, after initView has created the adapter.
 */
package com.dw.resphotograph.ui.mine.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MessageBean;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.MessageDetailsBean;
import com.dw.resphotograph.presenter.MessageCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.tim.utils.PushUtil;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: unread counts of the order and system messages (each opens its list) and the IM
 * conversations (each opens its chat).
 */
public class MessageActivity extends BaseMvpActivity<MessageCollection.View, MessageCollection.Presenter> implements MessageCollection.View {

    @BindView(R.id.tv_messageOrderNumber)
    TextView tvMessageOrderNumber;
    @BindView(R.id.btn_messageOrder)
    LinearLayout btnMessageOrder;
    @BindView(R.id.tv_messageSystemNumber)
    TextView tvMessageSystemNumber;
    @BindView(R.id.btn_messageSystem)
    LinearLayout btnMessageSystem;
    @BindView(R.id.listView_im)
    ListViewForScrollView listViewIm;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.dataException_img)
    ImageView dataExceptionImg;
    @BindView(R.id.dataException_txt)
    TextView dataExceptionTxt;

    /**
     * Filled only in onResume. Row n of the list view is element n here, which both getView and
     * the click listener rely on.
     */
    private final List<TIMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    public MessageCollection.Presenter initPresenter() {
        return new MessageCollection.Presenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        dataExceptionImg.setImageResource(R.mipmap.ic_no_message);
        dataExceptionTxt.setText("暂无聊天消息");
        // The adapter is created here, before the first onResume, which calls notifyDataSetChanged
        // on it.
        listViewIm.setAdapter(adapter = new ConversationAdapter());
    }

    @Override
    protected void initListener() {
        listViewIm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match because getCount and getItem read this same list.
                TIMConversation conversation = conversations.get(position);
                ChatActivity.navToChat(context, conversation.getPeer(), conversation.getType());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and conversations change while the lists and chats are open, so both are read
        // again each time this screen comes back.
        presenter.getNewMessageCount();
        // The list is cleared before refilling so conversations already shown are not added twice.
        // notifyDataSetChanged must follow the change so the list view does not keep the old row
        // count.
        conversations.clear();
        conversations.addAll(TIMManager.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
        // The empty view appears only when TIM returns no conversation at all.
        viewEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_messageOrder, R.id.btn_messageSystem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_messageOrder:
                // One list screen serves both kinds of message, told apart by the messageType
                // extra.
                backHelper.forward(MessageListActivity.class, "messageType", "order", 0);
                break;
            case R.id.btn_messageSystem:
                backHelper.forward(MessageListActivity.class, "messageType", "system", 0);
                break;
        }
    }

    @Override
    public void setNewMessageCount(MessageCenterBean messageCount) {
        // A null bean or a null unread part counts as zero, which hides both badges.
        int order = 0;
        int system = 0;
        if (messageCount != null && messageCount.getUnreadNumber() != null) {
            order = messageCount.getUnreadNumber().getOmunReadNumber();
            system = messageCount.getUnreadNumber().getSmunReadNumber();
        }
        showCount(tvMessageOrderNumber, order);
        showCount(tvMessageSystemNumber, system);
    }

    /**
     * Hides the badge at zero or below and caps the text: 7 shows "7", 150 shows "99+".
     */
    private void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void setMessageList(List<MessageBean> messageList) {
    }

    @Override
    public void setMessageDetails(MessageDetailsBean data, int content) {
    }

    @Override
    public void removeSuccess(MessageBean message) {
    }

    /**
     * One row a conversation: the peer, its newest message and the unread count.
     */
    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public TIMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so a row is inflated only when the list view has none to recycle.
            // Every field below is overwritten, so no text from an earlier conversation stays
            // behind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_conversation, parent, false);
            }
            TIMConversation conversation = getItem(position);
            // A conversation with no message yet shows an empty preview instead of calling
            // PushUtil.text.
            TIMMessage last = conversation.getLastMsg();
            ((TextView) convertView.findViewById(R.id.tv_peer)).setText(conversation.getPeer());
            ((TextView) convertView.findViewById(R.id.tv_last_message)).setText(last == null ? "" : PushUtil.text(last));
            long unread = conversation.getUnreadMessageNum();
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_unread);
            // Visibility is set on every bind, not only when there are unread messages, because a
            // recycled row may still carry the badge of an earlier conversation.
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(String.valueOf(unread));
            return convertView;
        }
    }
}
