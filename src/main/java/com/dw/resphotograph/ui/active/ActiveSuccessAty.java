/*
 * A fixed confirmation screen after a paid event sign-up: set titles and text, and a done button
 * that goes back through backHelper. It reads no extras and loads nothing.
 */
package com.dw.resphotograph.ui.active;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

/**
 * Shown after an event sign-up has been paid.
 */
public class ActiveSuccessAty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.tv_result_desc)
    TextView tvResultDesc;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_result_success;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("报名成功");
        tvResultTitle.setText("报名成功");
        tvResultDesc.setText("您已成功报名该活动，可在我的活动订单中查看");
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked(View view) {
        // No result is set, so the screen that opened this one gets no data from it.
        backHelper.backward();
    }
}
