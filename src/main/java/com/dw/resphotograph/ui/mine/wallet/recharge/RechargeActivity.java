/*
 * Lets the user top up the wallet: it shows the balance passed in the launching intent, collects a
 * pay method and an amount, asks the presenter for payment parameters, and hands them to the
 * Alipay or WeChat SDK. Alipay results come back from a worker thread through mHandler. WeChat
 * results are picked up in onResume through the wxPay flag and a shared-preferences entry. A
 * successful payment on either path shows a message and closes the screen.
 */
package com.dw.resphotograph.ui.mine.wallet.recharge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dw.resphotograph.R;
import com.dw.resphotograph.alipay.PayResult;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.WallectCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.widget.dialog.ChoosePayWayDialog;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RechargeActivity extends BaseMvpActivity<WallectCollection.RechargeView, WallectCollection.RechargePresenter> implements WallectCollection.RechargeView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.edit_rechargePrice)
    EditText editRechargePrice;
    @BindView(R.id.iv_recharge_way)
    ImageView ivRechargeWay;
    @BindView(R.id.tv_recharge_way)
    TextView tvRechargeWay;
    @BindView(R.id.btn_recharge_way)
    LinearLayout btnRechargeWay;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_notice)
    TextView btnNotice;
    /**
     * Raw "balance" intent extra, shown as it is; if the extra is absent it is null and the label
     * reads the text null.
     */
    private String balance;
    /**
     * Pay method type from ChoosePayWayDialog; it stays 0 until the dialog calls back, which the
     * submit check treats as no method chosen.
     */
    private int payWay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        balance = getIntent().getStringExtra("balance");
    }

    @Override
    protected void initView() {
        tvBalance.setText("当前余额：" + balance);
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.btn_submit, R.id.btn_notice,R.id.btn_recharge_way})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_notice:
                WebActivity.start(backHelper,"https://www.studio-app.example/public/member/app/rechargeDesc/index");
                break;
            case R.id.btn_recharge_way:
                new ChoosePayWayDialog(context, new ChoosePayWayDialog.Callback() {
                    @Override
                    public void callback(int type) {
                        // Stored so getPayParams can dispatch once the presenter replies; label
                        // and icon follow only the WECHAT comparison, so every other type shows
                        // Alipay.
                        payWay = type;
                        tvRechargeWay.setText(type == ChoosePayWayDialog.WECHAT? "微信支付" : "支付宝支付");
                        ivRechargeWay.setImageResource(type == ChoosePayWayDialog.WECHAT? R.mipmap.ic_recharge_weixin : R.mipmap.ic_recharge_alipay);
                    }
                }).show();
                break;
            case R.id.btn_submit:
                // Checks run in order (pay method, then empty amount, then positive number), and
                // only the first failure is reported.
                if (payWay <= 0) {
                    showWarningMessage("请选择支付方式");
                    return;
                }
                String amount = HUtil.ValueOf(editRechargePrice);
                if (TextUtils.isEmpty(amount)) {
                    showWarningMessage("请输入充值金额");
                    return;
                }
                // Parsing is only a check: "0.00" fails the positive test, and "abc" throws and
                // gets the same prompt as an empty field; the unparsed string is what gets sent.
                try {
                    if (Double.valueOf(amount) <= 0) {
                        showWarningMessage("充值金额必须大于0");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showWarningMessage("请输入充值金额");
                    return;
                }
                // The presenter answers through getPayParams below.
                presenter.getPayParams(amount);
                break;
        }
    }



    /**
     * alipay
     */
    public void aliPay(final String ali_param) {
        // PayTask.pay runs on a new thread, and its raw result string is posted to mHandler with
        // what = 1 so the result is handled back on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(ali_param, false);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status 9000 shows success and finishes; 6001 only shows a toast asking to
                    // pay again; any other status leaves the screen unchanged with no message.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showSuccessMessage("充值成功");
                        finish();
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        Toast.makeText(activity, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set just before the WeChat request is sent so the next onResume knows to look for a result;
     * it stays false if building the request throws.
     */
    boolean wxPay;
    public void wechatPay(OrderCommitBean.WechatBean wechatBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
        PayReq request;
        try {
            request = new PayReq();
            request.appId = wechatBean.getAppid();
            request.partnerId = wechatBean.getPartnerid();
            request.prepayId = wechatBean.getPrepayid();
            // Fixed package value sent with every WeChat request; the other fields come straight
            // from the server-built WechatBean.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wechatBean.getNoncestr();
            request.timeStamp = wechatBean.getTimestamp();
            request.sign = wechatBean.getPaysign();
            wxPay = true;
            msgApi.sendReq(request);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // Only the first resume after a WeChat request checks the stored result. Both the flag and
        // the we_pay_result entry are reset, so a later resume cannot reuse an old success, and a
        // false result just leaves the screen open.
        if (wxPay) {
            wxPay = false;
            if ((boolean)SharedPreferencesUtils.getParam("we_pay_result",false)) {
                showSuccessMessage("充值成功");
                finish();
            }

            SharedPreferencesUtils.setParam("we_pay_result",false);
        }

        super.onResume();
    }

    @Override
    public WallectCollection.RechargePresenter initPresenter() {
        return new WallectCollection.RechargePresenter();
    }

    @Override
    public void getPayParams(OrderCommitBean data) {
        if (data != null) {
            // A literal 1 selects WeChat; any other payWay value goes to Alipay with the alipay
            // string.
            if (payWay == 1) {
                wechatPay(data.getWechat());
            } else {
                aliPay(data.getAlipay());
            }
        } else {
            showErrorMessage("获取支付参数异常");
        }
    }
}
