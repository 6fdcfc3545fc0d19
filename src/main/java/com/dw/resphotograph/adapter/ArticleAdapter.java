/*
 * Shows article rows with cover, title and time, and passes a tapped row's article id to MyClick.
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
import com.dw.resphotograph.bean.ArticleBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 文章列表，点击由页面拉取详情后打开网页
 */
public class ArticleAdapter extends EasyRecyclerAdapter<ArticleBean> {

    public interface MyClick {
        void onDetail(String id);
    }

    /**
     * Null until setClick; taps are ignored while it is null.
     */
    MyClick click;

    public ArticleAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ArticleBean> {
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_article);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ArticleBean data) {
            super.setData(data);
            // Covers use the rounded loader with the empty-image placeholder, the same as the
            // event list.
            ImageLoad.loadRound(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            tvTitle.setText(data.getTitle());
            // The time shown is the article's addtime string as returned, without formatting.
            tvTime.setText(data.getAddtime());
            // Set again on each bind, so a recycled row reports the id of the article it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onDetail(data.getId());
                }
            });
        }
    }
}
