/*
 * Shows one order from the seller side and runs the action its status allows. The order id comes
 * from the "id" intent extra. initListener starts the load, and the presenter answers with
 * setDetail or loadError. setDetail stores detailBean, which both the avatar click and the action
 * button read; each refuses with a warning until it is set. The button maps status "2", "3" and
 * "4" to accept, chat and delete. A successful accept reloads the details, and a successful delete
 * leaves the screen.
 */
package com.dw.resphotograph.ui.mine.service.order;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CCollageAdapter;
import com.dw.resphotograph.bean.CSaleServiceOrderDetailBean;
import com.dw.resphotograph.presenter.CMyServiceOrderDetailCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 描述：我作为摄影师的订单详情
 */
public class MyServiceOrderDetailActivity extends BaseMvpActivity<CMyServiceOrderDetailCollection.View, CMyServiceOrderDetailCollection.Presenter> implements CMyServiceOrderDetailCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayMethod)
    TextView tvPayMethod;
    @BindView(R.id.btn)
    HButton btn;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvProfit)
    TextView tvProfit;

    @BindView(R.id.llCollage)
    LinearLayout llCollage;
    @BindView(R.id.tvCollageNum)
    TextView tvCollageNum;
    @BindView(R.id.recyclerCollage)
    RecyclerView recyclerCollage;
    private CCollageAdapter adapter;
    private RecyclerView.ItemDecoration decoration;

    private String id;
    private CSaleServiceOrderDetailBean detailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_my_service_order_detail;
    }

    @Override
    protected void initData() {
        // This id is passed as-is to every presenter call; it may be null if the caller omitted
        // the extra.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the details arrive there is no buyer id to open, so the click only warns.
                if (detailBean != null) {
                    Intent intent = new Intent(context, UserHomeActivity.class);
                    intent.putExtra("member_id", detailBean.getBuyer().getId());
                    backHelper.forward(intent);
                } else {
                    showWarningMessage("获取订单信息失败，请稍后重试");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading state is set before re-requesting, so the error view is replaced
                // while the retry runs.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.serviceOrderDetail(id);
            }
        });
        // The first request is made here, after the reload listener is registered, so a failure
        // can be retried at once.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.serviceOrderDetail(id);
    }

    @Override
    public void setDetail(CSaleServiceOrderDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // Stored before the views are filled, so button and avatar clicks always act on the latest
        // loaded order.
        detailBean = data;
        //顶部头像等信息
        ImageLoad.loadCircle(activity, ivHeader, data.getBuyer().getPortrait(), R.drawable.ic_default_header);
        tvStatus.setText(data.getStatusName());
        if (!TextUtils.isEmpty(data.getMsg())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(data.getMsg());
        } else {
            tvTip.setVisibility(View.GONE);
        }
        String status = data.getStatus();
        // The label follows the same status codes as onViewClicked. For any other status the
        // button keeps whatever text it already had.
        if ("2".equals(status)) {
            btn.setText("接单");
        } else if ("3".equals(status)) {
            btn.setText("发起会话");
        } else if ("4".equals(status)) {
            btn.setText("删除订单");
        }

        tvTitle.setText(data.getTitle());
        tvUnitPrice.setText("￥" + data.getUnitPrice());
        tvNum.setText("x" + data.getNumber());
        tvTotalPrice.setText("￥" + data.getPrice());
        tvOrderCode.setText(data.getCode());
        tvCreateTime.setText(data.getAddtime());
        tvPayMethod.setText(data.getPayTypeName());

        tvName.setText(data.getBuyer().getName());
        tvMobile.setText(data.getBuyer().getMobile());

        data.getIsCollage();

            llCollage.setVisibility(View.VISIBLE);
            // For example, a collage total of 5 renders as "· 本单可拼5人".
            tvCollageNum.setText("· 本单可拼" + data.getCollageOrderTotalNum() + "人");
            int collageOrderNum = data.getCollageOrderNum();
            // With no joined orders the avatar row is hidden, and no adapter or layout manager is
            // built.
            if (collageOrderNum == 0) {
                recyclerCollage.setVisibility(View.GONE);
            } else {
                recyclerCollage.setVisibility(View.VISIBLE);
                //初始化一些东西
                adapter = new CCollageAdapter(activity);
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerCollage.setLayoutManager(manager);
                // The decoration is created only once per activity and adds a 10dp gap to the
                // right of each item in the horizontal row.
                if (decoration == null) {
                    decoration = new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // dip2px converts 10dp into pixels for the current screen density.
                            outRect.right = DisplayUtil.dip2px(activity, 10);
                        }
                    };
                }
                recyclerCollage.addItemDecoration(decoration);
                adapter.addAll(data.getCollageOrderList());
                recyclerCollage.setAdapter(adapter);
            }

        tvProfit.setText("￥" + data.getIncome());
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void receiptSuccess() {
        showErrorMessage("已接单");
        // Re-fetching the details updates the status text and the button label to match the
        // accepted order.
        presenter.serviceOrderDetail(id);
    }

    @Override
    public void delectSuccess() {
        showErrorMessage("该订单已删除");
        // The order no longer exists, so the screen closes instead of reloading.
        backHelper.backward();
    }

    @Override
    public void signSucccess() {

    }

    @Override
    public void urgeSuccess() {

    }

    @Override
    public CMyServiceOrderDetailCollection.Presenter initPresenter() {
        return new CMyServiceOrderDetailCollection.Presenter();
    }

    @OnClick({R.id.btn})
    public void onViewClicked() {
        // This guard covers clicks made before setDetail runs or after a failed load.
        if (detailBean == null) {
            showWarningMessage("获取订单信息失败，请稍后重试");
            return;
        }
        String status = detailBean.getStatus();
        // Status "2" sends an accept request. Status "3" opens a one-to-one chat, using the
        // buyer's jpush_code as the peer. Status "4" sends a delete request.
        if ("2".equals(status)) {
            //接单
            loadingDialog.show();
            // The result comes back through receiptSuccess, which reloads this order.
            presenter.receipt(detailBean.getId());
        } else if ("3".equals(status)) {
            //发起会话
            ChatActivity.navToChat(activity, detailBean.getBuyer().getJpush_code(), TIMConversationType.C2C);
        } else if ("4".equals(status)) {
            //删除订单
            loadingDialog.show();
            // The result comes back through delectSuccess, which leaves the screen.
            presenter.delect(detailBean.getId());
        }
    }
}
