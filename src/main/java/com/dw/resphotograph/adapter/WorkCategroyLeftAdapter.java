/*
 * Renders the first-level service categories as a selectable column. The adapter keeps one
 * selected index. setSelectPosition stores it and redraws every row, and each ViewHolder compares
 * its own data position with that index when bound to choose its text colour and background.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PublishData;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 服务一级分类；选中项高亮，无发布权限的分类显示为灰色
 */
public class WorkCategroyLeftAdapter extends EasyRecyclerAdapter<PublishData.CateListEntity> {
    /**
     * -1 means no row is selected, since no data position is negative.
     */
    private int selectPosition = -1;

    public WorkCategroyLeftAdapter(Context context) {
        super(context);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is needed so the old row loses its highlight as well as the new row
        // gaining it.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<PublishData.CateListEntity> {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_categroy_left);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PublishData.CateListEntity data) {
            super.setData(data);
            tvName.setText(data.getName());
            // getDataPosition is compared with selectPosition, so callers must store the index in
            // the same terms that getDataPosition reports.
            boolean selected = getDataPosition() == selectPosition;
            // Unusable categories are always grey, even when selected; otherwise the selected row
            // is accent-coloured and the rest black.
            int color = !data.isUsable() ? R.color.colorTextGray : selected ? R.color.colorAccent : R.color.colorTextBlack;
            tvName.setTextColor(ContextCompat.getColor(getContext(), color));
            // The background follows selection alone, so a selected unusable category still gets
            // the white background.
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.colorBackGround));
        }
    }
}
