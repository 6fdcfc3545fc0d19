/*
 * Shows report reasons as tappable labels. Each label starts with the gray background. When
 * tapped, it hands its text and its own TextView to the MyClick set by the screen, so the screen
 * can restyle that label directly.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.resphotograph.R;

import java.util.List;

/**
 * 举报原因标签，点击由页面切换选中样式
 */
public class ProductReportAdapter extends BaseAdapter {
    List<String> list;
    Context context;
    /**
     * Null until setClick is called. Taps on labels are ignored while it is null.
     */
    MyClick click;

    public ProductReportAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setClick(MyClick click) {
        this.click = click;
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
        // Never reused, so the highlight the screen puts on a label stays with it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_mark, parent, false);
        final TextView tvMark = (TextView) view.findViewById(R.id.tv_mark);
        final String name = list.get(position);
        tvMark.setText(name);
        // Every fresh view starts gray. Any highlight is applied afterwards by the screen through
        // the TextView it receives.
        tvMark.setBackgroundResource(R.drawable.shape_report_gray);
        tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the view itself lets the screen change the label's background without
                // the adapter tracking which reason is selected.
                if (click != null) click.onItem(name, tvMark);
            }
        });
        return view;
    }

    /**
     * name is the list entry shown on the label, and tvMark is the label view that was tapped.
     */
    public interface MyClick {
        void onItem(String name, TextView tvMark);
    }
}
