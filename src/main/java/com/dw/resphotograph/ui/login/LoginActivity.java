/*
 * Runs the login screen: phone-and-password login, QQ or WeChat authorization, then sign-in to the
 * IM SDK before the app's main screens open. Password login goes through presenter.login.
 * Third-party authorization goes through authListener to presenter.autoLogin, and an account with
 * no bound phone is sent to BindPhoneActivity, whose result returns through onActivityResult. A
 * completed login arrives in LoginSuccess, either as a LoginView callback or from onActivityResult
 * with request code 124; it stores the login in LoginManager and asks the presenter for an IM
 * signature. getTimUserSignSuccess stores that signature and regTIM configures listeners and logs
 * in to IM, and only its onSuccess leaves this screen for MainActivity or HomeRoleActivity.
 */
package com.dw.resphotograph.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.presenter.LoginCollection;
import com.dw.resphotograph.tim.model.UserInfo;
import com.dw.resphotograph.tim.utils.PushUtil;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.home.HomeRoleActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.StatusBarHelper;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xw.repo.XEditText;

import java.util.Map;

/**
 * 类描述：登录
 */
public class LoginActivity extends BaseMvpActivity<LoginCollection.LoginView, LoginCollection.LoginPresenter> implements LoginCollection.LoginView {

    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.et_mobile)
    XEditText etMobile;
    @BindView(R.id.et_pwd)
    XEditText etPwd;
    @BindView(R.id.btn_forgetPassword)
    TextView btnForgetPassword;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.btn_auth_qq)
    ImageView btnAuthQq;
    @BindView(R.id.btn_auth_wechat)
    ImageView btnAuthWechat;
    @BindView(R.id.btn_show_password_login)
    TextView btnShowPasswordLogin;
    @BindView(R.id.linear_password_login)
    LinearLayout linearPasswordLogin;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setStatusBar() {
        // viewStatus is sized to the status bar height so the layout leaves room under the
        // translucent bar.
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatus);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Submit starts disabled because textWatcher only re-checks the fields after an edit, so
        // nothing else would disable it while the fields are still empty.
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);
        btnSubmit.setClickable(false);


        // The check must come before loginOut: once loginOut clears the stored session, isLogin
        // can no longer tell that a push-out happened, and the warning would never show.
        if (LOGIN_PUSH_OUT && LoginManager.getInstance().isLogin()) {
            showWarningMessage("您的账号已在另一台设备登录，为保障账户安全，建议您找回密码或重新登录");
        }
        LoginManager.getInstance().loginOut();
    }

    @Override
    protected void initListener() {
        // One watcher serves both fields and re-reads both on any edit, so editing either one
        // re-decides whether submit is enabled.
        etMobile.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.btn_agreement, R.id.btn_auth_qq, R.id.btn_auth_wechat, R.id.btn_close, R.id.btn_forgetPassword, R.id.btn_register, R.id.btn_show_password_login, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agreement:
                // Opens the registration agreement in WebActivity through backHelper.
                WebActivity.start(backHelper, "https://www.app.example/public/member/app/register/agreement");
                break;
            case R.id.btn_auth_qq:
                // The loading indicator shown here is hidden by authListener in onComplete,
                // onError and onCancel.
                showLoading();
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.btn_auth_wechat:
                showLoading();
                // If WeChat is already authorized, the old authorization is deleted first, and a
                // fresh doOauthVerify starts only from deleteOauth's onComplete. Otherwise
                // verification starts at once. Both paths report to authListener.
                boolean isauth = UMShareAPI.get(context).isAuthorize(activity, SHARE_MEDIA.WEIXIN);
                if (isauth) {
                    UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, authListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } else {
                    UMShareAPI.get(context).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.btn_close:
                backHelper.backward();
                break;
            case R.id.btn_forgetPassword:
                // Forget-password and register share request code 10, and onActivityResult copies
                // the "phone" extra either screen returns into the mobile field.
                backHelper.forward(ForgetPasswordActivity.class, 10);
                break;
            case R.id.btn_register:
                backHelper.forward(RegisterActivity.class, 10);
                break;
            case R.id.btn_show_password_login:
                // Swaps the reveal button for the password-login form; nothing here hides the form
                // again.
                linearPasswordLogin.setVisibility(View.VISIBLE);
                btnShowPasswordLogin.setVisibility(View.GONE);
                break;
            case R.id.btn_submit:
                // Submit is only clickable once textWatcher found a valid mobile number and
                // password, so these values have passed InputUtils at least once.
                presenter.login(HUtil.ValueOf(etMobile), HUtil.ValueOf(etPwd));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every result so that the QQ and WeChat authorizations started in
        // onViewClicked can complete; the checks below only act on this screen's own request
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // For example, RegisterActivity finishing with RESULT_OK and phone "13800000000" under
        // request 10 fills etMobile with that number, which also re-runs textWatcher.
        if (resultCode == RESULT_OK && requestCode == 10) {
            etMobile.setText(data.getStringExtra("phone"));
        }

        // Request 124 is BindPhoneActivity, opened by unBindMobile. Its "login" extra is a
        // LoginBean that then continues exactly like a password login.
        if (resultCode == RESULT_OK && requestCode == 124) {
            LoginSuccess((LoginBean) data.getSerializableExtra("login"));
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
            // Both rules must pass. A valid mobile number with a password that fails
            // InputUtils.isPwd keeps the normal background and leaves submit unclickable.
            if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile)) && InputUtils.isPwd(HUtil.ValueOf(etPwd))) {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_focus);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_login_normal);
                btnSubmit.setClickable(false);
            }
        }
    };

    @Override
    public LoginCollection.LoginPresenter initPresenter() {
        return new LoginCollection.LoginPresenter();
    }

    @Override
    public void getTimUserSignSuccess(String identifier, String userSig) {
        // UserInfo must hold the identifier and signature before regTIM runs, because regTIM reads
        // both from UserInfo for loginIm.
        LoginManager.getInstance().syncTim(identifier, userSig);
        UserInfo.getInstance().setId(identifier);
        UserInfo.getInstance().setUserSig(userSig);
        regTIM();
    }

    @Override
    public void LoginSuccess(LoginBean data) {
        // The login is stored before the IM step so that regTIM's onSuccess can read
        // isIsselect_identity from LoginManager to pick the next screen.
        LoginManager.getInstance().setLogin(data);
        // The login's jpush_code is what the presenter receives for the IM signature request; its
        // answer comes back in getTimUserSignSuccess.
        presenter.getTimUserSign(data.getJpush_code());
    }

    /**
     * 微信、QQ第三方登陆未绑定手机号
     */
    @Override
    public void unBindMobile(int type, String key, String nickname, String headimg_url) {
        // Passes the third-party type, key, nickname and avatar URL on to BindPhoneActivity under
        // request 124, so the bound login returns through onActivityResult.
        backHelper.newIntent()
                .setCls(BindPhoneActivity.class)
                .addParams("type", type)
                .addParams("key", key)
                .addParams("nickname", nickname)
                .addParams("portrait", headimg_url)
                .forward(124);
    }



    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.d(" thirdinfo = " + data.keySet());
            hideLoading();
            // hideLoading runs on every completion. Action 0 calls getPlatformInfo with this same
            // listener, so a second onComplete arrives; only the branch on 2 reads the profile
            // fields and logs in.
            if (action == 0) {
                UMShareAPI.get(context).getPlatformInfo(activity, platform, this);
            } else if (action == 2) {
                String openId;
                int type;
                // WEIXIN uses the "unionid" entry and type 2. Any other platform, which here can
                // only be QQ, uses "uid" and type 1. The same type value reaches unBindMobile if
                // the account has no phone.
                if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    openId = data.get("unionid");
                    type = 2;
                } else {
                    openId = data.get("uid");
                    type = 1;
                }
                String screen_name = data.get("name");
                String profile_image_url = data.get("iconurl");

                Log.e("loper7", "screen_name:" + screen_name + "\nprofile_image_url:" + profile_image_url);
                // presenter.autoLogin takes the id, nickname and avatar and ends either in a
                // completed login or in unBindMobile.
                presenter.autoLogin(type, openId, screen_name, profile_image_url);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Clears the loading shown in onViewClicked and shows an authorization-failed message;
            // the error text goes only to the log.
            hideLoading();
            Logger.e(throwable.getMessage());
            showErrorMessage("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
            showWarningMessage("已取消授权");
        }
    };


    private void regTIM() {
        TIMUserConfig userConfig = new TIMUserConfig();
        // A forced offline or an expired signature both show a message, open a fresh LoginActivity
        // and finish this one.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Logger.e("onForceOffline");
                showWarningMessage("您的账号已在其他终端登录，请重新登录");
                backHelper.forwardAndFinish(LoginActivity.class);
            }

            @Override
            public void onUserSigExpired() {
                Logger.e("onUserSigExpired");
                //用户失效，请重新登录
                showWarningMessage("您的账号信息已过期，请重新登录");
                backHelper.forwardAndFinish(LoginActivity.class);
            }
        });

        //设置连接状态事件监听器
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(int code, String desc) {

            }

            @Override
            public void onWifiNeedAuth(String name) {

            }
        });
        //设置会话刷新监听器，用于通知UI
        RefreshEvent.getInstance().init(userConfig);
        //设置好友关系链监听
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        //设置群组资料变更监听
        userConfig = GroupEvent.getInstance().init(userConfig);
        //设置消息监听器，收到新消息时，通过此监听器回调
        userConfig = MessageEvent.getInstance().init(userConfig);

        //将配置传给sdk
        TIMManager.getInstance().setUserConfig(userConfig);

        // The finished config was handed to TIMManager before loginIm, so every listener is
        // registered by the time the IM login runs.
        Logger.e("id:" + UserInfo.getInstance().getId());
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("onError：type=" + code + "     value=" + desc);
                // Codes 6200, 6208 and any other code all end the same way, with a fresh
                // LoginActivity; only the message differs, and 6200 shares the default message.
                switch (code) {
                    case 6200:
                        showWarningMessage("获取用户信息失败，请重新登录");
                        backHelper.forwardAndFinish(LoginActivity.class);
                        break;
                    case 6208:
                        showWarningMessage("您的账号已在其他终端登录，请重新登录");
                        backHelper.forwardAndFinish(LoginActivity.class);
                        break;
                    default:
                        showWarningMessage("获取用户信息失败，请重新登录");
                        backHelper.forwardAndFinish(LoginActivity.class);
                        break;
                }
            }

            @Override
            public void onSuccess() {
                // The returned instances are discarded, so these two lines matter only for
                // whatever getInstance does when it runs.
                PushUtil.getInstance();
                MessageEvent.getInstance();
                Log.d("loper7", "imsdk env " + TIMManager.getInstance().getEnv());

                // Every activity is finished before forwarding. A login with an identity already
                // selected opens MainActivity, and one without opens HomeRoleActivity.
                AppManager.getAppManager().finishAllActivity();
                if (LoginManager.getInstance().getLogin().isIsselect_identity()) {
                    backHelper.forwardAndFinish(MainActivity.class);
                } else {
                    backHelper.forwardAndFinish(HomeRoleActivity.class);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and connects the @OnClick method onViewClicked to
        // this activity's views.
        ButterKnife.bind(this);
    }
}
