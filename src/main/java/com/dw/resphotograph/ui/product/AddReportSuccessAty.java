/*
 * Fills the shared result layout with the report-sent title and thanks text, and leaves when done
 * is tapped; it needs no data or listeners.
 */
package com.dw.resphotograph.ui.product;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

/**
 * Shown after a report has been sent.
 */
public class AddReportSuccessAty extends BaseActivity {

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
        titleBar.setTitleText("举报成功");
        tvResultTitle.setText("举报已提交");
        tvResultDesc.setText("感谢您的反馈，我们会尽快核实处理");
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked(View view) {
        // Returns to the screen that opened it, by way of backHelper.
        backHelper.backward();
    }
}
