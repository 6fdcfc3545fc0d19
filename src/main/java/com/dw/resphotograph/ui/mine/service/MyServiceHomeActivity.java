/*
 * Shows two counts for the user's services, published services and service sales orders, and opens
 * the matching list screen when either row is tapped. Data is requested from the presenter on
 * every onStart. The returned user info is stored through LoginManager before the counts are
 * written.
 */
package com.dw.resphotograph.ui.mine.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.presenter.CMyServiceHomeCollection;
import com.dw.resphotograph.ui.mine.service.order.MyServiceOrderActivity;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class MyServiceHomeActivity extends BaseMvpActivity<CMyServiceHomeCollection.View, CMyServiceHomeCollection.Presenter> implements CMyServiceHomeCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvServicePublishNum)
    TextView tvServicePublishNum;
    @BindView(R.id.llServicePublish)
    LinearLayout llServicePublish;
    @BindView(R.id.tvServiceOrderNum)
    TextView tvServiceOrderNum;
    @BindView(R.id.llServiceOrder)
    LinearLayout llServiceOrder;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_my_service_home;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onStart() {
        // Fetching in onStart rather than once means the counts refresh each time the user comes
        // back from MyServiceActivity or MyServiceOrderActivity.
        super.onStart();
        presenter.getUserInfo();
    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        // Syncs the shared login record first, so other screens see the same fresh user info.
        LoginManager.getInstance().syncLoginInfo(data);
        // Concatenating with "" hands setText text; a bare int would be read as a string resource
        // id.
        tvServicePublishNum.setText("" + data.getPublish_service_num());
        tvServiceOrderNum.setText("" + data.getSale_service_order_num());
    }

    /**
     * Left empty, so a failed load keeps whatever counts are already shown.
     */
    @Override
    public void loadError() {

    }

    @Override
    public CMyServiceHomeCollection.Presenter initPresenter() {
        return new CMyServiceHomeCollection.Presenter();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Both rows share this handler; the switch picks the screen by the clicked view's id.
     */
    @OnClick({R.id.llServicePublish, R.id.llServiceOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llServicePublish:
                backHelper.forward(MyServiceActivity.class);
                break;
            case R.id.llServiceOrder:
                backHelper.forward(MyServiceOrderActivity.class);
                break;
        }
    }
}
