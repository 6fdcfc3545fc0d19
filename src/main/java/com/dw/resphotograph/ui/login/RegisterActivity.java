/*
 * Runs the registration screen, where the image captcha guards the SMS code request and the SMS
 * code guards registration. A captcha is fetched on open and again on tapping the image;
 * setImgCode keeps the latest ImageCodeBean, whose key goes with the typed captcha text into
 * getSmsVerifyCode. Submit is enabled only while all five fields pass the watcher's rules. On
 * success, registerSuccess returns the phone number as RESULT_OK, which LoginActivity reads under
 * request code 10.
 */
package com.dw.resphotograph.ui.login;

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
import com.dw.resphotograph.ui.WebActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 类描述：注册界面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterCollection.RegisterView, RegisterCollection.RegisterPresenter> implements RegisterCollection.RegisterView {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_imageCode)
    XEditText etImageCode;
    @BindView(R.id.et_smsCode)
    XEditText etSmsCode;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.et_nickName)
    XEditText etNickName;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @BindView(R.id.btn_agreement)
    TextView btnAgreement;

    /**
     * Null until the first captcha response arrives. The SMS button reads its key, so tapping it
     * before setImgCode has run requests a captcha instead.
     */
    private ImageCodeBean imageCodeBean;
    @BindView(R.id.iv_imageCode)
    ImageView ivImageCode;
    @BindView(R.id.btn_getSmsCode)
    TextView btnGetSmsCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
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
        // All five fields share one watcher, so an edit in any of them re-checks every field.
        etPassword.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
        etImageCode.addTextChangedListener(textWatcher);
        etSmsCode.addTextChangedListener(textWatcher);
        etNickName.addTextChangedListener(textWatcher);
        // Disabled at start because the watcher only runs after an edit.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);

        // Fetches the first captcha; its answer arrives in setImgCode.
        presenter.getImgCaptcha();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.btn_agreement, R.id.btn_submit, R.id.iv_imageCode, R.id.btn_getSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agreement:
                WebActivity.start(backHelper, "https://www.app.example/public/member/app/register/agreement");
                break;
            case R.id.btn_getSmsCode:
                // With no captcha yet there is no key to send, so the tap fetches one instead and
                // the user must tap again.
                if (imageCodeBean == null) {
                    presenter.getImgCaptcha();
                    break;
                }
                // Sends the mobile number, the key of the most recent captcha and the typed
                // captcha text; success comes back in getVerificationCodeSuccess.
                presenter.getSmsVerifyCode(1, HUtil.ValueOf(etMobile), imageCodeBean.getKey(), HUtil.ValueOf(etImageCode));
                break;
            case R.id.btn_submit:
                presenter.register(HUtil.ValueOf(etMobile), HUtil.ValueOf(etSmsCode), HUtil.ValueOf(etNickName), HUtil.ValueOf(etPassword));
                break;
            case R.id.iv_imageCode:
                // Tapping the image fetches a new captcha, and setImgCode replaces imageCodeBean,
                // so later SMS requests carry the new key.
                presenter.getImgCaptcha();
                break;
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mobile and password must pass InputUtils, while the captcha, SMS code and nickname
            // only need to be non-empty. For example, all fields valid but an empty nickname keeps
            // submit disabled.
            if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile))
                    && !TextUtils.isEmpty(HUtil.ValueOf(etImageCode))
                    && !TextUtils.isEmpty(HUtil.ValueOf(etSmsCode))
                    && !TextUtils.isEmpty(HUtil.ValueOf(etNickName))
                    && InputUtils.isPwd(HUtil.ValueOf(etPassword))) {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_focus);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);
                btnSubmit.setClickable(false);
            }
        }
    };

    @Override
    public RegisterCollection.RegisterPresenter initPresenter() {
        return new RegisterCollection.RegisterPresenter();
    }

    @Override
    public void getVerificationCodeSuccess() {
        // The timer is given btnGetSmsCode, a 60000 ms total and a 1000 ms step, which makes 60
        // steps.
        new VerifyCodeTimerUtils(context, btnGetSmsCode, 60000L, 1000L).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void setImgCode(ImageCodeBean bean) {
        // The bean is stored before its image loads, so the key is available to the SMS request
        // even while the picture is still loading.
        imageCodeBean = bean;
        ImageLoad.load(activity, ivImageCode, bean.getImggecode(), R.drawable.ic_default_icon);
    }

    @Override
    public void registerSuccess() {
        showSuccessMessage("注册成功");
        // The launching intent is reused as the result, and setResult comes before backward so the
        // caller receives RESULT_OK with the "phone" extra.
        Intent intent = getIntent();
        intent.putExtra("phone", HUtil.ValueOf(etMobile));
        setResult(RESULT_OK, intent);
        backHelper.backward();
    }

    @Override
    public void resetPasswordSuccess() {

    }

    @Override
    public void bindThirdSuccess(LoginBean data) {

    }
}
