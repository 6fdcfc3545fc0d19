/*
 * Shows one service order, fetched by the "id" intent extra, and offers the action that fits its
 * status. initListener starts the first fetch; setDetail fills every view and stores the bean in
 * detailBean, which the click handlers then read. Status "2" maps to urge, "3" to sign-in plus
 * chat, and "4" or "5" to delete. Success callbacks either refetch the detail or set RESULT_OK and
 * close, so OrderServiceFragment can reload its list.
 */
package com.dw.resphotograph.ui.mine.order.service;

import android.app.Activity;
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
import com.dw.resphotograph.utils.WxShareUtil;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 服务订单详情
 */
public class OrderServiceDetailActivity extends BaseMvpActivity<CMyServiceOrderDetailCollection.View, CMyServiceOrderDetailCollection.Presenter>
        implements CMyServiceOrderDetailCollection.View {

    /**
     * Request code OrderServiceFragment uses to open this screen; its onActivityResult reloads the
     * list when this code comes back with RESULT_OK.
     */
    public static final int requestCode = 35;

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvIntger)
    TextView tvIntger;
    @BindView(R.id.tvOrderCode)
    TextView tvOrderCode;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvPayMethod)
    TextView tvPayMethod;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.btnCollage)
    TextView btnCollage;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    //拼单列表
    @BindView(R.id.tvCollageNum)
    TextView tvCollageNum;
    @BindView(R.id.recyclerCollage)
    RecyclerView recyclerCollage;
    @BindView(R.id.llCollage)
    LinearLayout llCollage;
    @BindView(R.id.collageNum)
    TextView collageNum;
    @BindView(R.id.btn)
    HButton btn;
    @BindView(R.id.btn_chat)
    HButton btnChat;

    /**
     * Null until the first setDetail; the header click checks for that before using it.
     */
    private CSaleServiceOrderDetailBean detailBean;
    private String id;
    private CCollageAdapter adapter;
    /**
     * Created once on the first setDetail that has collage members, then reused.
     */
    private RecyclerView.ItemDecoration decoration;


    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_order_service_detail;
    }

    @Override
    protected void initData() {
        // The fetch and sign-in requests use this id, while urge and delete use
        // detailBean.getId().
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean != null) {
                    Intent intent = new Intent(context, UserHomeActivity.class);
                    intent.putExtra("member_id", detailBean.getPublish().getId());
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
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.serviceOrderDetail(id);
            }
        });
        // Puts the layout into its loading state before the first fetch; the reload listener above
        // repeats the same two steps after an error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.serviceOrderDetail(id);

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a one-to-one chat keyed by the publisher's jpush_code from the loaded
                // detail.
                ChatActivity.navToChat(activity, detailBean.getPublish().getJpush_code(), TIMConversationType.C2C);
            }
        });
    }

    @Override
    public CMyServiceOrderDetailCollection.Presenter initPresenter() {
        return new CMyServiceOrderDetailCollection.Presenter();
    }


    /**
     * 设置订单详情
     */
    @Override
    public void setDetail(CSaleServiceOrderDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        detailBean = data;
        ImageLoad.loadCircle(activity, ivHeader, data.getPublish().getPortrait(), R.drawable.ic_default_header);
        tvStatus.setText(data.getStatusName());
        if (!TextUtils.isEmpty(data.getMsg())) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(data.getMsg());
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // Resets the chat button and the main button on every call, so a refetch after a status
        // change does not keep the previous status's state; only status "3" shows chat again.
        btnChat.setVisibility(View.GONE);
        btn.setEnabled(true);

        String status = data.getStatus();
        if ("2".equals(status)) {
            btn.setText("催一催");
        } else if ("3".equals(status)) {
            btnChat.setVisibility(View.VISIBLE);
            btn.setText("确认签到");

            // In status "3", an isCollage value of 2 disables sign-in, and any other value keeps
            // it enabled.
            if (data.getIsCollage() == 2) {
                btn.setEnabled(false);
            } else {
                btn.setEnabled(true);
            }

        } else if ("4".equals(status) || "5".equals(status)) {
            btn.setText("删除订单");
        }

        tvTitle.setText(data.getTitle());
        tvUnitPrice.setText("￥" + data.getUnitPrice());
        tvNum.setText("x" + data.getNumber());
        tvTotalPrice.setText("￥" + data.getPrice());
        tvIntger.setText(data.getIntegral());

        tvOrderCode.setText(data.getCode());
        tvCreateTime.setText(data.getAddtime());
        tvPayMethod.setText(data.getPayTypeName());

        tvName.setText(data.getBuyer().getName());
        tvMobile.setText(data.getBuyer().getMobile());

        int isCollage = data.getIsCollage();
        if (isCollage == 1) {
            // The share-to-collage button shows only for a collage order (isCollage 1) in status
            // "2" that still has free slots. For example, total "5" with 3 joined shows it, while
            // 5 with 5 hides it. The total is a string parsed here, so a non-numeric value throws.
            if ((Integer.parseInt(data.getCollageOrderTotalNum()) > data.getCollageOrderNum()) && "2".equals(status)) {
                btnCollage.setVisibility(View.VISIBLE);
            } else {
                btnCollage.setVisibility(View.GONE);
            }
        } else {
            btnCollage.setVisibility(View.GONE);
        }
        // Runs after the branch above and overrides it: a price of zero or less always hides the
        // collage button. A non-numeric price throws.
        if (Double.parseDouble(data.getPrice()) <= 0) {
            btnCollage.setVisibility(View.GONE);
        }


        //设置更多拼单信息
        llCollage.setVisibility(View.VISIBLE);
        // The collage section is shown for every order, whatever its isCollage value.
        tvCollageNum.setText("· 本单可拼" + data.getCollageOrderTotalNum() + "人");
        int collageOrderNum = data.getCollageOrderNum();
        // With zero members the avatar strip is hidden; otherwise a new adapter and a horizontal
        // layout manager are set up on each call.
        if (collageOrderNum == 0) {
            recyclerCollage.setVisibility(View.GONE);
        } else {
            recyclerCollage.setVisibility(View.VISIBLE);
            adapter = new CCollageAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerCollage.setLayoutManager(layoutManager);
            if (decoration == null) {
                decoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 10dp gap to the right of each collage avatar.
                        outRect.right = DisplayUtil.dip2px(activity, 10);
                    }
                };
            }
            recyclerCollage.addItemDecoration(decoration);
            adapter.addAll(data.getCollageOrderList());
            recyclerCollage.setAdapter(adapter);
        }
        // For example, 3 members and a refund of 20 give "*当前已拼3人，服务完成可返还￥20".
        collageNum.setText("*当前已拼" + collageOrderNum + "人，服务完成可返还￥" + data.getRefundAmount());
        collageNum.setVisibility(View.VISIBLE);
        tvIntegral.setText(data.getIntegral());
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
        // Sets RESULT_OK so the opening list reloads on return, then refetches the detail to show
        // the new status.
        showErrorMessage("已接单");
        setResult(Activity.RESULT_OK);
        presenter.serviceOrderDetail(id);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("该订单已删除");
        setResult(Activity.RESULT_OK);
        // Sets RESULT_OK before closing, so the list fragment's onActivityResult drops the deleted
        // order.
        backHelper.backward();
    }

    @Override
    public void signSucccess() {
        showSuccessMessage("该订单已签到");
        // Refetches so the status text and buttons move past sign-in.
        presenter.serviceOrderDetail(id);
    }

    @Override
    public void urgeSuccess() {
        HSelector.alert(activity, "已发起催一催信息");
    }

    @OnClick({R.id.btn, R.id.btnCollage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The action follows the same status-to-label mapping that setDetail used when it set
            // the button text; other statuses do nothing.
            case R.id.btn://催一催 | 签到 | 删除
                String status1 = detailBean.getStatus();
                if ("2".equals(status1)) {
                    loadingDialog.show();
                    presenter.serviceOrderUrge(detailBean.getId());
                } else if ("3".equals(status1)) {
                    // Sign-in asks for confirmation first, while urge and delete run at once.
                    HSelector.choose(activity, "是否签到", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            loadingDialog.show();
                            presenter.serviceOrderSign(id);
                        }
                    });
                } else if ("4".equals(status1) || "5".equals(status1)) {
                    loadingDialog.show();
                    presenter.delectBy(detailBean.getId());
                }
                break;
            case R.id.btnCollage://立即拼单
                // Shares a mini-program card built entirely from the share and mini-program fields
                // of the loaded detail.
                WxShareUtil.shareMiniProgram(
                        context,
                        detailBean.getShare_icon(),
                        detailBean.getXcxAppId(),
                        detailBean.getXcxPagePath(),
                        detailBean.getShare_title(),
                        detailBean.getShare_desc(),
                        detailBean.getUrl()
                );
                break;
        }
    }

}
