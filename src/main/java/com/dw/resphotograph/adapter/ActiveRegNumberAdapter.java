/*
 * Lists the people signed up for an event session, showing each one's portrait, name, mobile
 * number and status text. Agree, refuse and portrait taps go to a Callback. The raw status code
 * decides whether the two decision buttons show.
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
import com.dw.resphotograph.bean.ActiveRegNumberEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 活动场次报名人员：同意（3）/拒绝（5）后不再显示操作按钮
 */
public class ActiveRegNumberAdapter extends EasyRecyclerAdapter<ActiveRegNumberEntity> {
    /**
     * May stay null; every click checks it, so taps are ignored until setCallback.
     */
    private Callback callback;

    public ActiveRegNumberAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ActiveRegNumberEntity> {
        @BindView(R.id.ivHeader)
        ImageView ivHeader;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMobile)
        TextView tvMobile;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.btnAgree)
        HButton btnAgree;
        @BindView(R.id.btnRefuse)
        HButton btnRefuse;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_reg_number);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ActiveRegNumberEntity data) {
            super.setData(data);
            ImageLoad.loadCircle(getContext(), ivHeader, data.getMember_portrait(), R.drawable.ic_default_header);
            tvName.setText(data.getMember_name());
            tvMobile.setText(data.getMobile_number());
            // The status text comes from the entity's status_name, not from the status code used
            // below.
            tvStatus.setText(data.getStatus_name());
            // For example, status "3" or "5" hides both buttons; any other value, including null,
            // shows them, since equals is called on the literal.
            boolean handled = "3".equals(data.getStatus()) || "5".equals(data.getStatus());
            // Both visibilities are set on every bind, so a recycled row does not keep the buttons
            // of an entry that was handled.
            btnAgree.setVisibility(handled ? View.GONE : View.VISIBLE);
            btnRefuse.setVisibility(handled ? View.GONE : View.VISIBLE);
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.agree(data);
                }
            });
            btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.refuse(data);
                }
            });
            // Tapping the portrait, not the whole row, leads to the person's data.
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.intoPersonalData(data);
                }
            });
        }
    }

    public interface Callback {
        void agree(ActiveRegNumberEntity data);

        void refuse(ActiveRegNumberEntity data);

        void intoPersonalData(ActiveRegNumberEntity data);
    }
}
