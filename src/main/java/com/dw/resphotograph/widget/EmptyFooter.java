/*
 * Adapter item view for RecyclerArrayAdapter that shows an icon and a message from the view_empty
 * layout. It uses the no-data icon and default text unless the three-argument constructor supplies
 * others. onCreateView inflates the layout. onBindView binds the fields through ButterKnife, then
 * sets a 10 dp top margin, the icon and the text.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;

/**
 * 描述：适配器为空时的布局
 */
public class EmptyFooter implements RecyclerArrayAdapter.ItemView {


    private Context context;
    @BindView(R.id.dataException_img)
    ImageView dataExceptionImg;
    @BindView(R.id.dataException_txt)
    TextView dataExceptionTxt;
    @BindView(R.id.dataException_linear)
    LinearLayout dataExceptionLinear;
    /**
     * These defaults are overwritten only by the three-argument constructor. They are applied in
     * onBindView.
     */
    int resid = R.drawable.ic_base_no_data;
    String text = "暂无数据 ~";
    public EmptyFooter(Context context) {
        this.context = context;

    }

    public EmptyFooter(Context context , int resid , String text) {
        this.context = context;
        this.resid = resid;
        this.text = text;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with a null root, so the layout parameters on the XML root are not applied
        // here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empty, null);
    }

    @Override
    public void onBindView(View headerView) {
        // Binding runs on every onBindView call, pointing the fields at the view passed in. The
        // returned Unbinder is not kept.
        ButterKnife.bind(this, headerView);
        // New WRAP_CONTENT parameters replace the container's XML parameters, so the top margin
        // set below is the only margin it keeps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtil.dip2px(context, 10), 0, 0);
        dataExceptionLinear.setLayoutParams(params);
        dataExceptionImg.setImageResource(resid);
        dataExceptionTxt.setText(text);
    }
}
