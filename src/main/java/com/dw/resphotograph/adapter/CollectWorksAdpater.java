/*
 * Shows favourited works as a two-column grid of rounded covers, each with a cancel label. The
 * cover tap and the cancel tap both report only the data position to the OnHandleListener. Each
 * bind works out the column width from the screen width, then loads the cover image with that
 * width.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.widget.RoundImageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 收藏的作品（两列）：点击查看作品，可取消收藏
 */
public class CollectWorksAdpater extends EasyRecyclerAdapter<UserWorksBean> {
    /**
     * Optional. Both taps check it for null, so they are dropped until a listener is set.
     */
    private OnHandleListener onHandleListener;

    public CollectWorksAdpater(Context context) {
        super(context);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<UserWorksBean> {
        @BindView(R.id.ivCover)
        RoundImageView ivCover;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_works);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UserWorksBean data) {
            super.setData(data);
            // Column width is the screen width minus 44dp of margins and gaps, split in two.
            // Example: on a 1080px screen where 44dp converts to 132px, (1080 - 132) / 2 = 474px.
            int itemWidth = (DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(getContext(), 44)) / 2;
            ImageLoad.loadOverrideRound(getContext(), itemWidth, ivCover, data.getIcon(), R.drawable.ic_default_empty);
            // Only the cover is clickable here, not the whole row as in the other collect lists.
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) onHandleListener.onClick(getDataPosition());
                }
            });
            // The cancel label reports the position read at tap time, so it stays correct after
            // earlier rows are removed and the list is shifted.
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
