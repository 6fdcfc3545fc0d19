/*
 * Resets a forgotten password by mobile number. An image captcha loads on start, and an SMS code
 * is requested together with that captcha. The number, the SMS code and two password entries then
 * go to the presenter's forgetPassword. One TextWatcher shared by all five inputs keeps submit
 * clickable only while the number passes the mobile check, both codes are non-empty and each
 * password field passes the password check. The two password fields are checked separately, not
 * against each other. Presenter callbacks feed back in: setImgCode stores the captcha,
 * getVerificationCodeSuccess starts the resend countdown, resetPasswordSuccess returns the number
 * to the caller, and three request error codes reload the captcha.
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

public class ForgetPasswordActivity extends BaseMvpActivity<RegisterCollection.RegisterView, RegisterCollection.RegisterPresenter> implements RegisterCollection.RegisterView {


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
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.iv_imageCode)
    ImageView ivImageCode;
    @BindView(R.id.et_rePassword)
    XEditText etRePassword;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Holds the latest captcha from the presenter; it is null before the first setImgCode, and its
     * key is required when requesting an SMS code.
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
            // Re-evaluates all five fields after any single edit, so for example a valid number
            // with an empty re-entered password still leaves the button disabled.
            if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile))
                    && !android.text.TextUtils.isEmpty(HUtil.ValueOf(etImageCode))
                    && !android.text.TextUtils.isEmpty(HUtil.ValueOf(etSmsCode))
                    && InputUtils.isPwd(HUtil.ValueOf(etPassword))
                    && InputUtils.isPwd(HUtil.ValueOf(etRePassword))) {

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
        return R.layout.activity_reset_password;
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
        etPassword.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        etImageCode.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);
        etRePassword.addTextChangedListener(textWatcher);

        // Initial disabled state is set here because the watcher reacts only to later edits.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);

        // Loading the captcha at startup means imageCodeBean is usually ready before the SMS
        // button is used.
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
                // Sends the typed image code along with the key of the captcha it was read from.
                presenter.getSmsVerifyCode(2, HUtil.ValueOf(etMobile), imageCodeBean.getKey(), HUtil.ValueOf(etImageCode));
                break;
            case R.id.btn_submit:
                // Both password entries are passed on as typed; whether they match is not checked
                // on this screen.
                presenter.forgetPassword(HUtil.ValueOf(etMobile), HUtil.ValueOf(etSmsCode), HUtil.ValueOf(etPassword), HUtil.ValueOf(etRePassword));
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
        // The resend countdown begins only once the presenter confirms the SMS was sent.
        new VerifyCodeTimerUtils(context, btnGetSmsCode, 60000, 1000).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void resetPasswordSuccess() {
        showSuccessMessage("重置密码成功");
        // Reuses the launching Intent as the result, adding the number under "phone" so the caller
        // can prefill it.
        Intent intent = getIntent();
        intent.putExtra("phone", HUtil.ValueOf(etMobile));
        setResult(Activity.RESULT_OK, intent);
        backHelper.backward();
    }

    @Override
    public void setImgCode(ImageCodeBean bean) {
        this.imageCodeBean = bean;
        // Storing the new bean first makes later SMS requests use the key of the image now
        // displayed.
        ImageLoad.load(activity, ivImageCode, imageCodeBean.getImggecode(), R.drawable.ic_default_icon);
    }

    @Override
    public void bindThirdSuccess(LoginBean data) {

    }


    @Override
    public void requestException(ApiException e) {
        // After the base handling, error codes 1002, 1003 and 1004 also trigger a fresh captcha so
        // the user can try again with a new image.
        super.requestException(e);
        if (e.code == 1003 || e.code == 1002 || e.code == 1004) {
            presenter.getImgCaptcha();
        }
    }
}
