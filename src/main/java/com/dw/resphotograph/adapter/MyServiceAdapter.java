/*
 * Lists services the user has published, with cover, title, category, price and sales count. Its
 * edit, shelf and delete buttons are routed to Callback. The shelf button's label and visibility
 * follow the string status code: "2" offers taking down, "1" offers putting up, and any other
 * status hides the button.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ServiceEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 我发布的服务：status 1已下架 2已上架
 */
public class MyServiceAdapter extends EasyRecyclerAdapter<ServiceEntity> {
    /**
     * Null until setCallback is called; each button checks it when tapped.
     */
    private Callback callback;

    public MyServiceAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ServiceEntity> {
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvSale)
        TextView tvSale;
        @BindView(R.id.btnEdit)
        HButton btnEdit;
        @BindView(R.id.btnShelf)
        HButton btnShelf;
        @BindView(R.id.btnDelect)
        HButton btnDelect;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_service);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ServiceEntity data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), ivCover, data.getIcon(), R.drawable.ic_default_icon);
            tvTitle.setText(data.getTitle());
            tvCategory.setText(data.getCategory_name());
            // The currency sign is put before the raw price value, with no formatting.
            tvPrice.setText("¥" + data.getPrice());
            tvSale.setText("已售 " + data.getSale_num());
            String status = data.getStatus();
            // Comparing with the literal first means a null status gives the put-up label without
            // throwing.
            btnShelf.setText("2".equals(status) ? "下架" : "上架");
            // Example: status "3" hides the shelf button, while edit and delete stay shown.
            btnShelf.setVisibility("1".equals(status) || "2".equals(status) ? View.VISIBLE : View.GONE);
            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.edit(data);
                }
            });
            btnShelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shelf also gets the row position, read when tapped.
                    if (callback != null) callback.shelf(data, getDataPosition());
                }
            });
            btnDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.delect(data);
                }
            });
        }
    }

    /**
     * edit and delect get the bean alone; shelf also gets the position.
     */
    public interface Callback {
        void edit(ServiceEntity data);

        void shelf(ServiceEntity data, int position);

        void delect(ServiceEntity data);
    }
}
