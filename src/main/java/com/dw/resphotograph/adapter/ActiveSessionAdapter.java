/*
 * Shows session items as single text rows. Only sessions with time status "2" are enabled and
 * display their time range; the rest read as closed for registration. Rows report clicks by
 * position through an optional MyClick listener. Highlighting follows each item's isSelected flag,
 * so the caller changes that flag and then refreshes the list.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MActiveDetailBean;

import java.util.List;

public class ActiveSessionAdapter extends BaseAdapter {
    List<MActiveDetailBean.ItemsBean> list;
    Context context;
    MyClick click;

    public ActiveSessionAdapter(List<MActiveDetailBean.ItemsBean> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so each row starts from the layout defaults rather
        // than from a recycled state.
        View view = LayoutInflater.from(context).inflate(R.layout.item_active_session, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        MActiveDetailBean.ItemsBean itemsBean = list.get(position);
        // Disabled with the unselected background is the default; only the status "2" branch
        // re-enables the row and may switch to the selected background.
        view.setEnabled(false);
        tvTitle.setBackgroundResource(R.drawable.shape_active_session);
        if ("2".equals(itemsBean.getTime_status())) {
            view.setEnabled(true);
            tvTitle.setText(itemsBean.getName()+"："+itemsBean.getStart_time()+" 至 "+itemsBean.getEnd_time());
            if (itemsBean.isSelected()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextBlue));
                tvTitle.setBackgroundResource(R.drawable.shape_active_session_sel);
            }else
            tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextGrayDark));
        } else {
            tvTitle.setText(itemsBean.getName()+"：报名已结束");
            tvTitle.setTextColor(context.getResources().getColor(R.color.colorTextGray));
        }
        // A disabled view does not deliver clicks, so only status "2" rows reach onItem.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click is optional; with no listener set, taps do nothing.
                if (click != null) {
                    click.onItem(position);
                }
            }
        });
        return view;
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onItem(int p);
    }
}
