/*
 * Lists users who commented on a work, showing avatar, name, time and comment text, with the
 * amount line hidden. Tapping the avatar passes the commenter's member id to the MyClick set by
 * the screen. The like and pay adapters use the same item_product_user layout and
 * ProductCommentBean; they differ only in which of tvContent and tvAmount is shown.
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
import com.dw.resphotograph.bean.ProductCommentBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 作品评论用户，点击头像进入其主页
 */
public class ProductCommentAdapter extends EasyRecyclerAdapter<ProductCommentBean> {

    /**
     * Implemented by the screen. It receives the member id of the tapped avatar.
     */
    public interface MyClick {
        void onInfo(String memberId);
    }

    /**
     * Checked at tap time, so it may be set after rows are bound. While it is null, taps do
     * nothing.
     */
    MyClick click;

    public ProductCommentAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ProductCommentBean> {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_user);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ProductCommentBean data) {
            super.setData(data);
            ImageLoad.loadCircle(getContext(), imgHead, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            tvTime.setText(data.getAddtime());
            tvContent.setText(data.getContent());
            // Both optional lines are set on every bind. A row then looks the same whatever the
            // layout's defaults or the holder's previous row.
            tvContent.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.GONE);
            // A new listener is attached on each bind and captures this row's bean. A recycled
            // holder therefore reports the member it now shows, not an earlier one.
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onInfo(data.getMember_id());
                }
            });
        }
    }
}
