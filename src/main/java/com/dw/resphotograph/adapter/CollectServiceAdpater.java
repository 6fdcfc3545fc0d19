/*
 * Lists favourited services with a rounded cover, a title and a price. A row tap and a tap on the
 * cancel label are reported to an OnHandleListener by data position only. It shares the
 * item_collect layout with the favourited-activities list and binds the same views in the same
 * way.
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
import com.dw.resphotograph.bean.CollectServiceBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 收藏的服务：点击查看详情，可取消收藏
 */
public class CollectServiceAdpater extends EasyRecyclerAdapter<CollectServiceBean> {
    /**
     * Null until setOnHandleListener is called. While it is null, both row taps and cancel taps
     * are ignored.
     */
    private OnHandleListener onHandleListener;

    public CollectServiceAdpater(Context context) {
        super(context);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CollectServiceBean> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(CollectServiceBean data) {
            super.setData(data);
            // The cover is drawn with rounded corners, and ic_default_icon is the fallback image.
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            // The ¥ sign is added here, so the entity's price must not already include one.
            // Example: 50 shows as ¥50.
            tvPrice.setText("¥" + data.getPrice());
            // Replaced on each bind so a recycled view never reports for its previous service. The
            // position is taken when the tap occurs.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) onHandleListener.onClick(getDataPosition());
                }
            });
            // The label has its own listener, so the tap goes to onCancelCollect and does not also
            // trigger the row's onClick.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) onHandleListener.onCancelCollect(getDataPosition());
                }
            });
        }
    }

    public interface OnHandleListener {
        void onClick(int position);

        void onCancelCollect(int position);
    }
}
