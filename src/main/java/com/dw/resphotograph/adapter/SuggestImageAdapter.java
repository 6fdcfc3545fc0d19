/*
 * Supplies one row of suggested items to an AdapterView, each cell a rounded image with a caption
 * that joins title and price. Cells are reused through convertView and fully rebound on each call.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.loper7.base.utils.img.ImageLoad;

import java.util.List;

/**
 * 推荐分组里的一行图片（标题 + 价格）
 */
public class SuggestImageAdapter extends BaseAdapter {
    List<HomeSuggestBean.ListBean> list;
    Context context;

    public SuggestImageAdapter(List<HomeSuggestBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getView and getItem are never asked for a position
        // in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_image_title, parent, false);
        HomeSuggestBean.ListBean bean = list.get(position);
        ImageLoad.loadRound(context, (ImageView) view.findViewById(R.id.img_face), bean.getIcon(), R.drawable.ic_default_empty);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTitle() + "  ¥" + bean.getPrice());
        return view;
    }
}
