/*
 * Robolectric jobs for the signed-in member's orders and published items: service orders bought
 * and received, notice sign-ups, event orders, published services, notices and events, and event
 * registrants. Each job creates a new photographer member so the seeded data is left untouched,
 * writes the rows it needs straight into the fake backend's tables, opens the screen by starting
 * its activity, and taps buttons inside the list row that shows a given text. Results are checked
 * by polling the backend rows until a field changes, a deleted flag appears or a row vanishes, and
 * sometimes also the toast on screen.
 */
package com.dw.resphotograph.ui.mine.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.mine.active.ActiveActivity;
import com.dw.resphotograph.ui.mine.active.RegNumberActivity;
import com.dw.resphotograph.ui.mine.notice.MyNoticeActivity;
import com.dw.resphotograph.ui.mine.notice.MyNoticeMemberActivity;
import com.dw.resphotograph.ui.mine.order.active.OrderActiveActivity;
import com.dw.resphotograph.ui.mine.order.notice.OrderNoticeActivity;
import com.dw.resphotograph.ui.mine.order.service.OrderServiceActivity;
import com.dw.resphotograph.ui.mine.order.service.OrderServiceDetailActivity;
import com.dw.resphotograph.ui.mine.service.MyServiceActivity;
import com.dw.resphotograph.ui.mine.service.order.MyServiceOrderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends JobTestBase {

    /** A member of this test's own (so the seeded ones stay as they are), photographer, signed in; returns its id. */
    private static String signInNew(String mobile) throws Exception {
        // The mobile must not exist yet, and identity_ids ["2"] makes the new member a
        // photographer, as the doc comment says.
        backend.addMember(mobile, PASSWORD);
        backend.member(mobile).add("identity_ids", new JsonParser().parse("[\"2\"]"));
        signIn(mobile);
        return backend.member(mobile, "id");
    }

    /** A stored row the job starts from. */
    private static JsonObject arrange(String table, String json) {
        JsonObject o = new JsonParser().parse(json).getAsJsonObject();
        // The add is made while holding backend.store's lock, so it cannot interleave with other
        // code that takes the same lock.
        synchronized (backend.store) { backend.rows(table).add(o); }
        return o;
    }

    private static JsonObject row(String table, String id) {
        // This is a linear scan that returns null when no row has this id; every row in the table
        // must have an id field.
        for (JsonObject o : backend.rows(table)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    private static String field(String table, String id, String key) {
        JsonObject o = row(table, id);
        // Gives null when the row is missing and an empty string when the row lacks the key, so
        // waitField never matches a missing row.
        return o == null ? null : o.has(key) ? o.get(key).getAsString() : "";
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key/value pairs, so their count must be even or the last key reads
        // past the end of the array.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return start(screen, i);
    }

    /** Taps the button with this text in the list row that shows rowText. */
    private static void tapIn(Activity a, String rowText, String button) throws Exception {
        final View[] b = new View[1];
        // A one-element array carries the found button out of the lambda, because the lambda can
        // only capture effectively final locals.
        waitUntil(button + " in the row of " + rowText, () -> (b[0] = buttonIn(a.getWindow().getDecorView(), rowText, button)) != null);
        b[0].performClick();
        // Idling the main looper lets the click's handler run, such as showing a dialog, before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button in a list row that shows rowText (the row itself when they are the same), in any tab's list. */
    private static View buttonIn(View v, String rowText, String button) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // a tab pager keeps its neighbour pages too: only the page on screen counts
        if (v.getParent() instanceof ViewPager && v.getLeft() != ((ViewPager) v.getParent()).getScrollX()) return null;
        // A row is a direct child of a RecyclerView that contains rowText; passing the row's own
        // text as the button returns the row, which opens its detail screen.
        if (v.getParent() instanceof RecyclerView && find(v, rowText, true) != null)
            return button.equals(rowText) ? v : find(v, button, true);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View b = buttonIn(((ViewGroup) v).getChildAt(i), rowText, button);
                if (b != null) return b;
            }
        return null;
    }

    /** Waits for the dialog that says this, and answers it with its submit button. */
    private static void confirm(String question) throws Exception {
        // Unlike the helper in SocialJobsTest, this waits for any shown dialog with the text, not
        // only the latest one.
        Dialog d = dialogSaying(question);
        d.findViewById(R.id.dialog_select_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogSaying(String text) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitUntil("a dialog saying " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && find(d.getWindow().getDecorView(), text, true) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static void waitField(String table, String id, String key, String value) throws Exception {
        // Polls the stored row until the field equals the value, so a status changed by the
        // screen's request is seen as soon as the backend applies it.
        waitUntil(table + " " + id + " " + key + "=" + value, () -> value.equals(field(table, id, key)));
    }

    @Test
    public void J73_trackMyServiceOrders() throws Exception {
        String me = signInNew("13900000073");
        // Service 7300 is a group buy for up to three; order 7301 is this member's paid order in
        // it.
        arrange("services", "{id:'7300',member_id:'1',title:'J73外拍',max_number:'3',status:1}"); // a group buy (拼单) for up to 3
        arrange("service_orders", "{id:'7301',code:'J7301',service_id:'7300',buyer_id:'" + me + "',seller_id:'1',title:'J73外拍',icon:'files/seed/sv1.png',"
                + "unit_price:'200.00',number:1,price:'200.00',integral:'0',status:2,msg:'',addtime:'2024-05-01 09:00:00',pay_way:'支付宝支付'}");
        // Order 7303 joins 7301's group through collage_code J7301, which gives the detail screen
        // two joined out of three.
        arrange("service_orders", "{id:'7303',code:'J7303',collage_code:'J7301',service_id:'7300',buyer_id:'2',seller_id:'1',title:'J73外拍',"
                + "icon:'files/seed/sv1.png',unit_price:'200.00',number:1,price:'200.00',integral:'0',status:2,msg:'',addtime:'2024-05-01 10:00:00'}");
        // Order 7302 at status 3 offers the sign-in button, and confirming moves it to status 4.
        arrange("service_orders", "{id:'7302',code:'J7302',service_id:'1',buyer_id:'" + me + "',seller_id:'1',title:'J73签到',icon:'files/seed/sv1.png',"
                + "unit_price:'200.00',number:1,price:'200.00',integral:'0',status:3,msg:'',addtime:'2024-05-02 09:00:00'}");
        OrderServiceActivity list = open(OrderServiceActivity.class);
        tapIn(list, "J73外拍", "催一催");
        // Nudging the seller only shows a dialog, so the job just waits for that dialog.
        dialogSaying("已发起催一催信息");
        tapIn(list, "J73签到", "确认签到");
        confirm("是否签到");
        waitField("service_orders", "7302", "status", "4");

        // Here rowText and button are the same text, so the row itself is tapped to open the
        // order's detail.
        tapIn(list, "J73外拍", "J73外拍");
        OrderServiceDetailActivity detail = next(list, OrderServiceDetailActivity.class);
        waitUntil("the order", () -> shows(detail, "J7301"));
        // Three is the service's max_number and two counts 7301 and 7303.
        waitUntil("the group of 3 with 2 in it", () -> shows(detail, "本单可拼3人") && shows(detail, "当前已拼2人") && shows(detail, "模特小美"));
        assertTrue(shows(detail, "邀请拼单") && shows(detail, "支付宝支付"));
    }

    @Test
    public void J74_trackMyNoticeSignUps() throws Exception {
        String me = signInNew("13900000074");
        arrange("notices", "{id:'7401',member_id:'1',category_id:'1',title:'J74通告',icon:'files/seed/n1.png',address:'北京市朝阳区798艺术区',"
                + "date_time:'2099-05-01 10:00',price:'800',number:'3',area_id:'1',status:1,joins:[{member_id:'" + me + "',status:1,addtime:'2024-05-01 09:00:00'}],"
                + "addtime:'2024-05-01 08:00:00'}");
        OrderNoticeActivity list = open(OrderNoticeActivity.class);
        tapIn(list, "J74通告", "取消报名");
        confirm("是否取消报名");
        // Cancelling rewrites this member's join to status 3, which is found by searching the
        // table's serialized JSON.
        waitUntil("the cancel", () -> backend.rows("notices").toString().contains("{\"member_id\":\"" + me + "\",\"status\":3"));
        tapIn(list, "J74通告", "删除订单");
        confirm("是否删除该订单");
        // Deleting the order leaves the notice row in place and only marks it deleted.
        waitUntil("the delete", () -> row("notices", "7401").toString().contains("\"deleted\":true"));
    }

    @Test
    public void J75_trackMyEventOrders() throws Exception {
        String me = signInNew("13900000075");
        arrange("activity_orders", "{id:'7501',code:'J7501',activity_id:'1',item_id:'1',member_id:'" + me + "',number:1,price:'99.00',status:4,"
                + "addtime:'2024-05-01 09:00:00'}");
        OrderActiveActivity list = open(OrderActiveActivity.class);
        // Event order rows show their code, so the row is found by its order-number text.
        tapIn(list, "订单号：J7501", "删除订单");
        confirm("是否删除该订单");
        waitUntil("the delete", () -> row("activity_orders", "7501").toString().contains("deleted\":true"));
        waitUntil("the message", () -> shows(list, "该订单已删除"));
    }

    @Test
    public void J76_manageMyPublishedServices() throws Exception {
        String me = signInNew("13900000076");
        arrange("services", "{id:'7601',member_id:'" + me + "',title:'J76服务',icon:'files/seed/sv1.png',category_pid:'2',category_id:'18',"
                + "category_postion:'|2|18|',price:'100.00',min_hour:'1',max_number:'1',area_id:'1',status:2,sale_num:'0',buy_cent:'0',ask_cent:'0',"
                + "addtime:'2024-05-01 09:00:00'}");
        MyServiceActivity list = open(MyServiceActivity.class);
        tapIn(list, "J76服务", "下架");
        // Taking the service down moves its status from 2 to 1.
        waitField("services", "7601", "status", "1");
        waitUntil("the message", () -> shows(list, "已下架"));
        tapIn(list, "J76服务", "删除");
        // Deleting a service removes its row entirely, unlike orders and notices, which are only
        // flagged deleted.
        waitUntil("the delete", () -> row("services", "7601") == null);
        waitUntil("the reloaded list", () -> !shows(list, "J76服务"));
    }

    @Test
    public void J77_handleServiceOrdersIReceived() throws Exception {
        String me = signInNew("13900000077");
        arrange("service_orders", "{id:'7701',code:'J7701',service_id:'1',buyer_id:'2',seller_id:'" + me + "',title:'J77约拍',icon:'files/seed/sv1.png',"
                + "unit_price:'200.00',number:1,price:'200.00',integral:'0',status:2,msg:'',addtime:'2024-05-01 09:00:00'}");
        MyServiceOrderActivity list = open(MyServiceOrderActivity.class);
        tapIn(list, "J77约拍", "接单");
        confirm("是否接单");
        waitField("service_orders", "7701", "status", "3");
        waitUntil("the message", () -> shows(list, "已成功接单"));
    }

    @Test
    public void J78_manageMyPublishedNotices() throws Exception {
        String me = signInNew("13900000078");
        arrange("notices", "{id:'7801',member_id:'" + me + "',category_id:'1',title:'J78通告',icon:'files/seed/n1.png',address:'北京市朝阳区798艺术区',"
                + "date_time:'2099-05-01 10:00',price:'800',number:'3',area_id:'1',status:1,joins:[{member_id:'2',status:1,addtime:'2024-05-01 09:00:00'}],"
                + "addtime:'2024-05-01 08:00:00'}");
        MyNoticeActivity list = open(MyNoticeActivity.class);
        tapIn(list, "J78通告", "我的通告卡");
        // This member has no notice card, so tapping the card button must show the not-found
        // message.
        assertTrue(shows(list, "该通告卡不存在"));
        tapIn(list, "J78通告", "查看成员");
        MyNoticeMemberActivity members = next(list, MyNoticeMemberActivity.class);
        // The members screen still sits on top of the notice list; the model's join row is removed
        // there.
        tapIn(members, "模特小美", "移除");
        confirm("是否删除该成员");
        // Removal turns member 2's join status from 1 to 3 rather than dropping the join.
        waitUntil("the member removed", () -> row("notices", "7801").toString().contains("{\"member_id\":\"2\",\"status\":3"));
        waitUntil("the message", () -> shows(members, "该成员已经移除"));
        // The list screen is still alive underneath, so closing the notice happens there and sets
        // the notice's status to 3.
        tapIn(list, "J78通告", "关闭通告");
        confirm("是否关闭该通告");
        waitField("notices", "7801", "status", "3");
    }

    @Test
    public void J79_manageMyEvents() throws Exception {
        String me = signInNew("13900000079");
        arrange("activities", "{id:'7901',member_id:'" + me + "',category_id:'1',title:'J79活动',icon:'files/seed/a1.png',address:'北京市海淀区颐和园',"
                + "area_id:'1',latitude:'39.9999',longitude:'116.2755',status:1,description:[{type:'text',value:'J79'}],addtime:'2024-05-01 09:00:00'}");
        arrange("activity_items", "{id:'7901',activity_id:'7901',name:'J79场',start_time:'2099-05-02 09:00',end_time:'2099-05-02 12:00',price:'10.00',number:'5',status:1}");
        ActiveActivity list = open(ActiveActivity.class);
        tapIn(list, "J79活动", "发布");
        confirm("是否发布该活动");
        // Publishing moves the event from status 1 to 2.
        waitField("activities", "7901", "status", "2");
        waitUntil("the message", () -> shows(list, "活动已发布"));
    }

    @Test
    public void J80_reviewEventRegistrantsAndRunSessions() throws Exception {
        String me = signInNew("13900000080");
        arrange("activities", "{id:'8001',member_id:'" + me + "',category_id:'1',title:'J80活动',icon:'files/seed/a1.png',address:'北京市海淀区颐和园',"
                + "area_id:'1',latitude:'39.9999',longitude:'116.2755',status:2,description:[{type:'text',value:'J80'}],addtime:'2024-05-01 09:00:00'}");
        arrange("activity_items", "{id:'8001',activity_id:'8001',name:'J80场',start_time:'2099-05-02 09:00',end_time:'2099-05-02 12:00',price:'10.00',number:'5',status:1}");
        arrange("activity_orders", "{id:'8001',code:'J8001',activity_id:'8001',item_id:'8001',member_id:'2',number:1,price:'10.00',status:2,"
                + "addtime:'2024-05-01 09:00:00'}");
        // The registrants screen needs the event id as the id extra, given as a key/value pair.
        RegNumberActivity reg = open(RegNumberActivity.class, "id", "8001");
        tapIn(reg, "模特小美", "同意");
        confirm("是否同意");
        // Approving the registration moves the order from status 2 to 3.
        waitField("activity_orders", "8001", "status", "3");
    }
}
