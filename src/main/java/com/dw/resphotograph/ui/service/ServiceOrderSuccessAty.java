/*
 * Confirms a placed service order and lets the user share it. The order code comes from the
 * intent, and a share extra of "no" hides the share section. Tapping share asks the presenter for
 * the order's share data. The answer arrives in getShare, which passes its fields to
 * WxShareUtil.shareMiniProgram.
 */
package com.dw.resphotograph.ui.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.OrderShareBean;
import com.dw.resphotograph.presenter.MPayCollection;
import com.dw.resphotograph.utils.WxShareUtil;
import com.dw.resphotograph.widget.HButton;
import com.ixvirel.basemvp.BaseMvpActivity;

public class ServiceOrderSuccessAty extends BaseMvpActivity<MPayCollection.SuccessView, MPayCollection.SuccessPresenter> implements MPayCollection.SuccessView {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.tv_share)
    HButton tvShare;

    /**
     * Order code from the intent; the share request is made for this order.
     */
    String code;

    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_service_order_success;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
    }


    @Override
    protected void initView() {
        // TextUtils.equals handles null, so a missing share extra leaves the share controls
        // visible. INVISIBLE keeps their layout space, so the rest of the page does not shift.
        if (TextUtils.equals("no", getIntent().getStringExtra("share"))) {
            linearShare.setVisibility(View.INVISIBLE);
            tvShare.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.img_close, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_share:
                // Sharing waits for the presenter's reply; nothing is shared until getShare is
                // called.
                presenter.getOrderShare(code);
                break;
        }
    }

    @Override
    public MPayCollection.SuccessPresenter initPresenter() {
        return new MPayCollection.SuccessPresenter();
    }

    @Override
    public void getShare(OrderShareBean data) {
        WxShareUtil.shareMiniProgram(context, data.getShare_icon(), data.getXcxAppId(), data.getXcxPagePath(), data.getShare_title(), data.getShare_desc(), data.getUrl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the onViewClicked handler to this activity.
        ButterKnife.bind(this);
    }
}
