/*
 * Lists the members signed up for a casting notice with portrait, name and sign-up time, and
 * passes a remove tap to a Callback.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CNoticeMemberEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 通告报名成员，可移除
 */
public class CMyNotiveMemberAdapter extends EasyRecyclerAdapter<CNoticeMemberEntity> {
    /**
     * Null until setCallback; remove taps are ignored until then.
     */
    private Callback callback;

    public CMyNotiveMemberAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CNoticeMemberEntity> {
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.btnRemove)
        HButton btnRemove;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_notice_member);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final CNoticeMemberEntity data) {
            super.setData(data);
            ImageLoad.loadCircle(getContext(), ivHeader, data.getMember_portrait(), R.drawable.ic_default_header);
            tvName.setText(data.getMember_name());
            // addtime is shown as the entity returns it.
            tvTime.setText(data.getAddtime());
            // The remove button shows on every row whatever the member's state. Its listener is
            // replaced on each bind, so it removes the member the row now shows.
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.remove(data);
                }
            });
        }
    }

    /**
     * Has a single action, and its implementer receives the whole member entity.
     */
    public interface Callback {
        void remove(CNoticeMemberEntity data);
    }
}
