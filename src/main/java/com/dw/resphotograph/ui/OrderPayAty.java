/*
 * Shows the amount due on an order and lets the user pay it by Alipay, WeChat or account balance,
 * then opens a success screen picked by the order's p_type and closes. The order arrives as the
 * serialized "data" extra in initData, which must run before initView reads it. Alipay runs on a
 * worker thread and posts its raw result to mHandler on the main thread. WeChat raises the wxPay
 * flag, and onResume reads the outcome from a shared preference when the user comes back. Balance
 * payment goes through the presenter, which reports success through payResult, and each success
 * path repeats the same p_type switch.
 */
package com.dw.resphotograph.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.alipay.PayResult;
import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.MPayCollection;
import com.dw.resphotograph.ui.active.ActiveSuccessAty;
import com.dw.resphotograph.ui.mine.Setting.SetPayPasswordActivity;
import com.dw.resphotograph.ui.service.ServiceOrderSuccessAty;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OrderPayAty extends BaseMvpActivity<MPayCollection.PayView, MPayCollection.PayPresenter> implements MPayCollection.PayView {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.tvAlipay)
    RadioButton tvAlipay;
    @BindView(R.id.tvWechat)
    RadioButton tvWechat;
    @BindView(R.id.tvBalance)
    RadioButton tvBalance;
    @BindView(R.id.payBtn)
    HButton payBtn;

    /**
     * Order being paid: amount, balance, the payment parameters for each channel, and the p_type
     * that picks the success screen.
     */
    OrderCommitBean data;
    /**
     * Logged-in user whose isPayPassword flag decides which dialog the balance option shows.
     */
    LoginBean login;
    /**
     * Request code passed when opening SetPayPasswordActivity; onActivityResult does not check it.
     */
    final int SET_PWD = 2145;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initData() {
        data = (OrderCommitBean) getIntent().getSerializableExtra("data");
        login = LoginManager.getInstance().getLogin();
    }

    @Override
    protected void initView() {
        tvBalance.setText("余额支付（可用余额：￥" + data.getBalance() + "）");
        tvAmount.setText("待支付：￥" + data.getAmount());
        // An amount at or below zero skips payment. For example, "0.00" parses to 0.0, so p_type 2
        // opens the service success screen with share "no", p_type 4 opens the activity success
        // screen, and any other type opens nothing; finish runs in all three cases. getAmount must
        // be a number, or parseDouble throws.
        if (Double.parseDouble(data.getAmount()) <= 0) {
            switch (data.getP_type()) {
                case 2:
                    Intent intent = new Intent(activity, ServiceOrderSuccessAty.class);
                    intent.putExtra("code", data.getCode());
                    intent.putExtra("share", "no");
                    backHelper.forward(intent);
                    break;
                case 4:
                    backHelper.forward(ActiveSuccessAty.class);
                    break;
            }
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.img_close, R.id.payBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.payBtn:
                // The checked radio button picks the channel; with none checked, the click does
                // nothing.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.tvAlipay:
                        aliPay(data.getAlipay());
                        break;
                    case R.id.tvWechat:
                        wechatPay(data.getWechat());
                        break;
                    case R.id.tvBalance:
                        // Balance payment needs a payment password. With one set, the dialog
                        // collects it and hands it to the presenter with the order's id, number,
                        // type and code. Without one, the user is offered the set-password screen.
                        if (login.isPayPassword()) {
                            HSelector.payPassword(activity, new HSelector.DialogListener.OnPassword() {
                                @Override
                                public void onPasswordFinish(AlertDialog dialog, String pwd) {
                                    presenter.balancePay(data.getP_id(), data.getP_number(), data.getP_type(), pwd, data.getCode());
                                }

                                @Override
                                public void onForget() {
                                    // Forgetting the password leads to the same set-password
                                    // screen, so login is reloaded when the user returns.
                                    backHelper.forward(SetPayPasswordActivity.class, SET_PWD);
                                }
                            });
                        } else {
                            HSelector.choose(activity, "您还没有设置支付密码，是否前往设置？", "取消", "去设置", new HSelector.DialogListener.OnClick() {
                                @Override
                                public void onClick() {
                                    backHelper.forward(SetPayPasswordActivity.class, SET_PWD);
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the login for any request or result code, so a password just set is seen by the
        // next isPayPassword check.
        login = LoginManager.getInstance().getLogin();
    }

    /**
     * Fills a WeChat PayReq from the fields carried in wechatBean, including its paysign;
     * packageValue is the fixed "Sign=WXPay".
     */
    public void wechatPay(OrderCommitBean.WechatBean wechatBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
        try {
            PayReq request = new PayReq();
            request.appId = wechatBean.getAppid();
            request.partnerId = wechatBean.getPartnerid();
            request.prepayId = wechatBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wechatBean.getNoncestr();
            request.timeStamp = wechatBean.getTimestamp();
            request.sign = wechatBean.getPaysign();
            // Raised before sendReq so that onResume, after the user returns from the WeChat app,
            // checks the stored result.
            wxPay = true;
            msgApi.sendReq(request);
        } catch (Exception e) {
        }
    }

    public void aliPay(final String ali_param) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // PayTask.pay blocks until the Alipay flow ends, which is why it runs on this
                // thread; false turns off the SDK's loading indicator.
                String result = alipay.pay(ali_param, false);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The raw result goes to mHandler, whose handleMessage runs on the main thread
                // where toasts and activity navigation happen.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);//必须通过线程进行支付
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string; only resultStatus is used, and the value
                    // from getResult is discarded.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Only two statuses get a response: success navigates and finishes, and cancel
                    // shows a toast and leaves the page open to retry. Any other status shows
                    // nothing and keeps the page open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showSuccessMessage("支付成功");
                        switch (data.getP_type()) {
                            case 2:
                                Intent intent = new Intent(activity, ServiceOrderSuccessAty.class);
                                intent.putExtra("code", data.getCode());
                                backHelper.forward(intent);
                                break;
                            case 4:
                                backHelper.forward(ActiveSuccessAty.class);
                                break;
                        }
                        finish();
                    } else {
                        // 6001 表示用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * True only between sending a WeChat request and the next onResume.
     */
    boolean wxPay;

    @Override
    protected void onResume() {
        // The flag is cleared first, so each request's stored result is read once. The
        // we_pay_result preference defaults to false. It is reset to false after every check, so a
        // stored true is reported once and cannot carry over to a later payment.
        if (wxPay) {
            wxPay = false;
            //支付成功
            if ((boolean) SharedPreferencesUtils.getParam("we_pay_result", false)) {
                showSuccessMessage("支付成功");
                switch (data.getP_type()) {
                    case 2:
                        Intent intent = new Intent(activity, ServiceOrderSuccessAty.class);
                        intent.putExtra("code", data.getCode());
                        backHelper.forward(intent);
                        break;
                    case 4:
                        backHelper.forward(ActiveSuccessAty.class);
                        break;
                }
                finish();
            }
            SharedPreferencesUtils.setParam("we_pay_result", false);
        }
        super.onResume();
    }

    @Override
    public void payResult() {
        showSuccessMessage("支付成功");
        switch (data.getP_type()) {
            case 2:
                Intent intent = new Intent(activity, ServiceOrderSuccessAty.class);
                intent.putExtra("code", data.getCode());
                backHelper.forward(intent);
                break;
            case 4:
                backHelper.forward(ActiveSuccessAty.class);
                break;
        }
        finish();
    }

    @Override
    public MPayCollection.PayPresenter initPresenter() {
        // Presenter behind presenter.balancePay in the password dialog.
        return new MPayCollection.PayPresenter();
    }
}
