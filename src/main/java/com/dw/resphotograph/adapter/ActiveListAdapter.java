/*
 * Shows event rows with cover, title, start time, address and price, and reports a tapped row's
 * event id through MyClick.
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
import com.dw.resphotograph.bean.ActiveBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 活动列表，点击进入活动详情
 */
public class ActiveListAdapter extends EasyRecyclerAdapter<ActiveBean.ListBean> {

    public interface MyClick {
        void onDetail(String id);
    }

    /**
     * Package-private and may be null; taps do nothing until setClick is called.
     */
    MyClick click;

    public ActiveListAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ActiveBean.ListBean> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_active_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ActiveBean.ListBean data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getStart_time());
            tvAddress.setText(data.getAddress());
            // The price is shown after a ¥ sign exactly as the entity returns it, with no
            // formatting.
            tvPrice.setText("¥" + data.getPrice());
            // The listener is replaced on each bind, so a recycled row reports the id of the event
            // it now shows; only the id is passed, not the entity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onDetail(data.getId());
                }
            });
        }
    }
}
