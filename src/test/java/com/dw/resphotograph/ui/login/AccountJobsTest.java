/*
 * Drives the account screens end to end under Robolectric: password login, social sign-in with
 * phone binding, registration, password reset, role choice, logout, pay password, version check,
 * cache clearing and the info pages. Each test starts an activity, types and clicks through the
 * inherited helpers, and follows the activity it started. It then checks the UI, the LoginManager
 * session and the member fields stored by the backend fake. Screens that need a captcha are read
 * through reflection on their imageCodeBean field, so the test can type the matching answer from
 * the backend. Tests that change shared state (the QQ/WeChat account, the app version properties)
 * set it back so later tests see the defaults.
 */
package com.dw.resphotograph.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ImageCodeBean;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.SplashActivity;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.home.HomeRoleActivity;
import com.dw.resphotograph.ui.mine.Setting.SetPayPasswordActivity;
import com.dw.resphotograph.ui.mine.Setting.SettingActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTestBase {

    /**
     * Grants location, phone state, storage, camera and audio permissions to the Robolectric
     * application. Only the two tests that start from SplashActivity call it; the other tests open
     * later screens directly.
     */
    private static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void J01_logInWithMobileAndPassword() throws Exception {
        grantStartPermissions();
        SplashActivity splash = start(SplashActivity.class);
        LoginActivity login = next(splash, LoginActivity.class);
        // Switches the login screen to password mode before typing. The same click comes before
        // every password login in this file.
        click(login, R.id.btn_show_password_login);

        // This mobile has only ten digits, so the submit button stays unclickable even with a
        // password typed. Replacing it with PHOTOGRAPHER's number makes the button clickable, so
        // the pair of checks covers the mobile rule.
        type(login, R.id.et_mobile, "1380000000");
        type(login, R.id.et_pwd, PASSWORD);
        assertFalse(login.findViewById(R.id.btn_submit).isClickable());

        type(login, R.id.et_mobile, PHOTOGRAPHER);
        assertTrue(login.findViewById(R.id.btn_submit).isClickable());
        click(login, R.id.btn_submit);
        next(login, MainActivity.class);
        // Once MainActivity opens, the LoginManager singleton must hold the member whose mobile
        // was typed.
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(PHOTOGRAPHER, LoginManager.getInstance().getLogin().getMobile());
    }

    @Test
    public void J01_savedSessionLeadsSplashStraightToMain() throws Exception {
        grantStartPermissions();
        // signIn stores a session first, so the splash screen is expected to go straight to
        // MainActivity instead of LoginActivity.
        signIn(MODEL);
        SplashActivity splash = start(SplashActivity.class);
        next(splash, MainActivity.class);
        assertEquals(MODEL, LoginManager.getInstance().getLogin().getMobile());
    }

    @Test
    public void J02_logInWithQqAndBindPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_auth_wechat); // no WeChat account set: the sign-in is cancelled
        waitUntil("the cancel warning", () -> shows(login, "已取消授权"));

        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-uid-0202");
        qq.put("name", "QQ小美");
        qq.put("iconurl", "");
        // Registers a fake QQ account with the share API for this test only. The finally block
        // resets it to null so other tests sign in without it.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        try {
            click(login, R.id.btn_auth_qq);
            // The test expects this QQ uid to have no linked member, so the login screen moves on
            // to BindPhoneActivity.
            BindPhoneActivity bind = next(login, BindPhoneActivity.class);
            waitForCaptcha(bind);
            type(bind, R.id.et_mobile, MODEL);
            click(bind, R.id.btn_getSmsCode);
            // Asking for an SMS code before the captcha is typed only shows the captcha prompt.
            // smsCode then fills in the captcha and asks again.
            assertTrue(shows(bind, "请输入图形验证码"));
            smsCode(bind, MODEL);
            click(bind, R.id.btn_submit);
            // BindPhoneActivity finishes with a result. returnResult hands it to the login screen,
            // which then opens MainActivity.
            returnResult(login, bind);
            next(login, MainActivity.class);
            assertEquals(MODEL, LoginManager.getInstance().getLogin().getMobile());
            // The backend keeps the QQ uid in the member's auth_1 field, which proves the binding
            // was stored.
            assertEquals("qq-uid-0202", backend.member(MODEL, "auth_1"));
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        }
    }

    @Test
    public void J02_boundWeChatAccountLogsStraightIn() throws Exception {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("unionid", "wx-unionid-0002");
        weChat.put("name", "小美");
        weChat.put("iconurl", "");
        // The assertions expect this unionid to belong to MODEL in the backend data, so no bind
        // step appears and the login goes straight to MainActivity. The finally block removes the
        // account again.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, weChat);
        try {
            LoginActivity login = start(LoginActivity.class);
            click(login, R.id.btn_auth_wechat);
            next(login, MainActivity.class);
            assertEquals(MODEL, LoginManager.getInstance().getLogin().getMobile());
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void J03_registerWithSmsCode() throws Exception {
        String mobile = "13900000103";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.btn_getSmsCode); // before the captcha has come: asks for one
        // The register screen asks for a captcha when it opens, and the early tap asks for
        // another, so the backend log must show two captcha requests. settle then lets the second
        // reply land before waitForCaptcha reads the field.
        waitUntil("the second captcha", () -> backend.seen.stream().filter(l -> l.contains("member/app/captcha")).count() == 2);
        settle();
        waitForCaptcha(register);
        type(register, R.id.et_mobile, mobile);
        click(register, R.id.btn_getSmsCode);
        assertTrue(shows(register, "请输入图形验证码"));
        smsCode(register, mobile);
        type(register, R.id.et_nickName, "阿杰");
        type(register, R.id.et_password, "abc789");
        click(register, R.id.btn_submit);
        // The finished registration returns the new mobile to the login screen, which fills its
        // mobile field with it.
        returnResult(login, register);
        assertTrue(shows(register, "注册成功"));
        assertEquals(mobile, ((TextView) login.findViewById(R.id.et_mobile)).getText().toString());
        assertEquals("阿杰", backend.member(mobile, "name"));
    }

    @Test
    public void J04_resetForgottenPassword() throws Exception {
        String mobile = "13900000104";
        // addMember creates a member with a mobile used by no other test, so this password change
        // leaves the shared accounts alone.
        backend.addMember(mobile, PASSWORD);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_forgetPassword);
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);
        waitForCaptcha(reset);
        type(reset, R.id.et_mobile, mobile);
        smsCode(reset, mobile);
        type(reset, R.id.et_password, "abc456");
        // abc456 against abc457 must be refused with the mismatch prompt. The next line makes the
        // two equal and the reset goes through.
        type(reset, R.id.et_rePassword, "abc457");
        click(reset, R.id.btn_submit);
        assertTrue(shows(reset, "两次输入的密码不一致"));
        type(reset, R.id.et_rePassword, "abc456");
        click(reset, R.id.btn_submit);
        returnResult(login, reset);
        assertTrue(shows(reset, "重置密码成功"));

        // No mobile is typed here: the reset's result is expected to have filled the login
        // screen's mobile field.
        click(login, R.id.btn_show_password_login);
        type(login, R.id.et_pwd, "abc456");
        click(login, R.id.btn_submit);
        // A newly added member has chosen no identity yet, so the login leads to HomeRoleActivity
        // instead of MainActivity.
        next(login, HomeRoleActivity.class);
        assertEquals(mobile, LoginManager.getInstance().getLogin().getMobile());
    }

    @Test
    public void J05_chooseIdentityRoles() throws Exception {
        String mobile = "13900000105";
        backend.addMember(mobile, PASSWORD);
        HomeRoleActivity roles = logInToRolePicker(mobile);
        RecyclerView list = roles.findViewById(R.id.recyclerView_role);
        // Five roles are expected, and the start button stays hidden until at least one is chosen.
        waitUntil("the roles", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, roles.findViewById(R.id.btn_start).getVisibility());
        // Taps the first four roles in turn. Each is scrolled into view and laid out first,
        // because findViewHolderForAdapterPosition returns null for a position with no bound
        // holder. The fourth tap goes over the limit of three and raises the warning, so the saved
        // ids stay ["1","2","3"].
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(i);
            settle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Runs the main looper's queued work, so each tap's effect lands before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(roles, "最多可选择三种身份"));
        assertEquals(View.VISIBLE, roles.findViewById(R.id.btn_start).getVisibility());
        click(roles, R.id.btn_start);
        next(roles, MainActivity.class);
        assertEquals("[\"1\",\"2\",\"3\"]", backend.member(mobile, "identity_ids"));
        assertTrue(LoginManager.getInstance().getLogin().isIsselect_identity());
    }

    @Test
    public void J06_logOut() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.tab_mine);
        click(main, R.id.btn_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.btn_login_out);
        // The first attempt cancels the confirmation and the session stays. The second attempt
        // confirms.
        assertEquals("您确认要退出当前账号吗？", dialogText());
        clickDialog(R.id.dialog_select_cancel);
        assertTrue(LoginManager.getInstance().isLogin());

        click(setting, R.id.btn_login_out);
        clickDialog(R.id.dialog_select_submit);
        assertFalse(LoginManager.getInstance().isLogin());
        // Confirming finishes both the settings screen and the MainActivity beneath it, and then
        // opens LoginActivity.
        assertTrue(setting.isFinishing() && main.isFinishing());
        next(setting, LoginActivity.class);
    }

    @Test
    public void J59_setPaymentPassword() throws Exception {
        String mobile = "13900000159";
        backend.addMember(mobile, PASSWORD);
        // Logging in only gives this fresh member a session. The role picker it leads to is left
        // open, and SettingActivity is started directly.
        logInToRolePicker(mobile);
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.btn_set_pay_password);
        SetPayPasswordActivity pay = next(setting, SetPayPasswordActivity.class);
        // The mobile field is prefilled from the session, so no mobile is typed.
        assertEquals(mobile, ((TextView) pay.findViewById(R.id.et_mobile)).getText().toString());
        waitForCaptcha(pay);
        smsCode(pay, mobile);
        type(pay, R.id.et_password, "246810");
        type(pay, R.id.et_rePassword, "246811");
        click(pay, R.id.btn_submit);
        assertTrue(shows(pay, "两次输入的密码不一致"));
        type(pay, R.id.et_rePassword, "246810");
        click(pay, R.id.btn_submit);
        // Success is marked by the screen finishing. The backend then holds a pay_password other
        // than "", and the session reports isPayPassword.
        waitUntil("the pay password to be set", pay::isFinishing);
        assertTrue(shows(pay, "设置支付密码成功"));
        assertNotEquals("", backend.member(mobile, "pay_password"));
        assertTrue(LoginManager.getInstance().getLogin().isPayPassword());
    }

    @Test
    public void J70_checkForNewVersion() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        assertTrue(shows(setting, "v1.0"));
        click(setting, R.id.btn_check_version);
        waitUntil("the up-to-date alert", () -> "当前版本已是最新版本，感谢您的支持！".equals(dialogText()));

        // Raising android_code above the app's version makes the check offer an update. The
        // expected dialog title carries the android_version value, 1.1.
        backend.store.app.addProperty("android_code", 2); // versionUpdate now serves a newer version
        backend.store.app.addProperty("android_version", "1.1");
        click(setting, R.id.btn_check_version);
        waitUntil("the new version offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本 1.1".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        backend.store.app.addProperty("android_code", 1); // as other tests expect
    }

    @Test
    public void J71_clearAppCache() throws Exception {
        // A 4096-byte file in the cache dir is expected to show as 4.00KB (4096 / 1024 = 4).
        // Clearing deletes it and shows 0KB, and a second tap finds nothing left to clear.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j71.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) { out.write(new byte[4096]); }
        SettingActivity setting = start(SettingActivity.class);
        TextView size = setting.findViewById(R.id.tv_cache);
        assertEquals("4.00KB", size.getText().toString());
        click(setting, R.id.btn_clear_cache);
        assertEquals("您确认要清除应用缓存数据吗？", dialogText());
        clickDialog(R.id.dialog_select_submit);
        waitUntil("the cache to be cleared", () -> size.getText().toString().equals("0KB"));
        assertFalse(cached.exists());
        click(setting, R.id.btn_clear_cache);
        assertTrue(shows(setting, "已经很干净了，无需清理"));
    }

    @Test
    public void J72_readInfoPages() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.tab_mine);
        click(main, R.id.level_userLevel);
        WebActivity levels = next(main, WebActivity.class);
        assertTrue(shows(levels, "等级说明"));
        // loadedUrl reads the URL the WebView's shadow last loaded, so the page content itself is
        // never fetched.
        assertEquals("https://www.photo-app.example/public/member/app/home/gradeDescription", loadedUrl(levels));

        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.btn_about_us);
        assertEquals("https://www.photo-app.example/public/member/app/home/aboutus", loadedUrl(next(setting, WebActivity.class)));

        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_agreement);
        assertEquals("https://www.app.example/public/member/app/register/agreement", loadedUrl(next(login, WebActivity.class)));
    }

    // ---- helpers ----

    /** Logs a member without a chosen identity in through the login screen; it leads to the role picker. */
    private static HomeRoleActivity logInToRolePicker(String mobile) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_show_password_login);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_submit);
        // next expects HomeRoleActivity, so this helper suits only members who have chosen no
        // identity yet.
        return next(login, HomeRoleActivity.class);
    }

    /** Waits until the screen holds the captcha it asked for on opening. */
    private static void waitForCaptcha(Activity a) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so each
        // screen passed in must declare imageCodeBean. The field stays null until the captcha
        // reply arrives.
        Field f = a.getClass().getDeclaredField("imageCodeBean");
        f.setAccessible(true);
        waitUntil("the captcha", () -> f.get(a) != null);
    }

    /** Types the captcha the screen shows, asks for the SMS code and types the code the backend sent. */
    private static void smsCode(Activity a, String mobile) throws Exception {
        Field f = a.getClass().getDeclaredField("imageCodeBean");
        f.setAccessible(true);
        // The captcha's key picks the answer out of the backend. The typed text has to match, or
        // the SMS request is refused.
        type(a, R.id.et_imageCode, backend.captcha(((ImageCodeBean) f.get(a)).getKey()));
        click(a, R.id.btn_getSmsCode);
        // The SMS code is read from the backend only after the sent notice appears, so it has
        // surely been generated by then.
        waitUntil("the SMS code", () -> shows(a, "短信验证码已发送"));
        type(a, R.id.et_smsCode, backend.smsCode(mobile));
    }

    /** Waits for `screen` to finish with its result, and hands that result to the screen that started it. */
    private static void returnResult(Activity caller, Activity screen) throws Exception {
        waitUntil(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // Passes the finished screen's start intent, result code and data to the caller's shadow
        // as an activity result. Idling the main looper then runs the caller's reaction, such as
        // filling a field or opening the next screen.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest of the app's own dialogs (HSelector's choice/alert dialog). */
    private static Dialog dialog() {
        // Walks the shown dialogs from newest to oldest and returns the first one that holds
        // dialog_select_content. This skips other dialogs such as plain alert dialogs, and returns
        // null when none match.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).findViewById(R.id.dialog_select_content) != null) return shown.get(i);
        return null;
    }

    private static String dialogText() {
        Dialog d = dialog();
        // Yields null when no such dialog is shown. Callers that compare it with a literal, as in
        // J70, then keep polling instead of throwing.
        return d == null ? null : ((TextView) d.findViewById(R.id.dialog_select_content)).getText().toString();
    }

    private static void clickDialog(int id) {
        // Throws NullPointerException if no app dialog is shown. Idling afterwards runs the work
        // the click posted.
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String loadedUrl(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
