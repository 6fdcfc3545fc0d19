/*
 * Backs a grid of chosen images plus a trailing add cell, up to maxNum images. A maxNum of
 * ONLY_SHOW turns it into a read-only gallery with no add cell and no remove buttons. Callers
 * change the images through add, remove and clear, and each of these refreshes the grid. Taps come
 * back through OnHandleListener as add, remove or click by data position. Cell size comes from the
 * screen width and the host GridView's columns and spacing, so a GridView must be known before any
 * cell is bound, either from the constructor or from getView's parent.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Holds only real images. The add cell is never stored here and exists only through getCount.
     */
    private List<Object> list = new ArrayList<>();
    private Context context;
    private OnHandleListener onHandleListener;
    private int maxNum = 1;//最大数量
    private GridView gridView;
    private int addIcon = R.mipmap.ic_image_default;//添加按钮显示图标

    /**
     * Passed as maxNum for read-only display.
     */
    public final static int ONLY_SHOW = -1;

    /**
     * No GridView is set here, so getView takes it from its parent.
     */
    public ImageGridAdapter(Context context, int maxNum, int addIcon) {
        this.context = context;
        this.maxNum = maxNum;
        this.addIcon = addIcon;
    }

    public ImageGridAdapter(Context context, GridView gridView, int maxNum) {
        this.context = context;
        this.maxNum = maxNum;
        this.gridView = gridView;
    }

    public void addAll(List<Object> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Strings are stored as plain Objects and go to ImageLoad like any other item.
     */
    public void addAllToString(List<String> data) {
        if (data != null) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void add(Object data) {
        if (data != null) {
            list.add(data);
            notifyDataSetChanged();
        }
    }

    public List<Object> getAllData() {
        return list;
    }

    /**
     * An out-of-range position changes nothing, but the grid is still refreshed.
     */
    public void remove(int position) {
        if (list.size() > position)
            list.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Gives the slots left before the limit, never negative. With ONLY_SHOW (-1) this is 0.
     */
    public int getSurplus() {
        return (maxNum - list.size()) > 0 ? (maxNum - list.size()) : 0;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button while under the limit. With maxNum 3 and 2 images there
        // are 3 cells, the last being the add cell. With 3 images there are 3 cells and no add
        // cell.
        if (maxNum != ONLY_SHOW && list.size() < maxNum) {
            return list.size() + 1;
        }
        return list.size();
    }

    /**
     * Counts images only, unlike getCount, which may include the add cell.
     */
    public int getDataCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell's position.
        if (position < list.size() && list != null)
            return list.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        // Captures the host grid on first use so that setData can read its column count and
        // spacing.
        if (gridView == null && parent instanceof GridView)
            gridView = (GridView) parent;

        holder.setData(position);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.itemImage_image)
        ImageView image;
        @BindView(R.id.itemImage_remove)
        ImageView imageRemove;
        @BindView(R.id.itemImage_image_add)
        ImageView add;
        @BindView(R.id.relative_image)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(final int position) {
            // Screen width minus 32dp and the gaps between columns, split evenly across the
            // columns. On a 1080px screen at density 3, with 3 columns and 10px spacing, this
            // gives (1080 − 96 − 20) / 3 = 321px, which is used for both width and height so cells
            // stay square.
            int width = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 32) - gridView.getHorizontalSpacing() * (gridView.getNumColumns() - 1)) / gridView.getNumColumns();
            // The cast requires relativeLayout's parent in item_image_choose to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            relativeLayout.setLayoutParams(layoutParams);

            add.setImageResource(addIcon);

            // Positions below the list size are images. The one position past it is the add cell.
            if (position < list.size()) {
                ImageLoad.load(context, image, list.get(position), R.drawable.ic_default_icon);
                add.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                imageRemove.setVisibility(View.VISIBLE);
                // An image cell never shows the add icon; the remove button is hidden in read-only
                // mode.
                imageRemove.setVisibility(maxNum == ONLY_SHOW ? View.INVISIBLE : View.VISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                imageRemove.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on every bind, so a recycled cell reports its current
            // position rather than an old one.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onClick(position);
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onAdd();
                }
            });

            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandleListener != null)
                        onHandleListener.onRemove(position);
                }
            });

        }
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    /**
     * Positions passed to onRemove and onClick are indices into the image list.
     */
    public interface OnHandleListener {
        void onAdd();

        void onRemove(int position);

        void onClick(int position);
    }

}
