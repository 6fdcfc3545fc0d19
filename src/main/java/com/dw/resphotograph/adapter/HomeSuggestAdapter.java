/*
 * Feeds a list of suggestion groups to an AdapterView. Each row shows the group's name above a
 * one-row strip of images built from that group's own list. getView inflates a row, gives its
 * inner WrapHeightGridView a SuggestImageAdapter, and sizes the grid so that every image sits in a
 * single row. Tapping an image passes the id of that group item to the optional MySuggestClick
 * listener.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.widget.WrapHeightGridView;
import com.loper7.base.utils.DisplayUtil;

import java.util.List;

public class HomeSuggestAdapter extends BaseAdapter {

    Context context;
    List<HomeSuggestBean> list;
    MySuggestClick click;

    public HomeSuggestAdapter(List<HomeSuggestBean> list, Context context) {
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

    /**
     * convertView is never reused, so every call inflates a new row and builds a new inner
     * adapter.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_suggest, null);
        final HomeSuggestBean bean = list.get(position);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(bean.getName());
        WrapHeightGridView gridView = (WrapHeightGridView) view.findViewById(R.id.gridView);
        SuggestImageAdapter adapter = new SuggestImageAdapter(bean.getList(), context);
        gridView.setAdapter(adapter);
        changeGridView(gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With no listener set, image taps are ignored.
                if (click != null)
                    click.onItemClick(bean.getList().get(i).getId());
            }
        });
        return view;
    }


    // Lays all items out in a single row with fixed column width
    private void changeGridView(GridView gridView) {
        // Each cell takes 100dp plus 10dp of spacing. For 4 images at density 2 the width is 4 ×
        // (200 + 20) = 880px, which counts one spacing after the last image too. An empty group
        // gives zero width.
        int spacing = DisplayUtil.dip2px(getContext(), 100);
        int spacing3 = DisplayUtil.dip2px(getContext(), 10);

        int allWidth = gridView.getAdapter().getCount() * (spacing + spacing3);

        // These LinearLayout params require the grid's parent in item_home_suggest to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        gridView.setLayoutParams(params);

        gridView.setColumnWidth(spacing);
        gridView.setHorizontalSpacing(spacing3);
        gridView.setStretchMode(GridView.NO_STRETCH);
        // The column count equals the item count, so the images never wrap to a second row.
        gridView.setNumColumns(gridView.getAdapter().getCount());
    }

    public Context getContext() {
        return context;
    }

    public void setClick(MySuggestClick click) {
        this.click = click;
    }

    public interface MySuggestClick {
        void onItemClick(String id);
    }
}
