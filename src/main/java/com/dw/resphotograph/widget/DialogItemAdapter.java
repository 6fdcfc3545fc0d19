/*
 * Binds plain strings into dialog rows and colours a row with the accent colour when it matches
 * the chosen position or the chosen text. Either kind of match is enough.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Rows of the item-choice dialog; the chosen row (by position or by text) is highlighted.
 */
public class DialogItemAdapter extends EasyRecyclerAdapter<String> {
    /**
     * -1 matches no data position, so position highlighting stays off until choosePosition is
     * called.
     */
    private int choosePosition = -1;
    /**
     * Empty turns text matching off. The isEmpty check in setData keeps an empty row from matching
     * it.
     */
    private String chooseValue = "";

    public DialogItemAdapter(Context context) {
        super(context);
    }

    public void choosePosition(int position) {
        // Every row is rebound, so the old highlight is cleared as the new one is set.
        this.choosePosition = position;
        notifyDataSetChanged();
    }

    public void chooseValue(String value) {
        this.chooseValue = value;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_item)
        TextView tvItem;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvItem.setText(data);
            // Position and value are independent: choosing position 2 and text "A" highlights both
            // the third row and any row reading "A".
            boolean chosen = getDataPosition() == choosePosition
                    || (!TextUtils.isEmpty(chooseValue) && chooseValue.equals(data));
            tvItem.setTextColor(ContextCompat.getColor(getContext(), chosen ? R.color.colorAccent : R.color.colorTextBlack));
        }
    }
}
