/*
 * Manages the picker grid for publishing works. The grid holds chosen File images plus at most one
 * trailing non-File entry that serves as the add cell. addItem and removeItem keep that add cell
 * last, and present only while fewer than MAX images are chosen, and each change redraws through
 * notifyDataSetChanged. Taps on the add cell and on an image's remove icon only go to Callback;
 * the adapter changes nothing on a tap.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布作品的图片：File 为已选图片，"" 为末尾的添加格，最多 20 张
 */
public class ImageAdapter extends EasyRecyclerAdapter<Object> {
    /**
     * Caps chosen images at 20; getMax exposes the same value.
     */
    private static final int MAX = 20;
    private Callback callback;

    public ImageAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getMax() {
        return MAX;
    }

    /**
     * The chosen images, without the add cell.
     */
    public List<File> getSelectImg() {
        // Builds a fresh list on every call by keeping only File entries, so the add cell is never
        // included.
        List<File> files = new ArrayList<>();
        for (Object o : getAllData()) {
            if (o instanceof File) files.add((File) o);
        }
        return files;
    }

    private boolean hasAddCell() {
        int count = getCount();
        // An empty list has no add cell; any non-File last entry counts as one.
        return count > 0 && !(getItem(count - 1) instanceof File);
    }

    /**
     * Inserts an image before the add cell; at the maximum the add cell goes away.
     */
    public void addItem(File file) {
        // When the cap is already reached, the file is dropped without notice.
        if (getSelectImg().size() >= MAX) return;
        // addItem never creates the add cell: on a list without one, the file is simply appended,
        // so an add cell exists only if it was already there or removeItem restored it.
        if (hasAddCell()) {
            getAllData().add(getCount() - 1, file);
        } else {
            getAllData().add(file);
        }
        // Example: with 19 images plus the add cell, adding one gives 20, so the add cell at index
        // 20 is removed and the grid shows only images.
        if (getSelectImg().size() >= MAX && hasAddCell()) {
            getAllData().remove(getCount() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes an image; below the maximum the add cell comes back.
     */
    public void removeItem(int position) {
        if (position < 0 || position >= getCount()) return;
        getAllData().remove(position);
        // Example: with 20 images and no add cell, removing one leaves 19, so "" is appended as
        // the add cell again.
        if (!hasAddCell() && getSelectImg().size() < MAX) {
            getAllData().add("");
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<Object> {
        @BindView(R.id.itemImage_image)
        ImageView image;
        @BindView(R.id.itemImage_remove)
        ImageView imageRemove;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_image_edit);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final Object data) {
            super.setData(data);
            // Four square cells per row inside 16dp side paddings.
            int width = (DisplayUtil.getWindowWidth(getContext()) - DisplayUtil.dip2px(getContext(), 56)) / 4;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = width;
            lp.height = width;
            itemView.setLayoutParams(lp);
            final boolean isImage = data instanceof File;
            if (isImage) {
                ImageLoad.load(getContext(), image, data, R.drawable.ic_default_icon);
            } else {
                image.setImageResource(R.mipmap.ic_image_default);
            }
            imageRemove.setVisibility(isImage ? View.VISIBLE : View.GONE);
            // Image cells get no tap handler; only the add cell triggers callback.add.
            image.setOnClickListener(isImage ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.add();
                }
            });
            imageRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it follows the row's current place
                    // after inserts and removals.
                    if (callback != null) callback.delect(getDataPosition());
                }
            });
        }
    }

    public interface Callback {
        void delect(int position);

        void add();
    }
}
