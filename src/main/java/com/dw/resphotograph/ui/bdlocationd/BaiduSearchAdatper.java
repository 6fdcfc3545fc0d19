/*
 * Adapts a list of Baidu place suggestions to rows inflated from the given layout, which must
 * contain tv_name and tv_address. The list is kept as passed, so changes its owner makes show once
 * the adapter is notified.
 */
package com.dw.resphotograph.ui.bdlocationd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.resphotograph.R;

import java.util.List;

/**
 * Rows of place suggestions: the place name, then its city and district.
 */
public class BaiduSearchAdatper extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.SuggestionInfo> list;
    private int layoutId;

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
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
        // Positions double as ids; rows have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and overwritten below, so every field shown must be
        // set on every call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        SuggestionResult.SuggestionInfo info = list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getKey());
        ((TextView) view.findViewById(R.id.tv_address)).setText(info.getCity() + info.getDistrict());
        return view;
    }
}
