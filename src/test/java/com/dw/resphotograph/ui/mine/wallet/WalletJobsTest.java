/*
 * Drives the wallet, points, VIP and promotion screens end to end under Robolectric against the
 * in-process backend from JobTestBase, checking both what each screen shows and what the backend's
 * rows hold afterwards. Each test signs in as a seeded member, starts or reaches a screen, types
 * and clicks through its flow, and waits on the main looper until asynchronous answers land. The
 * private helpers share one pattern: act, then idle the main looper so posted work runs before the
 * next assertion. Money checks read the stored balance before and after a flow, so they compare
 * differences rather than fixed amounts.
 */
package com.dw.resphotograph.ui.mine.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.ui.mine.integral.IntegralActivity;
import com.dw.resphotograph.ui.mine.promote.PromoteActivity;
import com.dw.resphotograph.ui.mine.promote.PromoteDetailsActivity;
import com.dw.resphotograph.ui.mine.vip.VipActivity;
import com.dw.resphotograph.ui.mine.wallet.recharge.RechargeActivity;
import com.dw.resphotograph.ui.mine.wallet.withdrawal.BindAlipayActivity;
import com.dw.resphotograph.ui.mine.wallet.withdrawal.WithdrawalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends JobTestBase {

    /**
     * Builds the launch intent these screens read, with a balance passed as a string extra under
     * "balance".
     */
    private static Intent withBalance(Class<?> screen, String balance) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("balance", balance);
    }

    /**
     * Returns the balance as the backend's store holds it, as a string, so callers can compare it
     * verbatim with screen text or parse it for arithmetic.
     */
    private static String balanceOf(String mobile) {
        return backend.member(mobile).get("balance").getAsString();
    }

    /**
     * Starts a screen and lets it draw once before the backend answers its first request, as a phone draws long
     * before any answer comes back (the list headers' setData needs the header drawn): the backend answers while
     * holding its store.
     */
    private static <T extends Activity> T startDrawn(Class<T> screen) {
        // Holding backend.store keeps the backend from answering until the 100 ms idle below has
        // let the first layout pass run, so the first response always finds the header drawn;
        // leaving the block releases the queued answers.
        synchronized (backend.store) {
            T a = start(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a;
        }
    }

    /** Waits until the screen shows every one of these texts; a timeout names what it showed instead. */
    private static void waitShows(Activity a, String... wanted) throws Exception {
        // On timeout the plain AssertionError from waitUntil is replaced by one listing the wanted
        // strings and every text the screen shows, which separates a wrong value from one that
        // never loaded.
        try {
            waitUntil("texts", () -> {
                for (String w : wanted) if (!shows(a, w)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("wanted " + java.util.Arrays.toString(wanted) + ", shown " + texts(a));
        }
    }

    /** Clicks a view of the dialog on top. */
    private static void clickInDialog(int id) {
        // Takes the most recently created dialog, so call it right after the click that opened the
        // wanted dialog; an id the dialog lacks makes findViewById return null and performClick
        // throw NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        // Idling runs the click's handlers and any dismissal before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pay password into the dialog's PayPwdEditText, which submits it when full. */
    private static void enterPayPassword(String pwd) {
        View box = ShadowDialog.getLatestDialog().findViewById(R.id.ppe_pwd);
        ((com.dw.resphotograph.widget.PayPwdEditText) box).getEditText().setText(pwd);
        // Idling lets the submit that a full password triggers run and send its request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void J55_viewMyWalletAndFundRecords() throws Exception {
        signIn(PHOTOGRAPHER);
        WalletActivity wallet = startDrawn(WalletActivity.class);
        String balance = balanceOf(PHOTOGRAPHER);
        // All three strings must be on screen together, so waitShows keeps polling until both the
        // balance and the newest balance_log row have loaded.
        waitShows(wallet, balance, newestRecord(PHOTOGRAPHER).get("title").getAsString(), newestRecord(PHOTOGRAPHER).get("amount").getAsString());

        // The recharge screen reached from the wallet must show the same balance string after its
        // label, so the wallet has to pass on what it loaded.
        click(wallet, R.id.tv_recharge);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        assertTrue(shows(recharge, "当前余额：" + balance));
    }

    @Test
    public void J56_rechargeMyWallet() throws Exception {
        signIn(PHOTOGRAPHER);
        // Parsing the starting balance first makes the final check relative to whatever the seed
        // data holds.
        double before = Double.parseDouble(balanceOf(PHOTOGRAPHER));
        // The "1.00" extra only feeds the screen's display; the money check at the end uses the
        // backend's balance.
        RechargeActivity recharge = start(RechargeActivity.class, withBalance(RechargeActivity.class, "1.00"));
        type(recharge, R.id.edit_rechargePrice, "50");
        click(recharge, R.id.btn_submit);
        // With an amount but no way chosen, the screen asks for a pay way before checking the
        // amount.
        assertTrue(shows(recharge, "请选择支付方式"));

        click(recharge, R.id.btn_recharge_way);
        clickInDialog(R.id.btn_alipay);
        assertTrue(shows(recharge, "支付宝支付"));
        // Zero is refused as not greater than 0, while a lone "." gets the enter-an-amount message
        // instead.
        type(recharge, R.id.edit_rechargePrice, "0");
        click(recharge, R.id.btn_submit);
        assertTrue(shows(recharge, "充值金额必须大于0"));
        type(recharge, R.id.edit_rechargePrice, ".");
        click(recharge, R.id.btn_submit);
        assertTrue(shows(recharge, "请输入充值金额"));

        // Queues the result code the next PayTask call hands back; it must be set before the
        // submit, because the pay call happens during it.
        PayTask.answerNext("9000");
        type(recharge, R.id.edit_rechargePrice, "50");
        click(recharge, R.id.btn_submit);
        waitUntil("recharge to finish", recharge::isFinishing);
        assertTrue(shows(recharge, "充值成功"));
        // The order info sent to PayTask carries the amount with two decimals, so 50 typed becomes
        // total_amount=50.00.
        assertTrue(PayTask.getLastOrderInfo().contains("total_amount=50.00"));
        // Relies on this recharge's order being the last pay_orders row.
        JsonObject order = last(backend.rows("pay_orders"));
        assertEquals("50.00", order.get("amount").getAsString());
        assertEquals(1, order.get("p_type").getAsInt());
        assertEquals(1, order.get("status").getAsInt()); // Alipay's notify settled it
        // The stored balance must grow by exactly 50; the 0.001 delta absorbs double rounding.
        assertEquals(before + 50, Double.parseDouble(balanceOf(PHOTOGRAPHER)), 0.001);
    }

    @Test
    public void J57_withdrawToAlipay() throws Exception {
        signIn(PHOTOGRAPHER);
        double before = Double.parseDouble(balanceOf(PHOTOGRAPHER));
        // Passes the backend's real balance so the screen's own figures match the store.
        WithdrawalActivity w = start(WithdrawalActivity.class, withBalance(WithdrawalActivity.class, balanceOf(PHOTOGRAPHER)));
        click(w, R.id.btn_submit);
        assertTrue(shows(w, "请输入提现金额"));
        // Unlike recharge, a lone "." here yields the greater-than-0 message, while an empty field
        // gives the enter-an-amount one.
        type(w, R.id.edit_rechargePrice, ".");
        click(w, R.id.btn_submit);
        assertTrue(shows(w, "提现金额必须大于0"));

        TextView account = w.findViewById(R.id.tv_withdrawal_amount);
        // Waits for the bound account's name so the submit below is made with the binding already
        // loaded.
        waitUntil("bound Alipay name", () -> account.getText().length() > 0);
        type(w, R.id.edit_rechargePrice, "10");
        click(w, R.id.btn_submit);
        // Six digits fill the password box, which submits the withdrawal itself; no extra click is
        // needed.
        enterPayPassword("123456");
        waitUntil("withdrawal to finish", w::isFinishing);
        assertTrue(shows(w, "提交成功，等待后台审核"));
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // The 10 is already deducted when the request is accepted, before any review, so the
        // balance reads before - 10.
        assertEquals(before - 10, Double.parseDouble(balanceOf(PHOTOGRAPHER)), 0.001);
    }

    @Test
    public void J58_bindAnAlipayAccount() throws Exception {
        // This member has no bound account, so the same submit opens the binding prompt instead of
        // the password dialog.
        signIn(MODEL);
        WithdrawalActivity w = start(WithdrawalActivity.class, withBalance(WithdrawalActivity.class, "0.00"));
        settle();
        type(w, R.id.edit_rechargePrice, "5");
        click(w, R.id.btn_submit);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_content);
        assertEquals("尚未绑定支付宝账户，是否前往绑定？", prompt.getText().toString());
        // Confirming the prompt starts BindAlipayActivity from the withdrawal screen, which next()
        // then picks up.
        clickInDialog(R.id.dialog_select_submit);

        BindAlipayActivity bind = next(w, BindAlipayActivity.class);
        // An empty form is refused with the account message first.
        click(bind, R.id.btn_submit);
        assertTrue(shows(bind, "请输入支付宝账号"));
        type(bind, R.id.edit_account, "friend@example.com");
        type(bind, R.id.edit_name, "王美");
        type(bind, R.id.edit_mobile, MODEL);
        click(bind, R.id.btn_submit);
        waitUntil("binding to finish", bind::isFinishing);
        assertTrue(shows(bind, "绑定支付宝账号成功"));
        // The bound account is stored under the member's alipay object.
        assertEquals("friend@example.com", backend.member(MODEL).getAsJsonObject("alipay").get("account").getAsString());
    }

    @Test
    public void J60_viewMyPoints() throws Exception {
        signIn(PHOTOGRAPHER);
        // startDrawn is needed because the points list header must be drawn before its data
        // arrives; the registration reward record must show beside the total.
        IntegralActivity points = startDrawn(IntegralActivity.class);
        String integral = backend.member(PHOTOGRAPHER).get("integral").getAsString();
        waitShows(points, integral, "注册奖励");
    }

    @Test
    public void J61_buyVipMembership() throws Exception {
        signIn(PHOTOGRAPHER);
        // Forces the member to non-VIP so the buy button starts enabled whatever the seed data
        // says.
        backend.member(PHOTOGRAPHER).addProperty("vip", false);
        double before = Double.parseDouble(balanceOf(PHOTOGRAPHER));
        VipActivity vip = start(VipActivity.class);
        TextView buy = vip.findViewById(R.id.btn_submit);
        // The price and the 购买 label come from loads, so the wait covers both before the enabled
        // check.
        waitUntil("price and buy button", () -> shows(vip, "99.00") && buy.getText().toString().equals("购买"));
        assertTrue(buy.isEnabled());

        click(vip, R.id.btn_submit);
        OrderPayAty pay = next(vip, OrderPayAty.class);
        assertTrue(shows(pay, "待支付：￥99.00"));
        PayTask.answerNext("9000");
        click(pay, R.id.payBtn); // Alipay, the screen's default
        waitUntil("payment to finish", pay::isFinishing);
        assertTrue(shows(pay, "支付成功"));
        assertEquals(1, last(backend.rows("pay_orders")).get("status").getAsInt()); // Alipay's notify settled it
        assertTrue(backend.member(PHOTOGRAPHER).get("vip").getAsBoolean());
        // Paying through Alipay leaves the wallet balance unchanged.
        assertEquals(before, Double.parseDouble(balanceOf(PHOTOGRAPHER)), 0.001);

        // Simulates coming back from the pay screen with RESULT_CANCELED; the VIP screen must
        // still refresh and find vip true, showing 已购买 and disabling the button.
        shadowOf(vip).receiveResult(new Intent(vip, OrderPayAty.class), Activity.RESULT_CANCELED, null);
        waitUntil("已购买", () -> buy.getText().toString().equals("已购买"));
        assertFalse(buy.isEnabled());
    }

    @Test
    public void J62_promoteTheAppAndViewEarnings() throws Exception {
        signIn(PHOTOGRAPHER);
        PromoteActivity promote = start(PromoteActivity.class);
        settle();
        click(promote, R.id.btn_share_copy_url);
        waitUntil("copied", () -> shows(promote, "已复制到粘贴板"));
        ClipboardManager clip = (ClipboardManager) promote.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must contain invite= followed by the member's id.
        assertTrue(clip.getText().toString().contains("invite=" + backend.member(PHOTOGRAPHER).get("id").getAsString()));

        // A long press on the image opens the save prompt; confirming it writes the picture.
        promote.findViewById(R.id.iv_image).performLongClick();
        clickInDialog(R.id.dialog_select_submit);
        assertTrue(shows(promote, "图片已保存至相册"));
        String link = qrText(savedPicture()); // the saved QR code encodes the copied link
        // The copied text ends with a full-width colon and the link the saved QR code decodes to;
        // the decoded link is the failure message.
        assertTrue(link, clip.getText().toString().endsWith("：" + link));

        clickMenu(promote);
        PromoteDetailsActivity details = next(promote, PromoteDetailsActivity.class);
        ((ViewPager) details.findViewById(R.id.viewPager_top)).setCurrentItem(1);
        waitUntil("all-time invitees", () -> shows(details, "模特小美"));
        TextView thirtyDays = invitees(details, "headerLeftView"), allTime = invitees(details, "headerRightView");
        waitUntil("the all-time count", () -> allTime.getText().toString().equals("1"));
        assertEquals("0", thirtyDays.getText().toString()); // nobody joined in the last 30 days
    }

    /** The invitee count that one of the promotion details' headers shows. */
    private static TextView invitees(Activity details, String header) throws Exception {
        // Reads the header view from a private field of the activity by name; a renamed field
        // throws NoSuchFieldException.
        Field f = details.getClass().getDeclaredField(header);
        f.setAccessible(true);
        return ((View) f.get(details)).findViewById(R.id.tvExtensionNum);
    }

    @Test
    public void cancelledAlipayRechargeStaysOnTheScreen() throws Exception {
        signIn(PHOTOGRAPHER);
        String before = balanceOf(PHOTOGRAPHER);
        RechargeActivity recharge = start(RechargeActivity.class, withBalance(RechargeActivity.class, before));
        click(recharge, R.id.btn_recharge_way);
        clickInDialog(R.id.btn_alipay);
        type(recharge, R.id.edit_rechargePrice, "20");
        click(recharge, R.id.btn_submit);
        // The toast is the only sign of cancellation, so it is read through ShadowToast; the
        // screen must stay open for another try.
        waitUntil("the cancel notice", () -> "支付已取消，请重新支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals(before, balanceOf(PHOTOGRAPHER));
    }

    @Test
    public void withdrawalRefusesAWrongPayPasswordAndAnOverdraft() throws Exception {
        signIn(PHOTOGRAPHER);
        String before = balanceOf(PHOTOGRAPHER);
        WithdrawalActivity w = start(WithdrawalActivity.class, withBalance(WithdrawalActivity.class, before));
        TextView account = w.findViewById(R.id.tv_withdrawal_amount);
        waitUntil("bound Alipay name", () -> account.getText().length() > 0);
        type(w, R.id.edit_rechargePrice, "10");
        click(w, R.id.btn_submit);
        enterPayPassword("654321");
        // The refusal comes back from the backend, so this waits rather than asserting at once.
        waitShows(w, "支付密码错误");
        // The amount must exceed the balance for 余额不足 to appear, this time with the right
        // password; the screen stays open and the balance is untouched.
        type(w, R.id.edit_rechargePrice, "100000");
        click(w, R.id.btn_submit);
        enterPayPassword("123456");
        waitShows(w, "余额不足");
        assertFalse(w.isFinishing());
        assertEquals(before, balanceOf(PHOTOGRAPHER));
    }

    /** Taps the title bar's text menu (its third child: back, title, menu). */
    private static void clickMenu(Activity a) {
        ((android.view.ViewGroup) a.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // Depends on the title bar's child order; an index past its children makes getChildAt
        // return null and the click throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the member's last balance_log row in table order, or null if there is none; ids are
     * compared as JsonElements with equals.
     */
    private static JsonObject newestRecord(String mobile) {
        JsonObject newest = null;
        // Each match overwrites the previous one, so the final match wins.
        for (JsonObject r : backend.rows("balance_log"))
            if (r.get("member_id").equals(backend.member(mobile).get("id"))) newest = r;
        return newest;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; callers use it right after a flow that
     * added a row.
     */
    private static JsonObject last(List<JsonObject> rows) {
        return rows.get(rows.size() - 1);
    }
}
