/*
 * Lists the user's followers in the shared item_friends layout and reports taps on a portrait or
 * the follow button to OnHandlerListener by list position. The follow label shows whether the
 * follow is mutual, and the layout's more-works link is hidden here.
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
import com.dw.resphotograph.bean.FriendsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我的粉丝
 */
public class MyFansAdapter extends EasyRecyclerAdapter<FriendsBean> {
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnHandlerListener onHandlerListener;

    public MyFansAdapter(Context context) {
        super(context);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<FriendsBean> {
        @BindView(R.id.iv_portrait)
        ImageView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_signature)
        TextView tvSignature;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_works_more)
        TextView tvWorksMore;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friends);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FriendsBean data) {
            super.setData(data);
            ImageLoad.loadCircle(getContext(), ivPortrait, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getName());
            tvSignature.setText(data.getSignature());
            // isMutual true shows the mutual-follow label; false shows the plain follow label.
            tvFocus.setText(data.isMutual() ? "相互关注" : "关注");
            // Hidden on every bind, because MyFocusAdapter shows this same view in the shared
            // layout.
            tvWorksMore.setVisibility(View.GONE);
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so the owner looks up the current
                    // FriendsBean itself.
                    if (onHandlerListener != null) onHandlerListener.onClickPortrait(getDataPosition());
                }
            });
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) onHandlerListener.onClickFocus(getDataPosition());
                }
            });

        }
    }

    /**
     * Receives data positions, not beans, so callers get the item from the adapter's data.
     */
    public interface OnHandlerListener {
        void onClickPortrait(int position);

        void onClickFocus(int position);
    }
}
