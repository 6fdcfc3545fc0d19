/*
 * Shows user feedback entries in a list. Each row has a reply status badge, the content, the reply
 * text and a collapsible details section. OnCreateViewHolder makes a holder per row, and setData
 * fills it from a FeedBackBean. Tapping the title flips the bean's open flag and redraws the list,
 * so expansion state lives in the beans rather than in the recycled views.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.FeedBackBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.HUtil;

/**
 * 反馈
 */

public class FeedBackAdapter extends EasyRecyclerAdapter<FeedBackBean> {

    public FeedBackAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<FeedBackBean> {
        @BindView(R.id.feedback_tv_status)
        TextView tvStatus;
        @BindView(R.id.feedback_tv_title)
        TextView tvTitle;
        @BindView(R.id.feedback_tv_content)
        TextView tvContent;
        @BindView(R.id.feedback_tv_back)
        TextView tvBack;
        @BindView(R.id.feedback_linear_details)
        LinearLayout linearDetails;

        /**
         * Kept so that a title tap can flip the open flag of the bean this row currently shows.
         */
        private FeedBackBean data;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_feedback);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FeedBackBean data) {
            super.setData(data);
            this.data = data;
            // Status "2" means replied. Any other value, including null, is shown as not replied
            // with an orange badge.
            tvStatus.setText(TextUtils.equals("2", data.getStatus()) ? "已回复" : "未回复");
            tvStatus.setBackgroundResource(TextUtils.equals("2", data.getStatus()) ? R.drawable.shape_bg_oval_blue : R.drawable.shape_bg_oval_orange);
            tvContent.setText(data.getContent());
            // The reply line is shown only for a replied entry with a non-empty reply. Otherwise
            // it is set to GONE, so a recycled row never keeps an earlier entry's reply visible.
            if (TextUtils.equals("2", data.getStatus()) && !TextUtils.isEmpty(data.getReply())) {
                tvBack.setText("回复：" + data.getReply());
                tvBack.setVisibility(View.VISIBLE);
            } else {
                tvBack.setVisibility(View.GONE);
            }

            // An open row shows only the time in the title, with a down arrow, and reveals the
            // details. A closed row hides the details and appends the content after the time as a
            // preview, with a right arrow.
            if (data.isOpen()) {
                tvTitle.setText("[ " + data.getAddtime() + " ]");
                HUtil.setTextViewDrawable(getContext(), tvTitle, R.mipmap.ic_arrow_down_gray, 2, 5);
                linearDetails.setVisibility(View.VISIBLE);
            } else {
                linearDetails.setVisibility(View.GONE);
                HUtil.setTextViewDrawable(getContext(), tvTitle, R.mipmap.ic_arrow_right_gray, 2, 5);
                tvTitle.setText("[ " + data.getAddtime() + " ]    " + data.getContent());
            }
        }

        @OnClick(R.id.feedback_tv_title)
        public void onViewClicked() {
            data.setOpen(!data.isOpen());
            // Redraws every row, not just this one. setData then reads the new flag and switches
            // the layout.
            notifyDataSetChanged();
        }
    }
}
