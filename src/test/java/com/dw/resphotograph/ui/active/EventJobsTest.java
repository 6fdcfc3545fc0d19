/*
 * Drives the event and casting-notice flows end to end against the seeded backend. Each test signs
 * in through the base class, then reaches a screen either from the home screen or directly with an
 * "id" extra, and waits on shown text or view state while replies arrive. Two tests build a detail
 * screen only as far as onCreate, act on it before its first reply is processed, and then move it
 * through the rest of its lifecycle. A failed wait reports what the screen showed and the last
 * requests the backend saw.
 */
package com.dw.resphotograph.ui.active;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.ui.notice.NoticeDetailAty;
import com.dw.resphotograph.ui.notice.NoticeJoinAty;
import com.dw.resphotograph.ui.notice.NoticeListAty;
import com.dw.resphotograph.ui.notice.NoticeSuccessAty;
import com.dw.resphotograph.widget.PayPwdEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20–J24: events and casting notices, from the home screen of a signed-in member. */
public class EventJobsTest extends JobTestBase {

    @Test
    public void J20_browseEvents() throws Exception {
        MainActivity main = signIn(MODEL);
        click(main, R.id.tv_active);
        ActiveListAty list = next(main, ActiveListAty.class);
        waitFor(list, "颐和园人像外拍");
        see(list, "外拍", "讲座");
        // The list must show the published event and its category tabs, yet leave out an event the
        // seed holds unpublished.
        assertFalse(shows(list, "人像布光讲座")); // not yet published
        list = turn(list); // each tab keeps its category
        waitFor(list, "颐和园人像外拍");
        tapText(list, "颐和园人像外拍");
        ActiveDetailAty detail = next(list, ActiveDetailAty.class);
        waitFor(detail, "活动地点  北京市海淀区颐和园");
    }

    @Test
    public void J21_viewEventAndContactOrganiser() throws Exception {
        signIn(MODEL);
        // Built with Robolectric directly rather than through start(), so the screen is only
        // created and is not in the base class's started list: turn() cannot find it and
        // closeScreens leaves it alone.
        ActivityController<ActiveDetailAty> loading = Robolectric.buildActivity(ActiveDetailAty.class, withId(ActiveDetailAty.class, "1")).create();
        ActiveDetailAty detail = loading.get();
        // The tap comes before any reply is processed, so the screen takes its no-event branch and
        // shows the error text checked next.
        click(detail, R.id.tv_call); // before the event has loaded
        see(detail, "获取活动信息异常");
        // The rest of the lifecycle runs here; the event's reply is handled once waitFor idles the
        // main looper.
        loading.start().resume().visible();
        waitFor(detail, "颐和园人像外拍");
        see(detail, "上午场", "下午场");
        click(detail, R.id.img_collect_gray);
        // isCollection is read straight off the screen; the favourite request has to round-trip
        // before it reads 2.
        waitUntil("the favourite", () -> detail.isCollection == 2);
        click(detail, R.id.tv_call);
        ChatActivity chat = next(detail, ChatActivity.class);
        // Once the event has loaded, the same button opens a chat whose identify extra names the
        // event's organiser.
        assertEquals("pm1", chat.getIntent().getStringExtra("identify"));
    }

    @Test
    public void J22_signUpForEventAndPay() throws Exception {
        signIn(PHOTOGRAPHER);
        ActiveDetailAty detail = start(ActiveDetailAty.class, withId(ActiveDetailAty.class, "1"));
        waitFor(detail, "下午场");
        click(detail, R.id.tv_commit);
        // With no session chosen, submitting is refused with a prompt and no screen starts.
        see(detail, "请选择活动场次");
        tapText(detail, "下午场");
        // The count reads sign-ups against the session's capacity; this test's order has not yet
        // been placed.
        see(detail, "已报名人数  0/10");
        click(detail, R.id.tv_commit);
        ActivePreviweOrderAty preview = next(detail, ActivePreviweOrderAty.class);
        click(preview, R.id.img_mul);
        // Quantity starts at 1 and cannot drop below it; one tap on img_add then makes it 2, so
        // ￥258.0 means a unit price of 129.0 (2 × 129.0).
        see(preview, "购买数量不能小于1");
        click(preview, R.id.img_add);
        see(preview, "￥258.0");
        click(preview, R.id.tv_commit);
        OrderPayAty pay = next(preview, OrderPayAty.class);
        see(pay, "待支付：￥258.00");

        click(pay, R.id.payBtn); // Alipay answers cancelled
        waitFor(pay, "支付已取消，请重新支付");
        click(pay, R.id.tvBalance);
        click(pay, R.id.payBtn);
        PayPwdEditText pwd = ShadowDialog.getLatestDialog().findViewById(R.id.ppe_pwd);
        // Filling all six digits is enough to submit the balance payment: no button is pressed
        // before the success screen is awaited.
        pwd.getEditText().setText("123456");
        ActiveSuccessAty success = next(pay, ActiveSuccessAty.class);
        see(success, "报名成功");

        ActiveDetailAty again = start(ActiveDetailAty.class, withId(ActiveDetailAty.class, "1"));
        waitFor(again, "下午场");
        tapText(again, "下午场");
        // A freshly opened detail counts 2 sign-ups, the quantity of 2 bought above.
        see(again, "已报名人数  2/10");
    }

