/*
 * Lets a user link a mobile number using values passed in by the launching Intent. It loads an
 * image captcha on start and requests an SMS code once that captcha is on hand. It then submits
 * the number, the SMS code and the Intent's extras for binding. One TextWatcher on the three
 * inputs enables the submit button only while the number passes the mobile check and both codes
 * are non-empty. The presenter answers through the RegisterView callbacks: setImgCode stores the
 * captcha, getVerificationCodeSuccess starts the resend countdown, bindThirdSuccess returns the
 * LoginBean to the caller, and three request error codes reload the captcha.
 */
package com.dw.resphotograph.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ImageCodeBean;
import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.presenter.RegisterCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.xw.repo.XEditText;

public class BindPhoneActivity extends BaseMvpActivity<RegisterCollection.RegisterView, RegisterCollection.RegisterPresenter> implements RegisterCollection.RegisterView {


    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_imageCode)
    XEditText etImageCode;
    @BindView(R.id.btn_getSmsCode)
    TextView btnGetSmsCode;
    @BindView(R.id.et_smsCode)
    XEditText etSmsCode;
    @BindView(R.id.iv_imageCode)
    ImageView ivImageCode;

    /**
     * Captcha last delivered by the presenter; it stays null until the first setImgCode call, and
     * its key is sent with every SMS code request.
     */
    private ImageCodeBean imageCodeBean;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
           // Runs after an edit to any of the three watched fields and re-checks all three current
           // values, not just the edited one.
           if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile))
                   && !android.text.TextUtils.isEmpty(HUtil.ValueOf(etImageCode))
                   && !android.text.TextUtils.isEmpty(HUtil.ValueOf(etSmsCode))) {

                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_focus);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);
                btnSubmit.setClickable(false);
            }
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatus);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etMobile.addTextChangedListener(textWatcher);
        etImageCode.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);

        // Starts disabled because the watcher only fires on edits, so nothing would otherwise set
        // the initial state.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);

        // Asked for right away so that imageCodeBean is normally filled before the user taps the
        // SMS button.
        presenter.getImgCaptcha();
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.btn_submit, R.id.iv_imageCode, R.id.btn_getSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                // no captcha loaded yet: fetch one instead of sending
                if (imageCodeBean == null) {
                    presenter.getImgCaptcha();
                    break;
                }
                // The captcha key goes with the typed image code so the request names which issued
                // image that code answers.
                presenter.getSmsVerifyCode(3, HUtil.ValueOf(etMobile), imageCodeBean.getKey(), HUtil.ValueOf(etImageCode));
                break;
            case R.id.btn_submit:
                // Binding data comes from the launching Intent: a missing "type" extra becomes 0
                // and missing string extras become null.
                presenter.autoBindMobile(HUtil.ValueOf(etMobile), getIntent().getIntExtra("type", 0), HUtil.ValueOf(etSmsCode), getIntent().getStringExtra("key"), getIntent().getStringExtra("nickname"), getIntent().getStringExtra("portrait"));
                break;
            case R.id.iv_imageCode:
                presenter.getImgCaptcha();
                break;
            default:
                break;
        }
    }

    @Override
    public RegisterCollection.RegisterPresenter initPresenter() {
        return new RegisterCollection.RegisterPresenter();
    }

    @Override
    public void getVerificationCodeSuccess() {
        // The countdown on the SMS button starts only after the presenter reports the send
        // succeeded, not when the button is tapped.
        new VerifyCodeTimerUtils(context, btnGetSmsCode, 60000, 1000).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void resetPasswordSuccess() {

    }

    @Override
    public void setImgCode(ImageCodeBean bean) {
        // Replacing the bean replaces the key, so later SMS requests carry the key of the image
        // now shown.
        this.imageCodeBean = bean;
        ImageLoad.load(activity, ivImageCode, imageCodeBean.getImggecode(), R.drawable.ic_default_icon);
    }

    @Override
    public void bindThirdSuccess(LoginBean data) {
        Intent intent = new Intent();
        intent.putExtra("login", data);
        // The caller receives the LoginBean as the "login" extra with RESULT_OK before this screen
        // closes.
        setResult(Activity.RESULT_OK, intent);
        backHelper.backward();
    }


    @Override
    public void requestException(ApiException e) {
        // Base handling runs first; for error codes 1002, 1003 and 1004 a fresh captcha is also
        // loaded so the user can retry against a new image.
        super.requestException(e);
        if (e.code == 1003 || e.code == 1002 || e.code == 1004) {
            presenter.getImgCaptcha();
        }
    }
}
