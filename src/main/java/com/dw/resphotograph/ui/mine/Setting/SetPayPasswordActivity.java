/*
 * Lets the logged-in user set a payment password through a form with mobile number, captcha, SMS
 * code and two password fields. initView prefills the mobile number and asks the presenter for a
 * first captcha. The presenter answers through setImgCode, getVerificationCodeSuccess,
 * setPayPasswordSuccess and requestException. An SMS request carries the key of the captcha last
 * received in setImgCode, so it depends on a captcha response having arrived. One shared
 * TextWatcher on all five inputs enables submit only while every field passes its check, and
 * submit starts disabled.
 */
package com.dw.resphotograph.ui.mine.Setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ImageCodeBean;
import com.dw.resphotograph.presenter.SetPayPasswordCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.xw.repo.XEditText;

public class SetPayPasswordActivity extends BaseMvpActivity<SetPayPasswordCollection.View, SetPayPasswordCollection.Presenter> implements SetPayPasswordCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_imageCode)
    XEditText etImageCode;
    @BindView(R.id.iv_imageCode)
    ImageView ivImageCode;
    @BindView(R.id.et_smsCode)
    XEditText etSmsCode;
    @BindView(R.id.btn_getSmsCode)
    TextView btnGetSmsCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.et_rePassword)
    XEditText etRePassword;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Holds the latest captcha from setImgCode. It stays null until the first captcha response
     * arrives, so requesting an SMS code before then fetches a captcha instead.
     */
    private ImageCodeBean imageCodeBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The same watcher instance on all five fields checks the whole form again after any edit,
        // whichever field changed.
        etPassword.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        etImageCode.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);
        etRePassword.addTextChangedListener(textWatcher);

        // This setText already fires the watcher, and with the other fields empty it leaves submit
        // disabled; the next two lines set that same disabled state explicitly.
        etMobile.setText(LoginManager.getInstance().getLogin().getMobile());

        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        presenter.getImgCaptcha();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_getSmsCode, R.id.btn_submit, R.id.iv_imageCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                // With no captcha yet, one is fetched instead of sending an SMS request without a
                // key, and the user has to tap again once it has loaded.
                if (imageCodeBean == null) {
                    presenter.getImgCaptcha();
                    break;
                }
                // The captcha key tells the server which image the typed answer belongs to; the
                // leading 4 is passed through unchanged.
                presenter.getSmsVerifyCode(4,
                                           HUtil.ValueOf(etMobile),
                                           imageCodeBean.getKey(),
                                           HUtil.ValueOf(etImageCode));
                break;
            case R.id.btn_submit:
                // Reachable only while the watcher has made the button clickable; the four field
                // values go to the presenter as read.
                presenter.setPayPasswordWord(HUtil.ValueOf(etMobile),
                                             HUtil.ValueOf(etSmsCode),
                                             HUtil.ValueOf(etPassword),
                                             HUtil.ValueOf(etRePassword));
                break;
            case R.id.iv_imageCode:
                presenter.getImgCaptcha();
                break;
        }
    }

    @Override
    public SetPayPasswordCollection.Presenter initPresenter() {
        return new SetPayPasswordCollection.Presenter();
    }

    @Override
    public void getVerificationCodeSuccess() {
        // Starts a countdown of 60000 ms in 1000 ms ticks on the SMS button, which is 60
        // one-second steps.
        new VerifyCodeTimerUtils(context, btnGetSmsCode, 60000, 1000).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void setPayPasswordSuccess() {
        //同步登录信息
        LoginManager.getInstance().syncLoginInfo(true);
        showSuccessMessage("设置支付密码成功");
        backHelper.backward();
    }

    @Override
    public void setImgCode(ImageCodeBean data) {
        // Replaces the stored bean, so later SMS requests use the newest key, which matches the
        // image now shown.
        this.imageCodeBean = data;
        ImageLoad.load(activity, ivImageCode, data.getImggecode(), R.drawable.ic_default_icon);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // For these three error codes a fresh captcha is fetched after the base handling, so the
        // next attempt uses a new key; any other error keeps the current captcha.
        if (e.code == 1003 || e.code == 1002 || e.code == 1004) {
            presenter.getImgCaptcha();
        }
    }

    /**
     * A public field, so that initView can attach this one instance to every input.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit is enabled only when the mobile passes isMobileNum, the captcha and SMS
            // fields are non-empty and both passwords pass isPwd; a complete form with one
            // password then cleared switches the button back to the light, unclickable style.
            if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile)) && !TextUtils.isEmpty(HUtil.ValueOf(etImageCode))
                    && !TextUtils.isEmpty(HUtil.ValueOf(etSmsCode)) && InputUtils.isPwd(HUtil.ValueOf(etPassword))
                    && InputUtils.isPwd(HUtil.ValueOf(etRePassword))) {
                btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                btnSubmit.setClickable(false);
            }
        }
    };
}
