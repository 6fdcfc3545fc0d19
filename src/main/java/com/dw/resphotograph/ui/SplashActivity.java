/*
 * Splash screen that chooses where the app opens. Users not logged in, or without an IM id, go to
 * LoginActivity. Otherwise the app logs into the Tencent IM SDK and, on success, opens
 * MainActivity or HomeRoleActivity, depending on whether an identity has been chosen. init starts
 * the IM SDK and copies the stored jpush_code and user sign into UserInfo, so next depends on init
 * having run first. Every IM login error, forced logout or expired signature ends at
 * LoginActivity.
 */
package com.dw.resphotograph.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.tim.model.UserInfo;
import com.dw.resphotograph.tim.utils.PushUtil;
import com.dw.resphotograph.ui.home.HomeRoleActivity;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.loper7.base.ui.BaseSplashActivity;
import com.loper7.base.utils.DisplayUtil;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;

public class SplashActivity extends BaseSplashActivity {
    @Override
    protected void next() {
        if (LoginManager.getInstance().isLogin()) {
            // A null IM id sends the user to log in even though LoginManager reports a login.
            if (UserInfo.getInstance().getId() != null) {
                //用于登录IM系统
                regTIM();
            } else {
                backHelper.forwardAndFinish(LoginActivity.class);
            }
        } else {
            backHelper.forwardAndFinish(LoginActivity.class);
        }
    }

    @Override
    protected void processLogic() {
        // A 16:9 screen gets the _s splash image; any other ratio gets _b.
        if (DisplayUtil.getDimenScale(activity) == DisplayUtil.SCALE_16_9) {
            imageSplash.setImageResource(R.mipmap.img_splash_s);
        } else {
            imageSplash.setImageResource(R.mipmap.img_splash_b);
        }
    }

    @Override
    protected void init() {
        clearNotification();
        initTIM();
    }

    @Override
    protected String[] usePermission() {
        return new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }


    /**
     * InitBusiness and TlsBusiness receive the application context, not this activity, so they do
     * not hold a reference to the splash screen once it finishes. The log level is passed as the
     * enum's ordinal.
     */
    private void initTIM() {
        //初始化SDK基本配置
        InitBusiness.start(getApplicationContext(), TIMLogLevel.DEBUG.ordinal());
        //初始化TLS帐号
        TlsBusiness.init(getApplicationContext());
        //若有已登录用户，恢复登录态保存用户资料
        if (LoginManager.getInstance().isLogin()) {
            //设置用户资料
            UserInfo.getInstance().setId(LoginManager.getInstance().getLogin().getJpush_code());
            UserInfo.getInstance().setUserSig(LoginManager.getInstance().getLogin().getUserSign());
        }
    }

    private void clearNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, so old ones are gone at
        // launch.
        nm.cancelAll();
    }


    /**
     * 初始化TIMSdk
     */
    private void regTIM() {
        // The config gathers the status listeners and is passed through each event class's init.
        // It is then set on TIMManager before loginIm is called.
        TIMUserConfig userConfig = new TIMUserConfig();
        // Either event that invalidates the session shows a warning and replaces the current
        // screen with LoginActivity.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                Logger.e("onForceOffline");
                showWarningMessage("您的账号已在其他终端登录，请重新登录");
                backHelper.forwardAndFinish(LoginActivity.class);
            }

            @Override
            public void onUserSigExpired() {
                Logger.e("onUserSigExpired");
                showWarningMessage("您的账号信息已过期，请重新登录");
                backHelper.forwardAndFinish(LoginActivity.class);
            }
        }).setConnectionListener(new TIMConnListener() {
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
        RefreshEvent.getInstance().init(userConfig);
        // Each of these init calls returns the config that the next call takes, and the last
        // result is the one set on TIMManager.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);
        //登录之前要初始化群和好友关系链缓存
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int errCode, final String errMsg) {
                Logger.e("onError");
                // Every error code leads to LoginActivity. 6208 only changes the warning text, and
                // 6200 uses the same text as the default branch.
                switch (errCode) {
                    case 6200:
                        showWarningMessage("获取用户信息失败，请重新登录");
                        backHelper.forwardAndFinish(LoginActivity.class);
                        break;
                    case 6208:
                        //被其他终端踢下线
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
                //初始化程序后台后消息推送
                PushUtil.getInstance();
                //初始化消息监听
                MessageEvent.getInstance();
                Log.d("loper7", "imsdk env " + TIMManager.getInstance().getEnv());
                // Even after IM login succeeds, a missing stored login goes to LoginActivity.
                // isIsselect_identity picks MainActivity when true and HomeRoleActivity otherwise.
                if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getLogin() != null) {
                    if (LoginManager.getInstance().getLogin().isIsselect_identity())
                        backHelper.forwardAndFinish(MainActivity.class);
                    else
                        backHelper.forwardAndFinish(HomeRoleActivity.class);
                } else
                    backHelper.forwardAndFinish(LoginActivity.class);
            }
        });
    }

}
