/*
 * Drives the booking part of the app end to end under Robolectric against the backend that
 * JobTestBase provides, with one test per user job from J14 to J19. Shared setup lives in the
 * helpers: locateAt798 fakes a granted network location, bookingHome signs in and opens the
 * reservation tab, detail opens a service page by id, and signInNew creates a member whose points
 * start from a known value. The tests move from screen to screen with next(...) and wait on
 * visible text instead of fixed delays. They also read or edit backend rows directly to check or
 * change server state.
 */
package com.dw.resphotograph.ui.service;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.widget.PayPwdEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceJobsTest extends JobTestBase {

    /** The phone stands at 798 (Beijing) with location allowed. */
    private static void locateAt798() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the fix is set, so code that checks either
        // one sees access allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(39.9842);
        l.setLongitude(116.4950);
        l.setTime(System.currentTimeMillis());
        // The network provider is enabled and given a last-known fix, so a lookup through it gets
        // the fix at once without waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    private static MainActivity bookingHome(String mobile) throws Exception {
        // The location is set before sign-in, so it is already in place when the main screen and
        // its reservation tab load.
        locateAt798();
        MainActivity main = signIn(mobile);
        click(main, R.id.tab_reservation);
        // Waiting for a seeded service title shows that the reservation list came back before the
        // caller inspects it.
        waitUntil("the service list", () -> shows(main, "一小时人像外拍"));
        return main;
    }

    private static ServiceDetailAty detail(String id) throws Exception {
        ServiceDetailAty d = start(ServiceDetailAty.class, new Intent(RuntimeEnvironment.getApplication(), ServiceDetailAty.class).putExtra("id", id));
        // Id 999 matches no service, so its page never shows the loaded text; for that id the
        // helper only settles pending work instead of waiting for text that would not appear.
        if (!id.equals("999")) waitUntil("the service", () -> shows(d, "小时起售"));
        else settle();
        return d;
    }

    /** The showing dialog that holds this view. */
    static Dialog dialogWith(int id) throws Exception {
        // A one-slot array carries the match out of the lambda, because the lambda can only
        // capture effectively final locals.
        final Dialog[] found = new Dialog[1];
        waitUntil("a dialog", () -> {
            // Every shown dialog is scanned on each check, and dialogs no longer showing are
            // skipped. A later match overwrites an earlier one, so when several dialogs match, the
            // last one listed is returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** A member of this test's own (the seeded ones stay as they are), photographer, signed in. */
    private static void signInNew(String mobile) throws Exception {
        backend.addMember(mobile, PASSWORD);
        backend.member(mobile).add("identity_ids", new com.google.gson.JsonParser().parse("[\"2\"]"));
        // Points start at 80 so J18 can check the consult fee against a fresh total. Each test's
        // own mobile keeps its favourites and points apart from the seeded members.
        backend.member(mobile).addProperty("integral", "80");
        signIn(mobile);
    }

    private static boolean collected() {
        // This matches the member's JSON text exactly, so it is true only while the collect_1 list
        // holds service "1" alone; any other entry next to it makes it false.
        return backend.member("13900000017").toString().contains("\"collect_1\":[\"1\"]");
    }

    @Test
    public void J14_browseTheBookingHome() throws Exception {
        MainActivity main = bookingHome(MODEL);
        waitUntil("banner, grid, recommended and topics", () -> shows(main, "春季约拍") && shows(main, "化妆") && shows(main, "摄影"));
        assertTrue(shows(main, "平面模特约拍"));
        assertFalse(shows(main, "私人写真定制")); // 私人 services only under their tab
        click(main, R.id.tv_private);
        waitUntil("private services", () -> shows(main, "私人写真定制"));
        tapText(main, "春季约拍");
        SpecialListAty topic = next(main, SpecialListAty.class);
        assertEquals("1", topic.getIntent().getStringExtra("id"));
        waitUntil("the topic's services", () -> shows(topic, "一小时人像外拍"));

        // A second topic screen is built by hand from the same intent, so the test controls when
        // pending work runs between create and start.
        ActivityController<SpecialListAty> early = Robolectric.buildActivity(SpecialListAty.class, topic.getIntent()).create();
        settle(); // the topic comes before the list has drawn its header
        early.start().resume().visible();
        waitUntil("the topic's name and face", () -> shows(early.get(), "春季约拍") && early.get().findViewById(R.id.img_face) != null
                && early.get().findViewById(R.id.img_face).getVisibility() == View.VISIBLE);
        // The hand-built screen is taken through the rest of its lifecycle so it does not outlive
        // the test.
        early.pause().stop().destroy();
    }

    @Test
    public void J15_browseServicesByCategory() throws Exception {
        MainActivity main = bookingHome(MODEL);
        View grid = main.findViewById(R.id.typeGridView);
        waitUntil("the category grid", () -> find(grid, "摄影", true) != null);
        tap(find(grid, "摄影", true));
        ServiceListAty list = next(main, ServiceListAty.class);
        waitUntil("the first tab's services", () -> shows(list, "全部") && shows(list, "婚纱摄影") && shows(list, "平面模特约拍"));
        // The screen returned by turn is waited on for the same service, so the tab's category
        // must survive the turn.
        ServiceListAty turned = turn(list); // each tab keeps its category
        waitUntil("the first tab's services again", () -> shows(turned, "平面模特约拍"));
        tapText(turned, "平面模特约拍");
        ServiceDetailAty d = next(turned, ServiceDetailAty.class);
        waitUntil("the service", () -> shows(d, "时间  2小时起售"));

        // The list is started directly with pid 18. It must show its category error and close
        // itself, and the text is still read after it begins finishing.
        ServiceListAty none = start(ServiceListAty.class, new Intent(RuntimeEnvironment.getApplication(), ServiceListAty.class)
                .putExtra("pid", "18").putExtra("title", "婚纱摄影"));
        waitUntil("the closing", () -> none.isFinishing());
        assertTrue(shows(none, "服务分类异常"));
    }

    @Test
    public void J16_searchServicesByKeyword() throws Exception {
        MainActivity main = bookingHome(MODEL);
        click(main, R.id.tv_search);
        SearchAty search = next(main, SearchAty.class);
        type(search, R.id.tv_search, "人");
        ((TextView) search.findViewById(R.id.tv_search)).append("像"); // typed before the first keyword's page came
        waitUntil("the match", () -> shows(search, "一小时人像外拍"));
        // The private service's title contains the first character typed but not the two-character
        // keyword. After settling, its absence shows that the answer for the shorter keyword did
        // not replace the later one.
        settle();
        assertFalse(shows(search, "私人写真定制"));
        type(search, R.id.tv_search, "写真");
        waitUntil("the match", () -> shows(search, "私人写真定制") && !shows(search, "一小时人像外拍"));
        click(search, R.id.tv_cancel);
        // Cancel must clear the field before the third keyword is typed.
        assertEquals("", ((TextView) search.findViewById(R.id.tv_search)).getText().toString());
        type(search, R.id.tv_search, "外拍");
        waitUntil("the match", () -> shows(search, "一小时人像外拍"));
        tapText(search, "一小时人像外拍");
        next(search, ServiceDetailAty.class);
    }

    @Test
    public void J17_viewAServiceAndFavouriteIt() throws Exception {
        signInNew("13900000017");
        ServiceDetailAty none = detail("999");
        click(none, R.id.ll_modeler);
        // With no service loaded, tapping the provider row reports the failure instead of opening
        // a profile.
        assertTrue(shows(none, "获取通告发布者信息失败"));

        ServiceDetailAty d = detail("1");
        assertTrue(shows(d, "一小时人像外拍") && shows(d, "小林摄影") && shows(d, "￥200.00") && shows(d, "摄影-婚纱摄影"));
        click(d, R.id.img_collect_gray);
        // The favourite is checked on the backend record. A new detail page is opened before the
        // second tap, so that tap acts on a page loaded after the favourite was stored.
        waitUntil("the favourite", () -> collected());
        ServiceDetailAty again = detail("1");
        click(again, R.id.img_collect_gray);
        waitUntil("the favourite gone", () -> !collected());
        click(again, R.id.ll_modeler);
        next(again, com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity.class);
    }

    @Test
    public void J18_askAProviderInAPaidChat() throws Exception {
        signInNew("13900000018");
        ServiceDetailAty none = detail("999");
        click(none, R.id.tv_call);
        assertTrue(shows(none, "获取服务信息异常，请重试"));

        ServiceDetailAty d = detail("1");
        click(d, R.id.tv_call);
        Dialog dialog = dialogWith(R.id.tv_desc);
        // The dialog states a fee of 5 points. Confirming opens the chat, and the new member's 80
        // points drop to 75.
        assertEquals("本次咨询您需支付5积分", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        ChatActivity chat = next(d, ChatActivity.class);
        assertNotNull(chat);
        assertEquals("75", backend.member("13900000018", "integral"));
    }

    @Test
    public void J19_bookAndPayForAService() throws Exception {
        signIn(PHOTOGRAPHER);
        // The starting balance is read from the backend, so the later checks compare against it
        // rather than against a fixed number.
        double balance = Double.parseDouble(backend.member(PHOTOGRAPHER, "balance"));
        ServiceDetailAty d = detail("3");
        click(d, R.id.tv_commit);
        ServicePreviweOrderAty preview = next(d, ServicePreviweOrderAty.class);
        // The preview starts at the two-hour minimum of 400 (200 per hour). Reducing is refused
        // with the minimum-hours notice, adding an hour gives 600, and reducing again returns to
        // 400 before the order is committed.
        assertTrue(shows(preview, "￥400.0"));
        click(preview, R.id.img_mul);
        assertTrue(shows(preview, "本次服务2小时起售"));
        click(preview, R.id.img_add);
        assertTrue(shows(preview, "￥600.0"));
        click(preview, R.id.img_mul);
        click(preview, R.id.tv_commit);
        OrderPayAty pay = next(preview, OrderPayAty.class);
        assertTrue(shows(pay, "待支付：￥400.00"));

        // Alipay: nobody pays here, so the app says it was cancelled and stays
        click(pay, R.id.payBtn);
        waitUntil("the Alipay answer", () -> shows(pay, "支付已取消，请重新支付"));

        click(pay, R.id.tvBalance);
        click(pay, R.id.payBtn);
        // No confirm tap follows the six digits, so filling the field is what submits the
        // password.
        Dialog wrong = dialogWith(R.id.ppe_pwd);
        ((PayPwdEditText) wrong.findViewById(R.id.ppe_pwd)).getEditText().setText("111111");
        waitUntil("the refusal", () -> shows(pay, "支付密码错误"));
        // A refused password must leave the balance unchanged; the 0.001 tolerance covers
        // comparing parsed doubles.
        assertEquals(balance, Double.parseDouble(backend.member(PHOTOGRAPHER, "balance")), 0.001);

        click(pay, R.id.payBtn);
        Dialog dialog = dialogWith(R.id.ppe_pwd);
        ((PayPwdEditText) dialog.findViewById(R.id.ppe_pwd)).getEditText().setText("123456");
        ServiceOrderSuccessAty done = next(pay, ServiceOrderSuccessAty.class);
        assertTrue(done.findViewById(R.id.tv_share).getVisibility() == View.VISIBLE);
        // The accepted password takes exactly the 400 order total off the balance, and an order
        // row is written pairing buyer id 1 with seller id 2.
        assertEquals(balance - 400, Double.parseDouble(backend.member(PHOTOGRAPHER, "balance")), 0.001);
        assertTrue(backend.rows("service_orders").toString().contains("\"buyer_id\":\"1\",\"seller_id\":\"2\""));

        // The price of service 3 is blanked directly in the backend rows, and the service is then
        // reopened to see how an unpriced service is previewed.
        backend.rows("services").stream().filter(s -> s.get("id").getAsString().equals("3")).findFirst().get().addProperty("price", "");
        ServiceDetailAty free = detail("3");
        click(free, R.id.tv_commit);
        assertTrue(shows(next(free, ServicePreviweOrderAty.class), "免费")); // a service without a price is free
    }
}
