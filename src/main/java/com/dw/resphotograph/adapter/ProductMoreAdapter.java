package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ProductButtonBean;
import com.dw.resphotograph.widget.dialog.ProductMoreDialog;

import java.util.List;

/**
 * 作品“更多”弹窗的按钮：点击回报按钮类型并关闭弹窗
 */
public class ProductMoreAdapter extends BaseAdapter {
    Context context;
    List<ProductButtonBean> list;
    ProductMoreDialog.MoreClick click;
    ProductMoreDialog dialog;

    public ProductMoreAdapter(Context context, List<ProductButtonBean> list, ProductMoreDialog.MoreClick click, ProductMoreDialog dialog) {
        this.context = context;
        this.list = list;
        this.click = click;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return list.size();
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
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_product_more, parent, false);
        final ProductButtonBean bean = list.get(position);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(bean.getIcon());
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) click.onSelect(bean.getType());
            }
        });
        return view;
    }
}
