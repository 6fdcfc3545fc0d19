/*
 * Shows a list of amount strings as cells and highlights at most the one whose position equals
 * select. The screen calls setSelect with an index, or -1 to clear the highlight, and that redraw
 * makes getView repaint every visible cell.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dw.resphotograph.R;

import java.util.List;

/**
 * 打赏金额选项；setSelect 标出与输入金额一致的一项（-1 不标）
 */
public class PayAmountAdapter extends BaseAdapter {
    List<String> list;
    Context context;
    /**
     * -1 matches no position, so nothing is highlighted until setSelect is called.
     */
    private int select = -1;

    public PayAmountAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds the visible cells, which clears the old highlight as well as
     * drawing the new one. An index outside the list highlights nothing.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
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
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_pay_amount, parent, false);
        TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        // The unit text is appended to the raw entry, so an entry "10" shows as 10 followed by the
        // unit.
        tvAmount.setText(list.get(position) + "元");
        // Both colours are reset on every call because convertView may come from a highlighted
        // cell. With select 2, position 2 gets white text on the accent colour and every other
        // position gets black text on the background colour.
        boolean selected = position == select;
        tvAmount.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorTextWhite : R.color.colorTextBlack));
        tvAmount.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.colorAccent : R.color.colorBackGround));
        return view;
    }
}