    @Test
    public void J23_browseCastingNotices() throws Exception {
        MainActivity main = signIn(MODEL);
        click(main, R.id.tv_notice);
        NoticeListAty list = next(main, NoticeListAty.class);
        waitFor(list, "招募春季服装平面模特");
        see(list, "平面拍摄", "走秀");
        list = turn(list); // each tab keeps its category
        waitFor(list, "招募春季服装平面模特");
        tapText(list, "招募春季服装平面模特");
        NoticeDetailAty detail = next(list, NoticeDetailAty.class);
        waitFor(detail, "报酬  ¥800");
    }

    @Test
    public void J24_viewNoticeAndSignUp() throws Exception {
        signIn(PHOTOGRAPHER);
        ActivityController<NoticeDetailAty> loading = Robolectric.buildActivity(NoticeDetailAty.class, withId(NoticeDetailAty.class, "2")).create();
        NoticeDetailAty detail = loading.get();
        // The button also stays disabled while the notice loads.
        assertFalse(detail.findViewById(R.id.tv_commit).isEnabled()); // no sign-up before the notice has loaded
        click(detail, R.id.ll_modeler);
        see(detail, "获取通告发布者信息失败");
        loading.start().resume().visible();
        // Waits on the button's label, which only reads 报名通告 once the notice has loaded.
        waitUntil("the notice", () -> ((TextView) detail.findViewById(R.id.tv_commit)).getText().toString().equals("报名通告"));
        see(detail, "人数  0/5", "模特小美");
        click(detail, R.id.tv_commit);
        NoticeSuccessAty success = next(detail, NoticeSuccessAty.class);
        see(success, "报名成功");
        // The detail screen is still running behind the success screen; it reloads and lists one
        // signer.
        waitFor(detail, "等1人已报名");
        TextView button = detail.findViewById(R.id.tv_commit);
        assertEquals("已报名", button.getText().toString());
        assertFalse(button.isEnabled());
        click(detail, R.id.pay_content);
        NoticeJoinAty joins = next(detail, NoticeJoinAty.class);
        waitFor(joins, "小林摄影");
    }

    @Test
    public void aPublisherCannotSignUpForHerOwnNotice() throws Exception {
        signIn(MODEL);
        NoticeDetailAty detail = start(NoticeDetailAty.class, withId(NoticeDetailAty.class, "2"));
        // Here the model is the notice's publisher (J24 shows her as such), so the button is
        // enabled but the server refuses the sign-up.
        waitUntil("the notice", () -> detail.findViewById(R.id.tv_commit).isEnabled());
        click(detail, R.id.tv_commit);
        waitFor(detail, "不能报名自己的通告");
    }

    /** Waits until the screen shows the text (and names what it shows if it never does). */
    private static void waitFor(Activity a, String text) throws Exception {
        // Catches the failure that waitUntil raises on timeout and rethrows it with more context.
        try {
            waitUntil(text, () -> shows(a, text));
        } catch (AssertionError e) {
            // Math.max keeps the start at 0 when fewer than 12 requests were seen: with 5 seen,
            // subList(0, 5) lists them all.
            throw new AssertionError(text + " never in " + texts(a) + " after " + backend.seen.subList(Math.max(0, backend.seen.size() - 12), backend.seen.size()));
        }
    }

    /**
     * The detail screens read the record id from the "id" extra as a String.
     */
    private static Intent withId(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    /** Asserts the screen shows each text. */
    private static void see(Activity a, String... wanted) {
        // Checks at once without running the looper, so it only suits text that is already shown.
        for (String w : wanted) assertTrue(w + " not in " + texts(a), shows(a, w));
    }
}
