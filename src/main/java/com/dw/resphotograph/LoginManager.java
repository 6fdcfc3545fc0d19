/*
 * Keeps the logged-in session in shared preferences and a user-info cache in memory. setLogin
 * writes the login JSON and the session id. The sync methods read the saved login back, change one
 * field and save it whole again. loginOut clears both keys and the cached info. The publish checks
 * read only the in-memory user info, so they return false until syncLoginInfo(UserInfoBean) has
 * been called.
 */
package com.dw.resphotograph;

import android.content.Intent;
import android.text.TextUtils;

import com.dw.resphotograph.bean.LoginBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.tim.model.UserInfo;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.dw.resphotograph.utils.jpush.JPushTool;
import com.google.gson.Gson;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.tencent.imsdk.TIMManager;

import java.util.HashSet;

/**
 * The saved session: the login (kept as JSON under "login_info", its session id under "sessionid",
 * which ServiceFactory sends with each call) and the last loaded user info.
 */
public class LoginManager {

    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_SESSION = "sessionid";

    private static LoginManager instance;

    /**
     * Held only in memory: set by syncLoginInfo(UserInfoBean), cleared on every setLogin and
     * loginOut, and lost when the process ends.
     */
    private UserInfoBean userInfo;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public boolean isLogin() {
        LoginBean bean = getLogin();
        // A saved login without a session id counts as logged out.
        return bean != null && !TextUtils.isEmpty(bean.getSessionid());
    }

    /**
     * Read from the preferences each time, so it is always what is saved.
     */
    public LoginBean getLogin() {
        String json = (String) SharedPreferencesUtils.getParam(KEY_LOGIN, "");
        // After loginOut the key holds an empty string, so this returns null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.class);
    }

    /**
     * Saves the login and its session id, and registers the push alias (the IM identifier).
     */
    public void setLogin(LoginBean bean) {
        // Drops the previous account's cached info before the new login is stored.
        userInfo = null;
        save(bean);
        // A null session id is stored as an empty string; bean itself must not be null.
        SharedPreferencesUtils.setParam(KEY_SESSION, bean.getSessionid() == null ? "" : bean.getSessionid());
        if (!TextUtils.isEmpty(bean.getJpush_code())) {
            JPushTool.getInstance(App.getInstance()).setAlias(bean.getJpush_code(), new HashSet<String>());
        }
    }

    /**
     * Clears the saved session and the push alias.
     */
    public void loginOut() {
        // Read before the keys are cleared, because afterwards isLogin is always false; the IM
        // logout and push clearing then run only when a session existed.
        boolean wasLogin = isLogin();
        userInfo = null;
        SharedPreferencesUtils.setParam(KEY_LOGIN, "");
        SharedPreferencesUtils.setParam(KEY_SESSION, "");
        UserInfo.getInstance().setId(null);
        UserInfo.getInstance().setUserSig(null);
        if (wasLogin) {
            TIMManager.getInstance().logout(null);
            JPushTool.getInstance(App.getInstance()).clearJpush();
        }
    }

    /**
     * Logs out, closes every screen and opens the login screen.
     */
    public void loginOutToLoginActivity() {
        loginOut();
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // leaves nothing behind the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
    }

    public void syncTim(String identifier, String userSig) {
        // Each sync method reads the saved login, changes one field and saves it whole; with no
        // saved login it does nothing.
        LoginBean login = getLogin();
        if (login == null) return;
        // The IM identifier goes into the push-alias field, but the alias itself is registered
        // only in setLogin, not here.
        login.setJpush_code(identifier);
        login.setUserSign(userSig);
        save(login);
    }

    public void syncIdentity(boolean selected) {
        LoginBean login = getLogin();
        if (login == null) return;
        login.setIsselect_identity(selected);
        save(login);
    }

    /**
     * Records that the pay password has been set.
     */
    public void syncLoginInfo(boolean payPassword) {
        LoginBean login = getLogin();
        if (login == null) return;
        login.setPayPassword(payPassword);
        save(login);
    }

    public void syncLoginInfo(UserInfoBean info) {
        userInfo = info;
    }

    /**
     * The last loaded user info; an empty one before any is loaded.
     */
    public UserInfoBean getUserInfo() {
        // Returns a fresh empty bean each time while nothing is cached, so changes made to it are
        // not kept.
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    /**
     * Casting notices are for certified models.
     */
    public boolean canPublishNotice() {
        // False before user info is loaded or when it has no identity list.
        if (userInfo == null || userInfo.getIdentity() == null) return false;
        for (UserIdentityBean identity : userInfo.getIdentity()) {
            if ("模特".equals(identity.getName()) && identity.isAuth()) return true;
        }
        return false;
    }

    /**
     * Events are for members.
     */
    public boolean canPublishActive() {
        return userInfo != null && userInfo.isVip();
    }

    private void save(LoginBean login) {
        SharedPreferencesUtils.setParam(KEY_LOGIN, new Gson().toJson(login));
    }
}
