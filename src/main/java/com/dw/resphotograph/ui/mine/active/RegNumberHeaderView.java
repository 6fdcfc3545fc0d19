/*
 * Provides the header of the registration list, showing the field's join count over its total
 * number, for example "3/10" when join_number is 3 and number is 10. The view is inflated on each
 * onCreateView call, but binding and setting the text happen only on the first onBindView.
 */
package com.dw.resphotograph.ui.mine.active;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.FieldEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RegNumberHeaderView implements RecyclerArrayAdapter.ItemView {

    private FieldEntity entity;
    private View rootView;
    private Context mContext;

    @BindView(R.id.tvNum)
    TextView tvNum;

    public RegNumberHeaderView(FieldEntity entity) {
        this.entity = entity;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_my_active_reg_number, null);
        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // Later binds return at once, so the count text is not refreshed if entity changes
        // afterwards.
        if (rootView != null) return;
        rootView = headerView;
        ButterKnife.bind(this, rootView);

        tvNum.setText(entity.getJoin_number() + "/" + entity.getNumber());
    }
}
