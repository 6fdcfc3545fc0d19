/*
 * Lets the user request a withdrawal from the wallet balance to a bound Alipay account. Each
 * onResume asks the presenter for the bound account, and getAliInfo stores the name that later
 * gates submission. Submitting checks the amount, then that an account is bound, then that a pay
 * password exists. Only after those checks does a password dialog pass amount and password to the
 * presenter, whose commit callback returns RESULT_OK and closes the screen.
 */
package com.dw.resphotograph.ui.mine.wallet.withdrawal;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AliBean;
import com.dw.resphotograph.presenter.WallectCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.mine.Setting.SetPayPasswordActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class WithdrawalActivity extends BaseMvpActivity<WallectCollection.WithdrawView, WallectCollection.WithDrawPresenter> implements WallectCollection.WithdrawView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.edit_rechargePrice)
    EditText editRechargePrice;
    @BindView(R.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_notice)
    TextView btnNotice;
    private String balance;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawal;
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


    @OnClick({R.id.btn_submit, R.id.btn_notice})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_notice:
                WebActivity.start(backHelper,"https://www.studio-app.example/public/member/app/home/withdrawalDescription");
                break;
            case R.id.btn_submit:
                // An empty amount gets the enter-amount warning; parseAmount maps unparsable text
                // to 0, so both "abc" and "-5" get the must-be-positive warning.
                final String amount = HUtil.ValueOf(editRechargePrice);
                if (TextUtils.isEmpty(amount)) {
                    showWarningMessage("请输入提现金额");
                    return;
                } else if (parseAmount(amount) <= 0) {
                    showWarningMessage("提现金额必须大于0");
                    return;
                }

                // name is set only by getAliInfo when the fetched account is non-empty, so it is
                // null until such a fetch; the dialog's second listener does nothing and leaves
                // the user on this screen.
                if (TextUtils.isEmpty(name)) {
                    HSelector.choose(WithdrawalActivity.this,true, "尚未绑定支付宝账户，是否前往绑定？"
                            , new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(BindAlipayActivity.class);
                        }
                    },new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {

                        }
                    });
                    return;
                }

                // With a pay password set, the dialog sends the typed password with the checked
                // amount; forgetting it opens SetPayPasswordActivity with request code 101, as
                // does the prompt below when no password is set.
                if (LoginManager.getInstance().getLogin().isPayPassword()) {
                    HSelector.payPassword(activity, new HSelector.DialogListener.OnPassword() {
                        @Override
                        public void onPasswordFinish(AlertDialog dialog, String password) {
                            presenter.commit(amount, password);
                        }

                        @Override
                        public void onForget() {
                            backHelper.forward(SetPayPasswordActivity.class, 101);
                        }
                    });
                    return;
                } else {

                    HSelector.choose(activity,"您还没有设置支付密码，是否前往设置？","取消", "去设置", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            backHelper.forward(SetPayPasswordActivity.class,101);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns 0 for any text Double.valueOf rejects, so callers treat it like a non-positive
     * amount.
     */
    private static double parseAmount(String amount) {
        try {
            return Double.valueOf(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public WallectCollection.WithDrawPresenter initPresenter() {
        return new WallectCollection.WithDrawPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Runs on every resume, including returns from BindAlipayActivity or
       // SetPayPasswordActivity, so the bound-account display and name refresh after binding.
       presenter.getALiInfo();
    }
    String name;

    @Override
    public void getAliInfo(AliBean data) {
        // A bound account shows its name and disables the field so taps are ignored; otherwise the
        // field becomes a shortcut to BindAlipayActivity. The test uses the account while name
        // takes the account holder's name, so an account with an empty name still fails the submit
        // check.
        if (data != null && !TextUtils.isEmpty(data.getAccount())) {
            name = data.getName();
            tvWithdrawalAmount.setText(data.getName());
            tvWithdrawalAmount.setEnabled(false);
        } else {
            tvWithdrawalAmount.setHint("点击绑定支付宝账号");
            tvWithdrawalAmount.setEnabled(true);
            tvWithdrawalAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backHelper.forward(BindAlipayActivity.class);
                }
            });
        }
    }

    @Override
    public void commit() {
        showSuccessMessage("提交成功，等待后台审核");
        // RESULT_OK is set before finishing so the launching screen receives it in its result
        // callback.
        setResult(RESULT_OK);
        finish();
    }
}
