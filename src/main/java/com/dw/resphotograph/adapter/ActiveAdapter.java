/*
 * Binds the user's own events to list rows and hands each row's button clicks to a Callback set by
 * the page. The event's status decides which buttons a row shows. Every bind replaces the click
 * listeners, so a recycled row acts on the entity it now shows.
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
import com.dw.resphotograph.bean.ActiveEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我的活动：status 1未发布 2报名中 3已结束
 */
public class ActiveAdapter extends EasyRecyclerAdapter<ActiveEntity> {
    /**
     * Clicks are ignored until setCallback has been called.
     */
    private Callback callback;

    public ActiveAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ActiveEntity> {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.btnEdit)
        HButton btnEdit;
        @BindView(R.id.btnEditDetails)
        HButton btnEditDetails;
        @BindView(R.id.btnPublish)
        HButton btnPublish;
        @BindView(R.id.btnLook)
        HButton btnLook;
        @BindView(R.id.btnDelect)
        HButton btnDelect;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_active);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ActiveEntity data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getStart_time());
            String status = data.getStatus();
            // Edit, edit details and publish belong only to unpublished events; viewing the
            // sign-ups is offered for every other status.
            boolean unpublished = "1".equals(status);
            // A status outside 1 to 3 leaves the status text empty; for example "4" shows "" with
            // the view and delete buttons visible.
            tvStatus.setText(unpublished ? "未发布" : "2".equals(status) ? "报名中" : "3".equals(status) ? "已结束" : "");
            // Every visibility is set on every bind, because a recycled row may still carry
            // another event's buttons.
            btnEdit.setVisibility(unpublished ? View.VISIBLE : View.GONE);
            btnEditDetails.setVisibility(unpublished ? View.VISIBLE : View.GONE);
            btnPublish.setVisibility(unpublished ? View.VISIBLE : View.GONE);
            btnLook.setVisibility(unpublished ? View.GONE : View.VISIBLE);
            // Delete is hidden only while sign-up is open (status 2); for example status "3" shows
            // 已结束 with view and delete, and no edit or publish.
            btnDelect.setVisibility("2".equals(status) ? View.GONE : View.VISIBLE);

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.edit(data);
                }
            });
            btnEditDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.editDetails(data);
                }
            });
            btnPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only publish also hands over the row's position, read from getDataPosition
                    // at click time rather than at bind time.
                    if (callback != null) callback.publish(data, getDataPosition());
                }
            });
            btnLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.lookNumber(data);
                }
            });
            btnDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.delect(data);
                }
            });
        }
    }

    /**
     * Implemented by the page; each method receives the bound entity of the row that was clicked.
     */
    public interface Callback {
        void edit(ActiveEntity data);

        void editDetails(ActiveEntity data);

        void delect(ActiveEntity data);

        void publish(ActiveEntity data, int position);

        void lookNumber(ActiveEntity data);
    }
}
