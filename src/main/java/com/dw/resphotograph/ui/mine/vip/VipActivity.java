/*
 * Shows a membership purchase screen. initListener asks the presenter for data, and setData fills
 * in the price, the buy button and an HTML description, while loadError puts the loading layout
 * into its error status. Pressing the button asks the presenter to commit an order, and getOrder
 * hands the resulting order to OrderPayAty. Any return from a started activity triggers a fresh
 * data request, so the button reflects the new membership state.
 */
package com.dw.resphotograph.ui.mine.vip;

import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CVipBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.CVipCollection;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.widget.HButton;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class VipActivity extends BaseMvpActivity<CVipCollection.View, CVipCollection.Presenter> implements CVipCollection.View {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_submit)
    HButton btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload path sets the same loading status as the first request in
                // initListener before asking again, so a retry looks like the initial load.
                loadingLayout.setStatus(4);
                presenter.getData();
            }
        });
        loadingLayout.setStatus(4);
        presenter.getData();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // All three order arguments are constants; nothing from the loaded CVipBean is passed
        // along.
        presenter.commitOrder("", 0, 6);
    }

    @RequiresApi(api = 16)
    @Override
    public void setData(CVipBean data) {
        loadingLayout.setStatus(0);
        tvPrice.setText(TextUtils.isEmpty(data.getBuyMemberPrice()) ? "0" : data.getBuyMemberPrice());
        // isMember must be a numeric string or parseInt throws. Any value other than 1 or 2 leaves
        // the button's enabled state and text as they were.
        int isMember = Integer.parseInt(data.getIsMember());
        if (isMember == 1) {
            //未购买
            btnSubmit.setEnabled(true);
            btnSubmit.setText("购买");
        } else if (isMember == 2) {
            //已购买
            btnSubmit.setEnabled(false);
            btnSubmit.setText("已购买");
        }

        //设置一张网页
        webview.loadDataWithBaseURL("", data.getApp_buyMemberDescription(), "text/html", "utf-8", "");
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(2);
    }

    @Override
    public CVipCollection.Presenter initPresenter() {
        return new CVipCollection.Presenter();
    }

    @Override
    public void getOrder(OrderCommitBean data) {
        Intent intent = new Intent(this, OrderPayAty.class);
        intent.putExtra("data", data);
        backHelper.forward(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled payment, so the screen
        // reloads after any started activity returns.
        presenter.getData();
    }
}
