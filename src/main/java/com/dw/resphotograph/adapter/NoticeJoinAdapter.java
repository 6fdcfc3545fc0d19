/*
 * Lists the people who signed up for a notice, each with portrait, name and sign-up time. A row
 * tap is reported to MyClick with that person's member id.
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
import com.dw.resphotograph.bean.JoinBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 通告报名人员，点击进入其主页
 */
public class NoticeJoinAdapter extends EasyRecyclerAdapter<JoinBean> {

    public interface MyClick {
        void onDetail(String id);
    }

    /**
     * Set through setClick; a tap before that does nothing.
     */
    MyClick click;

    public NoticeJoinAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<JoinBean> {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_notice_join);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final JoinBean data) {
            super.setData(data);
            // Falls back to the default header drawable when the portrait cannot be shown.
            ImageLoad.loadCircle(getContext(), imgHead, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            tvTime.setText(data.getAddtime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the member id is passed, not the bean, so the handler works from the id
                    // alone.
                    if (click != null) click.onDetail(data.getMember_id());
                }
            });
        }
    }
}
