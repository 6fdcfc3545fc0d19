/*
 * Renders a user's notices in a recycler list, one card per CNoticeEntity, with a cover, status
 * tag, start time, registration count, title, address and up to four action buttons. Which buttons
 * and labels appear depends on the notice's status string. Every button forwards the bound entity
 * to an optional Callback set by the owner. Holders are reused, so each bind resets every button
 * and label before applying the status-specific state.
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
import com.dw.resphotograph.bean.CNoticeEntity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.HTagView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

public class CMyNoticeAdapter extends EasyRecyclerAdapter<CNoticeEntity> {
    /**
     * Optional; when null, all button taps are ignored.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public CMyNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CNoticeEntity> {
        @BindView(R.id.ivCover)
        ImageView ivCover; // 封面

        @BindView(R.id.tagStatus)
        HTagView tagStatus; // 标签状态

        @BindView(R.id.tvStartTime)
        TextView tvStartTime; // 开始时间

        @BindView(R.id.tvRegNum)
        TextView tvRegNum; // 已报名人数

        @BindView(R.id.tvTitle)
        TextView tvTitle; // 标题

        @BindView(R.id.tvAddress)
        TextView tvAddress; // 地址

        @BindView(R.id.btnMyNoticeCard)
        HButton btnMyNoticeCard; // 我的通告卡

        @BindView(R.id.btnChat)
        HButton btnChat; // 一键群聊

        @BindView(R.id.btnLook)
        HButton btnLook; // 查看成员

        @BindView(R.id.btnClose)
        HButton btnClose; // 关闭通告

        ViewHolder(View view) {
            // Passes the parent to the base holder, which inflates c_item_my_notice into it;
            // ButterKnife then fills the annotated fields from that item view.
            super((ViewGroup) view, R.layout.c_item_my_notice);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final CNoticeEntity data) {
            super.setData(data);
            // A null entity leaves the recycled row showing whatever it held before.
            if (data != null) {

                ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
                /*
                 * status 通告状态
                 * 1报名中   显示1,2,3,4按钮
                 * 2已完成   显示1,2,4按钮
                 * 3已关闭   显示4按钮
                 */
                String status = data.getStatus(); // 状态
                // This reset is needed because a holder last bound to a status "3" row would
                // otherwise keep its "删除" label and hidden buttons.
                tagStatus.setVisibility(View.VISIBLE);
                btnMyNoticeCard.setVisibility(View.GONE);
                btnChat.setVisibility(View.GONE);
                btnLook.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                btnClose.setText("关闭通告");

                if ("1".equals(status)) {
                    // Statuses "1" and "2" both set the chat label explicitly, so it never carries
                    // over from an earlier bind.
                    btnChat.setText("一键群聊");
                    btnMyNoticeCard.setVisibility(View.VISIBLE);
                    btnChat.setVisibility(View.VISIBLE);
                    btnLook.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.VISIBLE);
                    tagStatus.setText("报名中");
                } else if ("2".equals(status)) {
                    btnChat.setText("进入群聊");
                    btnMyNoticeCard.setVisibility(View.VISIBLE);
                    btnChat.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.VISIBLE);
                    tagStatus.setText("已完成");
                }else if ("3".equals(status)) {
                    // Closed notices relabel the same button, but a tap still calls
                    // callback.close, so the receiver has to read the entity's status to tell
                    // closing from deleting.
                    btnClose.setText("删除");
                    btnClose.setVisibility(View.VISIBLE);
                    tagStatus.setText("已关闭");
                }else {
                    btnClose.setVisibility(View.GONE);
                    tagStatus.setVisibility(View.GONE);
                }
                tvTitle.setText(data.getTitle());
                tvStartTime.setText("开始时间：" + data.getStart_time());
                // With join_num 5 the text reads "已报名:5人".
                tvRegNum.setText("已报名:" + data.getJoin_num() + "人");
                tvAddress.setText(data.getAddress());


                /* 查看我的通告卡 */
                btnMyNoticeCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.lookMyCard(data);
                        }
                    }
                });

                /* 一键群聊 */
                btnChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.chat(data);
                        }
                    }
                });

                /* 查看成员 */
                btnLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.lookMember(data);
                        }
                    }
                });

                /* 关闭通告 */
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.close(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter; each method receives the entity of the
     * tapped row.
     */
    public interface Callback {
        /* 查看我的通告卡 */
        void lookMyCard(CNoticeEntity data);

        /* 一键群聊 */
        void chat(CNoticeEntity data);

        /* 查看成员 */
        void lookMember(CNoticeEntity data);

        /* 关闭通告 */
        void close(CNoticeEntity data);

        void delect(CNoticeEntity data);


    }
}
