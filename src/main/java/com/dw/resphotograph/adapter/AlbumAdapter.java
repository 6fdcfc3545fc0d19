/*
 * Binds the uploaded images offered while making an album, loading each at a width of half the
 * usable screen.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UpImgBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 相册制作中可拖入模板的图片（瀑布流，按原图比例显示）
 */
public class AlbumAdapter extends EasyRecyclerAdapter<UpImgBean> {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<UpImgBean> {
        @BindView(R.id.ivImage)
        ImageView ivImage;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_album);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UpImgBean data) {
            super.setData(data);
            // Two columns inside the list's 16dp side paddings.
            int width = (DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 40)) / 2;
            // The width computed above is recomputed on every bind and passed to
            // loadOverrideRound. For example, a 1080px window where 40dp converts to 120px gives
            // (1080 - 120) / 2 = 480px.
            ImageLoad.loadOverrideRound(getContext(), width, ivImage, data.getShowUrl(), R.drawable.ic_default_empty);
        }
    }
}
