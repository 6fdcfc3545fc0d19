/*
 * Loads and shows the detail of one notice order, identified by announcement_id and member_id from
 * the launching intent. A single action button changes its text, colour and behaviour with the
 * order's status string: "1" cancels the sign-up, "2" opens the group chat, and "3" deletes the
 * order. The presenter's result arrives in setDetail, which stores it for the click handler.
 * Cancel and delete both set RESULT_OK so the opening screen can reload. After a cancel the detail
 * is fetched again in place, while a delete closes the screen.
 */
package com.dw.resphotograph.ui.mine.order.notice;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CNoticeOrderDetail;
import com.dw.resphotograph.presenter.COrderNoticeDetailCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 通告订单详情页
 */
public class OrderNoticeDetailActivity extends BaseMvpActivity<COrderNoticeDetailCollection.View, COrderNoticeDetailCollection.Presenter> implements COrderNoticeDetailCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrgAddress)
    TextView tvOrgAddress;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.btn)
    HButton btn;
    /**
     * Equals the literal 30 that OrderNoticeFragment passes when opening this screen and checks in
     * onActivityResult.
     */
    public static final int requestCode = 30;

    /**
     * Both ids go with every detail and delete request; cancelJoin uses only announcement_id.
     */
    private String announcement_id;
    private String member_id;
    /**
     * Latest loaded detail; onViewClicked reads its status, so setDetail must have run before the
     * button is used.
     */
    private CNoticeOrderDetail data;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_order_notice_detail;
    }

    @Override
    protected void initData() {
        announcement_id = getIntent().getStringExtra("announcement_id");
        member_id = getIntent().getStringExtra("member_id");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The layout returns to the loading state before the retry, replacing the error
                // view set by loadError.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getOrderDetail(announcement_id, member_id);
            }
        });
        // The first request is made here, after the reload listener is attached.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getOrderDetail(announcement_id, member_id);
    }

    @Override
    public void setDetail(CNoticeOrderDetail data) {
        this.data = data;

        loadingLayout.setStatus(LoadingLayout.Success);
        ImageLoad.loadCircle(activity, ivHeader, data.getPublish().getPortrait());
        String status = data.getStatus();
        // Each known status makes the button visible, enabled and labelled for its action, with
        // "3" using colorRedLight instead of colorAccentBlue. Any other status leaves the button
        // as it was.
        if ("1".equals(status)) {
            btn.setVisibility(View.VISIBLE);
            btn.setEnabled(true);
            btn.setText("取消报名");
            btn.setSolidColor(ContextCompat.getColor(activity, R.color.colorAccentBlue), ContextCompat.getColor(activity, R.color.colorAccentBlue));
        } else if ("2".equals(status)) {
            btn.setVisibility(View.VISIBLE);
            btn.setEnabled(true);
            btn.setText("进入群聊");
            btn.setSolidColor(ContextCompat.getColor(activity, R.color.colorAccentBlue), ContextCompat.getColor(activity, R.color.colorAccentBlue));
        } else if ("3".equals(status)) {
            btn.setVisibility(View.VISIBLE);
            btn.setEnabled(true);
            btn.setText("删除订单");
            btn.setSolidColor(ContextCompat.getColor(activity, R.color.colorRedLight), ContextCompat.getColor(activity, R.color.colorRedLight));
        }
        tvStatus.setText(data.getStatus_name());
        // A null or empty msg becomes an empty string.
        tvTip.setText(TextUtils.isEmpty(data.getMsg()) ? "" : data.getMsg());
        tvTitle.setText(data.getTitle());
        tvOrderCode.setText(data.getCode());
        tvCreateTime.setText(data.getAddtime());
        tvName.setText(data.getPublish().getName());
        tvOrgAddress.setText(data.getAddress());
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void cancelJoinSuccess() {
        showSuccessMessage("报名已取消");
        // RESULT_OK lets the opening list refresh, and the detail is fetched again so the status
        // and button reflect the cancelled sign-up.
        setResult(RESULT_OK);
        presenter.getOrderDetail(announcement_id, member_id);
    }

    @Override
    public void delectOrderSuccess() {
        showSuccessMessage("订单已删除");
        setResult(RESULT_OK);
        // The result is set before going back, so it is delivered when this screen closes.
        backHelper.backward();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The branch follows the stored status, the same strings setDetail used to label the
        // button.
        String status = data.getStatus();
        if ("1".equals(status)) {

            HSelector.choose(activity, "是否取消报名", new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    loadingDialog.show();
                    presenter.cancelJoin(announcement_id);
                }
            });

        } else if ("2".equals(status)) {
            // Opens the group conversation for the order's IM group id, whereas the active-order
            // list opens a one-to-one chat.
            ChatActivity.navToChat(context, data.getIm_group_id(), TIMConversationType.Group);
        } else if ("3".equals(status)) {

            HSelector.choose(activity, "是否删除订单", new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    loadingDialog.show();
                    // Deleting needs both ids, while cancelJoin above sends only the announcement
                    // id.
                    presenter.delectOrder(announcement_id, member_id);
                }
            });

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public COrderNoticeDetailCollection.Presenter initPresenter() {
        return new COrderNoticeDetailCollection.Presenter();
    }
}
