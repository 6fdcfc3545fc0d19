/*
 * Checks the input rules of the login, register and profile presenters without a real view. attach
 * gives each presenter a dynamic proxy of its view interface. The proxy records showLoading as
 * "loading" and records showWarningMessage as the warning's text, both in seen. outcome clears
 * seen, runs one presenter call and joins what was recorded with commas. A call that breaks a rule
 * therefore yields only its warning, and a call that passes yields "loading".
 */
package com.dw.resphotograph.presenter;

import com.ixvirel.basemvp.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The checks the presenters make before a request: a bad input gives its warning and sends nothing (a request
 * shows the view's loading first); a good one is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {
    /** What the view was asked to do: "loading", or the warning's text. */
    private final List<String> seen = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <V> V attach(BasePresenter<V> presenter, Class<V> viewType) {
        // All other view methods do nothing and return null; a proxied method with a primitive
        // return type would throw when its null result is unboxed.
        V view = (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            if (method.getName().equals("showLoading")) seen.add("loading");
            // The first argument is taken as the warning's text.
            if (method.getName().equals("showWarningMessage")) seen.add((String) args[0]);
            return null;
        });
        presenter.attach(view);
        return view;
    }

    private String outcome(Runnable call) {
        seen.clear();
        call.run();
        // One warning yields just its text; a warning followed by loading would yield the two
        // joined with a comma.
        return String.join(",", seen);
    }

    @Test
    public void loginChecksMobileThenPassword() {
        LoginCollection.LoginPresenter p = new LoginCollection.LoginPresenter();
        attach(p, LoginCollection.LoginView.class);
        // Ten digits, one fewer than in the passing calls, fails the mobile check before the
        // password is looked at.
        assertEquals("请输入有效的手机号码", outcome(() -> p.login("1380000000", "abc123")));
        // A valid mobile with a three-character password fails the password rule.
        assertEquals("请输入正确格式的密码", outcome(() -> p.login("13800000001", "abc")));
        assertEquals("loading", outcome(() -> p.login("13800000001", "abc123")));
    }

    @Test
    public void registerAndResetCheckEachFieldInTurn() {
        RegisterCollection.RegisterPresenter p = new RegisterCollection.RegisterPresenter();
        attach(p, RegisterCollection.RegisterView.class);
        // An empty last argument draws a warning and no loading, so no request is sent.
        assertEquals("请输入图形验证码", outcome(() -> p.getSmsVerifyCode(1, "13900000001", "k", "")));
        assertEquals("请输入短信验证码", outcome(() -> p.register("13900000001", "", "name", "abc123")));
        assertEquals("请输入正确格式的密码", outcome(() -> p.register("13900000001", "1234", "name", "abc")));
        // Passwords that differ only in their last character fail the match check.
        assertEquals("两次输入的密码不一致", outcome(() -> p.forgetPassword("13900000001", "1234", "abc123", "abc124")));
        assertEquals("loading", outcome(() -> p.forgetPassword("13900000001", "1234", "abc123", "abc123")));
    }

    @Test
    public void profileNeedsANameAndAllOrNoneOfTheMeasurements() {
        EditUserInfoCollection.Presenter p = new EditUserInfoCollection.Presenter();
        attach(p, EditUserInfoCollection.View.class);
        // The empty name is reported even though all three measurements are given, so the name is
        // checked first.
        assertEquals("请输入昵称", outcome(() -> p.saveUserInfo("", "", "", "", "", "", "", "60", "85", "90", "")));
        // One measurement empty while the other two are set fails; the next two lines show that
        // all empty and all set both pass.
        assertEquals("请完善三围信息", outcome(() -> p.saveUserInfo("", "", "小林", "", "", "", "", "60", "", "90", "")));
        assertEquals("loading", outcome(() -> p.saveUserInfo("", "", "小林", "", "", "", "", "", "", "", "")));
        assertEquals("loading", outcome(() -> p.saveUserInfo("", "", "小林", "", "", "", "", "60", "85", "90", "")));
    }
}
