/*
 * Splits categories across the pages of a ViewPager, each page a five-column GridView built when
 * the pager asks for it. Callers divide the categories into pages themselves and call add once per
 * page, and clear empties the pager. Taps go to the Callback with the entity and an overall index,
 * which assumes every earlier page holds ten entries.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategroyEntity;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品分类菜单：每页一个五列网格（最多十项），左右翻页
 */
public class GridMenuAdapter extends PagerAdapter {
    private Context context;
    /**
     * Each inner list is one page, kept in the order that add was called.
     */
    private List<List<CategroyEntity>> pages = new ArrayList<>();
    /**
     * Optional. Grid taps do nothing while it is null.
     */
    private Callback callback;

    public GridMenuAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Adds one page.
     */
    public void add(List<CategroyEntity> page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    public void clear() {
        pages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // add and clear also change pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int page) {
        // A new grid is built each time a page is instantiated. Page views are never reused.
        GridView gridView = new GridView(context);
        gridView.setNumColumns(5);
        gridView.setSelector(android.R.color.transparent);
        // Captured for this page, so the grid's adapter and click listener always read this page's
        // list.
        final List<CategroyEntity> list = pages.get(page);
        gridView.setAdapter(new BaseAdapter() {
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
                // Reuses convertView when the grid offers one. The views are looked up by id on
                // every call because no holder is cached.
                View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_grid_menu, parent, false);
                CategroyEntity bean = list.get(position);
                ImageLoad.loadCircle(context, (ImageView) view.findViewById(R.id.iv_icon), bean.getIcon(), R.drawable.ic_default_icon);
                ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
                return view;
            }
        });
        // Example: tapping the third cell (position 2) on the second page (page 1) reports 1 * 10
        // + 2 = 12.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the position across all pages: pages before this one hold ten entries each.
                if (callback != null) callback.itemClick(list.get(position), page * 10 + position);
            }
        });
        // The grid itself is returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view returned by instantiateItem is all the cleanup a page needs.
        container.removeView((View) object);
    }

    public interface Callback {
        void itemClick(CategroyEntity bean, int pos);
    }
}
