package com.dw.resphotograph.ui.login;

import android.Manifest;
import android.app.Application;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends JobTestBase {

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
        click(login, R.id.btn_show_password_login);

        type(login, R.id.et_mobile, "1380000000");
        type(login, R.id.et_pwd, PASSWORD);
        assertFalse(login.findViewById(R.id.btn_submit).isClickable());

        type(login, R.id.et_mobile, PHOTOGRAPHER);
        assertTrue(login.findViewById(R.id.btn_submit).isClickable());
        click(login, R.id.btn_submit);
        next(login, MainActivity.class);
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(PHOTOGRAPHER, LoginManager.getInstance().getLogin().getMobile());
    }
}
