/*
 * Binds a list of work cards to rows that show the card's first image, a share status and a time.
 * Save and share taps go to a Callback that the screen registers. Each row's click listeners
 * capture the entity bound at that time, so a tap reports the card that row was showing when it
 * was last bound.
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
import com.dw.resphotograph.bean.CWorksCardEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我的作品卡：显示卡片首图，可保存或分享
 */
public class CMyWorksCardAdapter extends EasyRecyclerAdapter<CWorksCardEntity> {
    /**
     * Optional. Every tap checks it for null, so taps are ignored until setCallback is called.
     */
    private Callback callback;

    public CMyWorksCardAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<CWorksCardEntity> {
        @BindView(R.id.ivCard)
        ImageView ivCard;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.btnSave)
        HButton btnSave;
        @BindView(R.id.btnShare)
        HButton btnShare;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_works_card);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final CWorksCardEntity data) {
            super.setData(data);
            // A null image list and an empty one both count as no image, and get(0) is reached
            // only when this is true.
            boolean hasImage = data.getImage() != null && data.getImage().size() > 0;
            // With no image an empty string goes to the loader, and the row falls back to
            // ic_default_empty.
            ImageLoad.load(getContext(), ivCard, hasImage ? data.getImage().get(0) : "", R.drawable.ic_default_empty);
            // Only the exact string "2" shows as 已分享. Any other value, null included, shows 未分享.
            tvShare.setText("2".equals(data.getIsShare()) ? "已分享" : "未分享");
            tvTime.setText(data.getAddtime());
            // Saving and sharing use the first image, so a card without images offers neither.
            btnSave.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            // Both buttons are reset on every bind because rows are recycled. Without this, a card
            // without images could keep buttons left visible by an earlier card.
            btnShare.setVisibility(hasImage ? View.VISIBLE : View.GONE);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.save(data);
                }
            });
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // matches where the row sits at that moment.
                    if (callback != null) callback.share(data, getDataPosition());
                }
            });
        }
    }

    /**
     * save receives only the entity; share receives the entity and its current data position.
     */
    public interface Callback {
        void save(CWorksCardEntity data);

        void share(CWorksCardEntity data, int position);
    }
}
