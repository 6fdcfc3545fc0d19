package com.dw.resphotograph.widget.gridgallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Category cells laid out as pages of row × column grids that swipe sideways; a tap runs the
 * cell's own listener with its position in the whole list.
 */
public class GridViewGallery extends LinearLayout {
    private ViewPager viewPager;
    private int row = 2;
    private int numCol = 4;
    private List<ChannelInfoBean> list = new ArrayList<>();

    public GridViewGallery(Context context) {
        this(context, null);
    }

    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setNumCol(int numCol) {
        this.numCol = numCol;
    }

    public void setList(List<ChannelInfoBean> list) {
        this.list = list == null ? new ArrayList<ChannelInfoBean>() : list;
        int rows = Math.min(row, (this.list.size() + numCol - 1) / numCol);
        // A ViewPager does not measure its pages, so its height is set from the cell height.
        int cellHeight = (int) (80 * getResources().getDisplayMetrics().density);
        viewPager.getLayoutParams().height = Math.max(rows, 1) * cellHeight;
        viewPager.setAdapter(new GalleryAdapter());
    }

    private class GalleryAdapter extends PagerAdapter {
        private int pageSize() {
            return row * numCol;
        }

        @Override
        public int getCount() {
            return (list.size() + pageSize() - 1) / pageSize();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int start = page * pageSize();
            final int end = Math.min(start + pageSize(), list.size());
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(numCol);
            gridView.setSelector(android.R.color.transparent);
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return end - start;
                }

                @Override
                public Object getItem(int position) {
                    return list.get(start + position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_grid_menu, parent, false);
                    ChannelInfoBean bean = list.get(start + position);
                    ImageLoad.loadCircle(getContext(), (ImageView) view.findViewById(R.id.iv_icon), bean.getIcon(), R.drawable.ic_default_icon);
                    ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
                    return view;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChannelInfoBean bean = list.get(start + position);
                    if (bean.getOnClickListener() != null) {
                        bean.getOnClickListener().ongvItemClickListener(start + position);
                    }
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
