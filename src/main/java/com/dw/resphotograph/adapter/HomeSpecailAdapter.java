/*
 * Feeds a list-style AdapterView with special topics, each shown as a banner image and a name from
 * item_home_special. The list is kept as the reference passed in, so changes to it show after the
 * host calls notifyDataSetChanged.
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
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.loper7.base.utils.img.ImageLoad;

import java.util.List;

/**
 * 约拍首页专题列表（横幅图 + 名称）
 */
public class HomeSpecailAdapter extends BaseAdapter {
    List<HomeSpecialBean> list;
    Context context;

    public HomeSpecailAdapter(List<HomeSpecialBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so no rows are requested.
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
        // Reuses the recycled row when one is given; otherwise it inflates with the parent for
        // layout params but without attaching, as an adapter row must.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_home_special, parent, false);
        HomeSpecialBean bean = list.get(position);
        ImageLoad.load(context, (ImageView) view.findViewById(R.id.img_face), bean.getIcon());
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getName());
        return view;
    }
}
