/*
 * Shows one activity order, fetched by the "code" extra, inside a LoadingLayout that moves from
 * Loading to Success or Error. The presenter delivers the order to setDetail, which fills every
 * field and decides what the single action button does. Orders in status "2" or "3" get a button
 * that opens a one-to-one chat with the sender, and "4" or "5" get a button that deletes the order
 * after confirmation. Any other status hides it. A completed deletion finishes with RESULT_OK.
 */
package com.dw.resphotograph.ui.mine.order.active;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.COrderActiveDetailBean;
import com.dw.resphotograph.presenter.OrderActiveDetailCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;
import com.weavey.loading.lib.LoadingLayout;

public class OrderActiveDetailActivity extends BaseMvpActivity<OrderActiveDetailCollection.View, OrderActiveDetailCollection.Presenter> implements OrderActiveDetailCollection.View {
    /*requestCode*/
    public static final int requestCode = 31;

    /*信息区*/
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.btn)
    HButton btn;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayMethod)
    TextView tvPayMethod;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvOrgItemsName)
    TextView tvOrgItemsName;
    @BindView(R.id.tvOrgAddress)
    TextView tvOrgAddress;


    /**
     * The order code from the intent, used both to load the order and to delete it.
     */
    private String code;
    /**
     * The last order delivered by setDetail; onViewClicked reads its status, so clicks rely on a
     * load having succeeded.
     */
    private COrderActiveDetailBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_order_active_detail;
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Reload uses the same code and first puts the layout back into the Loading state, so a
        // retry after Error shows progress again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getListData(code);
            }
        });
        // The first request is sent after the reload listener is set, so an error response already
        // has a way to retry.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getListData(code);
    }

    @Override
    public void setDetail(COrderActiveDetailBean data) {
        this.data = data;
        // Success is set before the fields are filled; the same call also runs on a reload because
        // it replaces the error or loading view.
        loadingLayout.setStatus(LoadingLayout.Success);
        ImageLoad.loadCircle(activity, ivHeader, data.getSend_member_portrait(), R.drawable.ic_default_header);
        tvStatus.setText(data.getStatus_name());
        // A missing or empty message is shown as an empty string, so an old tip is not left on
        // screen.
        tvTip.setText(TextUtils.isEmpty(data.getMsg()) ? "" : data.getMsg());
        String status = data.getStatus();

        // The same status pairs decide the click action in onViewClicked, so a label change here
        // must be matched there.
        if ("2".equals(status) || "3".equals(status)) {
            btn.setVisibility(android.view.View.VISIBLE);
            btn.setEnabled(true);
            btn.setText("联系发起者");
            btn.setSolidColor(ContextCompat.getColor(activity, R.color.colorAccentBlue), ContextCompat.getColor(activity, R.color.colorAccentBlue));
        } else if ("4".equals(status) || "5".equals(status)) {
            btn.setVisibility(android.view.View.VISIBLE);
            btn.setEnabled(true);
            btn.setText("删除订单");
            btn.setSolidColor(ContextCompat.getColor(activity, R.color.colorAccentBlue), ContextCompat.getColor(activity, R.color.colorAccentBlue));
        } else {
            // Hidden for any other status, including a null one, since the equals checks are made
            // on the literal strings.
            btn.setVisibility(android.view.View.GONE);
        }

        tvTitle.setText(data.getTitle());
        // The unit and total price fields both show the order's single price value with a yuan
        // sign in front.
        tvUnitPrice.setText("￥" + data.getPrice());
        tvTotalPrice.setText("￥" + data.getPrice());
        tvOrderCode.setText(data.getCode());
        tvCreateTime.setText(data.getAddtime());
        tvPayMethod.setText(data.getPay_type());
        tvName.setText(data.getSend_member_name());
        tvMobile.setText(data.getSend_member_mobile());
        tvOrgItemsName.setText(data.getItem_name());
        tvOrgAddress.setText(data.getAddress());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        // Error switches the LoadingLayout to its error view, from which the reload listener can
        // retry.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("订单已删除");
        setResult(RESULT_OK);
        // RESULT_OK tells the opening screen that the order is gone before this one goes back.
        backHelper.backward();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        String status = data.getStatus();
        if ("2".equals(status) || "3".equals(status)) {
            // The chat partner is addressed by the order's jpush_code as a one-to-one
            // conversation.
            ChatActivity.navToChat(activity, data.getJpush_code(), TIMConversationType.C2C);
        } else if ("4".equals(status) || "5".equals(status)) {
            HSelector.choose(activity, "是否删除该订单", new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    loadingDialog.show();
                    // Deletion uses the code from the intent, not the one inside the loaded data;
                    // success arrives through delectSuccess.
                    presenter.activeOrderDelect(code);
                }
            });
        }
    }

    @Override
    public OrderActiveDetailCollection.Presenter initPresenter() {
        return new OrderActiveDetailCollection.Presenter();
    }
}
