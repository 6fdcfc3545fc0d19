/*
 * Lets a user tip a product's author with an amount picked from preset cells or typed in, then pay
 * by Alipay, WeChat or account balance. Alipay and WeChat first ask the presenter for payment
 * parameters, which return in getParams and are handed to the matching SDK. Balance asks for
 * confirmation and the pay password and sends the reward request straight to the presenter. Each
 * success path shows the thanks message, sets RESULT_OK and closes: paySuccess from the presenter,
 * the Alipay handler, or onResume for WeChat, which reads a stored result flag when the user comes
 * back. The login snapshot is reread after a returned screen, so the password check sees a newly
 * set password.
 */
package com.dw.resphotograph.ui.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.PayAmountAdapter;
import com.dw.resphotograph.alipay.PayResult;
import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.dw.resphotograph.ui.mine.Setting.SetPayPasswordActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ProductPayAty extends BaseMvpActivity<ProductDetailCollection.PayView, ProductDetailCollection.PayPresenter> implements ProductDetailCollection.PayView {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    PayAmountAdapter adapter;
    List<String> amounts;
    String id;
    String name;
    String img;
    /**
     * Request code for the pay-password setup screen; onActivityResult refreshes the login on any
     * result without checking it.
     */
    final int SET_PWD = 2145;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_pay;
    }

    /**
     * Snapshot of the logged-in user; its isPayPassword decides whether the balance flow asks for
     * a password or offers to set one.
     */
    LoginBean login;

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        login = LoginManager.getInstance().getLogin();
    }

    @Override
    protected void initView() {
        this.tvName.setText(name);
        ImageLoad.loadCircle(activity, imgHead, img);

        // The presets are strings in the same decimal form the text watcher parses, so a tapped
        // cell fills the field with text that maps back to that cell.
        amounts = new ArrayList<>();
        amounts.add("1.0");
        amounts.add("10.0");
        amounts.add("50.0");
        amounts.add("100.0");
        amounts.add("1000.0");
        amounts.add("10000.0");

        adapter = new PayAmountAdapter(amounts, activity);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtAmount.setText(amounts.get(position));
            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the grid highlight in step with the field: empty text clears it, and a
                // number highlights the preset it equals.
                String content = edtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    adapter.setSelect(-1);
                } else {
                    int position = -1;
                    // Non-empty text that is not a number clears the highlight.
                    double amount;
                    try {
                        amount = Double.valueOf(content);
                    } catch (NumberFormatException e) {
                        adapter.setSelect(-1);
                        return;
                    }
                    // The comparison is numeric, not textual: "10" or "10.00" parses to 10.0,
                    // which equals the preset "10.0" at index 1, so cell 1 is selected; "12"
                    // matches nothing and position stays -1.
                    for (int i = 0; i < amounts.size(); i++) {
                        if (amount == Double.valueOf(amounts.get(i))) {
                            position = i;
                        }
                    }
                    adapter.setSelect(position);
                }
            }
        });
    }

    @OnClick({R.id.img_close, R.id.tv_ali, R.id.tv_wechat, R.id.tv_balance})
    public void onViewClicked(View view) {
        // The amount is read once per click and is checked only for being empty before it is sent
        // as typed.
        String amount = HUtil.ValueOf(edtAmount);
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_ali:
                if (TextUtils.isEmpty(amount)) {
                    showWarningMessage("请输入打赏金额");
                } else {
                    // Type 2 requests Alipay parameters and type 1 WeChat; getParams treats 1 as
                    // WeChat and any other type as Alipay.
                    presenter.getPayParams(2, id, amount);
                }
                break;
            case R.id.tv_wechat:
                if (TextUtils.isEmpty(amount)) {
                    showWarningMessage("请输入打赏金额");
                } else {
                    presenter.getPayParams(1, id, amount);
                }
                break;
            case R.id.tv_balance:
                if (TextUtils.isEmpty(amount)) {
                    showWarningMessage("请输入打赏金额");
                } else {
                    // Balance skips the parameter request: after the confirmation, the reward goes
                    // straight to the presenter with type 3 and the entered pay password.
                    HSelector.choose(activity, "是否打赏作者" + amount + "元？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            if (login.isPayPassword()) {
                                HSelector.payPassword(activity, new HSelector.DialogListener.OnPassword() {
                                    @Override
                                    public void onPasswordFinish(AlertDialog dialog, String pwd) {
                                        presenter.productReward(3, id, amount, pwd);
                                    }

                                    @Override
                                    public void onForget() {
                                        // Forgetting the password leads to the setup screen, and
                                        // its return passes through onActivityResult, which
                                        // reloads the login.
                                        backHelper.forward(SetPayPasswordActivity.class, SET_PWD);
                                    }
                                });
                            } else {
                                // With no pay password set, the only way on is to set one; the
                                // user must start the balance tip again after coming back.
                                HSelector.choose(activity, "您还没有设置支付密码，是否前往设置？", "取消", "去设置", new HSelector.DialogListener.OnClick() {
                                    @Override
                                    public void onClick() {
                                        backHelper.forward(SetPayPasswordActivity.class, SET_PWD);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public ProductDetailCollection.PayPresenter initPresenter() {
        return new ProductDetailCollection.PayPresenter();
    }

    @Override
    public void paySuccess() {
        showSuccessMessage("感谢您的支持！");
        // RESULT_OK tells the screen that started this one that the tip went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getParams(OrderCommitBean data, int type) {
        if (type == 1) {
            //微信
            wechatPay(data.getWechat());
        } else {
            //支付宝
            aliPay(data.getAlipay());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading here makes isPayPassword true on the next balance attempt if a pay password
        // was just set.
        this.login = LoginManager.getInstance().getLogin();
    }

    //微信支付
    public void wechatPay(OrderCommitBean.WechatBean wechatBean) {
        // The API instance is created with the app id that came from the server with the order.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
        try {
            PayReq request = new PayReq();
            request.appId = wechatBean.getAppid();
            request.partnerId = wechatBean.getPartnerid();
            request.prepayId = wechatBean.getPrepayid();
            // packageValue is the fixed literal the WeChat SDK expects for app payments; every
            // other field is copied from the server's order data.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wechatBean.getNoncestr();
            request.timeStamp = wechatBean.getTimestamp();
            request.sign = wechatBean.getPaysign();
            // Set before sending, so that the onResume that runs when the user returns from WeChat
            // knows it must check the stored result.
            wxPay = true;
            msgApi.sendReq(request);
        } catch (Exception e) {
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // Any status other than the two checked below leaves the screen open without a
                    // message.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showSuccessMessage("感谢您的支持！");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 6001 为支付已取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity, "支付已取消，请重新支付", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void aliPay(String ali_param) {
        final String orderInfo = ali_param;   // 订单信息
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands the
        // raw result string back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, false);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * True while a WeChat payment is pending; cleared on the next resume so the stored result is
     * checked only once.
     */
    boolean wxPay;

    @Override
    protected void onResume() {
        if (wxPay) {
            wxPay = false;
            // The stored "we_pay_result" flag stands for the WeChat outcome; without it the screen
            // stays open for another try.
            if ((boolean) SharedPreferencesUtils.getParam("we_pay_result", false)) {
                showSuccessMessage("感谢您的支持！");
                setResult(RESULT_OK);
                finish();
            }
            // Reset whether or not it was set, so an old success cannot close the screen on a
            // later attempt.
            SharedPreferencesUtils.setParam("we_pay_result", false);
        }
        super.onResume();
    }
}
