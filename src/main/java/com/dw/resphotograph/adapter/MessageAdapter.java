package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import q.rorbin.badgeview.QBadgeView;

/**
 * Lists messages in rows showing a title, time and summary, with a red dot on unread ones and a
 * delete button. Each ViewHolder builds its badge once, attached to the content area. setData
 * toggles the badge by read state and wires the content and delete clicks to OnHandlerListener
 * with the row's data position. The listener decides what opening or removing a message does.
 */
public class MessageAdapter extends EasyRecyclerAdapter<MessageBean> {

    /**
     * Optional; when it is null, taps on content and delete do nothing.
     */
    private OnHandlerListener onHandlerListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<MessageBean> {
        @BindView(R.id.message_tv_title)
        TextView tvTitle;
        @BindView(R.id.message_tv_time)
        TextView tvTime;
        @BindView(R.id.message_tv_desc)
        TextView tvDesc;
        @BindView(R.id.linear_content)
        LinearLayout linearContent;
        @BindView(R.id.message_tv_delete)
        TextView messageTvDelete;

        QBadgeView badgeRead;

        ViewHolder(View view) {
            // view here is the parent passed from OnCreateViewHolder, not the row itself. The
            // super constructor builds the row from item_message against it.
            super((ViewGroup) view, R.layout.item_message);
            ButterKnife.bind(this, itemView);

            // One badge per holder, reused on every bind. A 1px text size with a single space as
            // text draws a small dot instead of a number, offset 6dp and 10dp from the top start
            // corner.
            badgeRead = new QBadgeView(getContext());
            badgeRead.bindTarget(linearContent)
                    .setShowShadow(false)
                    .setBadgeTextSize(1, false)
                    .setBadgeGravity(Gravity.START | Gravity.TOP)
                    .setGravityOffset(6, 10, true)
                    .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRedLight));
        }

        @Override
        public void setData(MessageBean data) {
            super.setData(data);

            // Both branches run on every bind, because a recycled holder may still carry the badge
            // state of another message.
            if (data.isIsRead()) {
                badgeRead.hide(false);
            } else {
                badgeRead.setBadgeText(" ");
            }

            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getAddtime());
            tvDesc.setText(data.getAbstractX());

            messageTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null)
                        onHandlerListener.onRemove(getDataPosition());
                }
            });

            linearContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null)
                        onHandlerListener.onClick(getDataPosition());
                }
            });
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Both callbacks receive the message's position in the adapter's data, as given by
     * getDataPosition.
     */
    public interface OnHandlerListener {
        void onClick(int position);

        void onRemove(int position);
    }
}
