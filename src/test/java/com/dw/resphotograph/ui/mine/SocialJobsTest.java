/*
 * Robolectric journeys through the signed-in member's own area: fans and follows, favourites,
 * published works, work and model cards, the usual address, messages, feedback, and API checks
 * that one member cannot act on another's data. Each job signs in through the base class, switches
 * to the mine tab, opens screens by tapping their buttons and polls with waitUntil until the
 * expected text or list rows appear. Dialogs are read from ShadowDialog and answered by clicking,
 * after which the main looper is idled so the click's effects run before the next check. A few
 * steps skip another screen by calling the app's API directly through call.
 */
package com.dw.resphotograph.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.bdlocationd.BaiduMapActivity;
import com.dw.resphotograph.ui.bdlocationd.BDLocationBean;
import com.dw.resphotograph.ui.mine.Setting.SettingActivity;
import com.dw.resphotograph.ui.mine.Setting.feedback.FeedBackListActivity;
import com.dw.resphotograph.ui.mine.Setting.feedback.FeedbackActivity;
import com.dw.resphotograph.ui.mine.collect.CollectActivity;
import com.dw.resphotograph.ui.mine.friends.MyFansActivity;
import com.dw.resphotograph.ui.mine.friends.MyFcousActivity;
import com.dw.resphotograph.ui.mine.message.MessageActivity;
import com.dw.resphotograph.ui.mine.message.MessageListActivity;
import com.dw.resphotograph.ui.mine.modelcard.MyModelCardActivity;
import com.dw.resphotograph.ui.mine.optenaddress.OptenAddressActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.mine.works.MyWorksActivity;
import com.dw.resphotograph.ui.mine.workscard.MyWorksCardActivity;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.ui.mine.collect.CollectWorksFragment;
import com.ixvirel.http.ServiceFactory;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialJobsTest extends JobTestBase {

    @Test
    public void J63_seeMyFansAndFollows() throws Exception {
        MainActivity main = mine(PHOTOGRAPHER);
        MyFansActivity fans = open(main, R.id.btn_fans, MyFansActivity.class);
        waitFor(fans, "模特小美");
        assertEquals("相互关注", text(fans, R.id.tv_focus));

        // A mutual follow reads 相互关注, and tapping it raises a confirmation dialog before the
        // unfollow request goes out.
        click(fans, R.id.tv_focus); // unfollowing a mutual follow asks first
        confirm("您是否确认取消关注此用户？", R.id.dialog_select_submit);
        waitUntil("the row to show 关注", () -> "关注".equals(text(fans, R.id.tv_focus)));

        // After the unfollow the follows list must be empty and show its empty-state text.
        MyFcousActivity follows = open(main, R.id.btn_focus, MyFcousActivity.class);
        waitFor(follows, "您还没有人关注他人哟");

        // The fans screen is still alive under the follows screen, so its row can be tapped again
        // here.
        click(fans, R.id.tv_focus); // following back needs no confirmation
        waitUntil("the row to show 相互关注", () -> "相互关注".equals(text(fans, R.id.tv_focus)));
        // A fresh follows screen is started so the list is loaded from the backend rather than
        // kept from before.
        MyFcousActivity again = start(MyFcousActivity.class);
        waitFor(again, "模特小美");
        assertEquals("已关注", text(again, R.id.tv_focus));
    }

    @Test
    public void J64_viewAndManageMyFavourites() throws Exception {
        MainActivity main = mine(PHOTOGRAPHER);
        // The favourite is added through the API directly, as a step another screen would perform,
        // so this job starts with one service favourited.
        call(ServiceFactory.createService(FactoryInters.class).addCollection(1, "3")); // favourited on the service's page
        CollectActivity collect = open(main, R.id.btn_collect, CollectActivity.class);
        waitFor(collect, "平面模特约拍");

        click(collect, R.id.tv_cancel);
        confirm("您确认要取消收藏该服务吗？", R.id.dialog_select_submit);
        // Cancelling removes the row from the list, not just from the backend, so the job waits
        // until the service title is gone.
        waitUntil("the service to leave the list", () -> !shows(collect, "平面模特约拍"));

        // The works favourites live in a separate fragment, so the job scans the activity's
        // fragments for a CollectWorksFragment whose view exists and has at least one row.
        tapText(collect, "作品");
        waitUntil("the favourite work", () -> {
            for (android.support.v4.app.Fragment f : collect.getSupportFragmentManager().getFragments())
                if (f instanceof CollectWorksFragment && f.getView() != null) return rows(f.getView(), 0) >= 1;
            return false;
        });
    }

    @Test
    public void J65_browseMyPublishedWorks() throws Exception {
        MainActivity main = mine(PHOTOGRAPHER);
        MyWorksActivity works = open(main, R.id.btn_works, MyWorksActivity.class);
        // Rows are counted in the first visible EasyRecyclerView under the decor view, and the job
        // waits for at least one published work.
        waitUntil("my works", () -> rows(works.getWindow().getDecorView(), 0) >= 1);

        // Clicking the first child of the inner RecyclerView opens that work's detail screen,
        // which must carry an id extra.
        recycler(works.getWindow().getDecorView(), 0).getRecyclerView().getChildAt(0).performClick();
        ProductDetailAty detail = next(works, ProductDetailAty.class);
        assertNotNull(detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void J66_manageMyWorksAndModelCards() throws Exception {
        // Storage permissions are granted first, since saving the card writes the picture to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserHomeActivity home = myHome(PHOTOGRAPHER);
        MyWorksCardActivity cards = open(home, R.id.btn_my_works_card, MyWorksCardActivity.class);
        waitFor(cards, "未分享");
        // Broadcasts are counted before the save; after settle the count must be exactly one
        // higher, so the save announced the picture once and not twice.
        int scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        click(cards, R.id.btnSave);
        waitFor(cards, "图片已保存至相册");
        settle();
        assertEquals(scans + 1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size()); // saved once
        click(cards, R.id.btnShare);
        // Picking the share option in the share dialog must both show a success toast and flip the
        // card from 未分享 to 已分享.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        waitUntil("the share", () -> shows(cards, "分享成功") && shows(cards, "已分享"));
        // Reopening the screen proves 已分享 comes back from the backend and was not only changed on
        // screen.
        MyWorksCardActivity reopened = start(MyWorksCardActivity.class);
        waitFor(reopened, "已分享");

        UserHomeActivity modelHome = myHome(MODEL);
        MyModelCardActivity modelCards = open(modelHome, R.id.btn_my_model_card, MyModelCardActivity.class);
        waitUntil("my model card", () -> rows(modelCards.getWindow().getDecorView(), 0) >= 1);
        // backend.seen records the requests the fake backend received; its size here marks where
        // this share's requests begin.
        int seen = backend.seen.size();
        click(modelCards, R.id.btnShare);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_circle).performClick();
        waitFor(modelCards, "分享成功");
        // The new requests are joined with newlines and (?s) lets the dot cross them, so the
        // pattern requires setShare to appear before a later getAll.
        waitUntil("the share recorded, then the list reloaded", () -> String.join("\n", backend.seen.stream().skip(seen).toArray(String[]::new))
                .matches("(?s).*modelCard/setShare.*modelCard/getAll.*"));
    }

    @Test
    public void J67_setMyUsualAddress() throws Exception {
        // Location permission is granted and a GPS fix is simulated before any screen opens, so
        // the map screen can resolve the device's position at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9999);
        here.setLongitude(116.2755);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);

        MainActivity main = mine(MODEL);
        OptenAddressActivity address = open(main, R.id.btn_set_address, OptenAddressActivity.class);
        // Saving with no address chosen must be refused with a prompt.
        tapText(address, "保存");
        waitFor(address, "请选择常驻地址");

        click(address, R.id.tv_address);
        BaiduMapActivity map = next(address, BaiduMapActivity.class);
        waitUntil("the located address", () -> text(map, R.id.tv_location).contains("新建宫门路19号"));
        // After the device location is shown, a searched place is picked instead, so the saved
        // address must be the search result rather than the device position.
        click(map, R.id.tv_search); // or a searched place
        type(map, R.id.popSearch_edit, "798");
        android.widget.ListView places = map.findViewById(R.id.popSearch_listView);
        // Typing 798 must narrow the suggestions to exactly one entry before it is clicked.
        waitUntil("the suggestion", () -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        waitUntil("the searched address", () -> text(map, R.id.tv_location).contains("酒仙桥路4号"));
        click(map, R.id.btn_check);
        // Confirming finishes the map screen, which leaves its result intent behind on its shadow.
        assertTrue(map.isFinishing());
        Intent picked = shadowOf(map).getResultIntent();
        // Robolectric does not hand results from one activity to another, so the map's result
        // intent is passed to the address screen by hand.
        shadowOf(address).receiveResult(new Intent(address, BaiduMapActivity.class), Activity.RESULT_OK, picked);
        assertTrue(text(address, R.id.tv_address).contains("酒仙桥路4号"));

        tapText(address, "保存");
        waitFor(address, "保存成功");
        assertTrue(address.isFinishing());
        // Switching to the home tab and back reloads the mine page, which must now hold the saved
        // address.
        click(main, R.id.tab_home);
        click(main, R.id.tab_mine);
        settle();
        click(main, R.id.btn_set_address);
        OptenAddressActivity again = next(main, OptenAddressActivity.class);
        BDLocationBean saved = (BDLocationBean) again.getIntent().getSerializableExtra("address");
        assertTrue(saved.getName().contains("酒仙桥路4号"));
        // The expected latitude 39.9842 differs from the simulated 39.9999, so a tolerance of 1e-4
        // proves the searched place was stored, not the device fix.
        assertEquals(39.9842, saved.getLatitude(), 1e-4);
    }

    @Test
    public void J68_readMyMessages() throws Exception {
        MainActivity main = mine(PHOTOGRAPHER);
        // A chat text message is built and delivered as if pm2 sent it to pm1, so the conversation
        // list has an unread entry.
        TIMMessage chat = new TIMMessage();
        TIMTextElem words = new TIMTextElem();
        words.setText("今晚去外滩拍夜景吗？");
        chat.addElement(words);
        TIMManager.getInstance().sendAs("pm2", TIMConversationType.C2C, "pm1", chat); // the model writes to me
        MessageActivity center = open(main, R.id.btn_message, MessageActivity.class);
        // Both the system and the order badges must read 1 before the conversation preview is
        // checked.
        waitUntil("the unread counts", () -> "1".equals(text(center, R.id.tv_messageSystemNumber)) && "1".equals(text(center, R.id.tv_messageOrderNumber)));
        assertTrue(shows(center, "今晚去外滩拍夜景吗？"));
        android.widget.ListView conversations = center.findViewById(R.id.listView_im);
        // Clicking the first conversation opens the chat screen, whose identify extra must name
        // the sender pm2.
        conversations.performItemClick(null, 0, 0);
        assertEquals("pm2", next(center, ChatActivity.class).getIntent().getStringExtra("identify"));

        MessageListActivity system = open(center, R.id.btn_messageSystem, MessageListActivity.class);
        waitFor(system, "欢迎加入");
        click(system, R.id.linear_content);
        WebActivity page = next(system, WebActivity.class);
        assertEquals("消息详情", page.getIntent().getStringExtra("title"));

        // Deleting the only system message empties the list, so the empty-state text must appear.
        click(system, R.id.message_tv_delete);
        confirm("确认删除此消息？", R.id.dialog_select_submit);
        waitFor(system, "暂无消息");

        MessageActivity back = start(MessageActivity.class);
        // After the delete the system badge is hidden while the order badge still reads 1.
        waitUntil("no unread system message", () -> "1".equals(text(back, R.id.tv_messageOrderNumber))
                && !back.findViewById(R.id.tv_messageSystemNumber).isShown());
    }

    @Test
    public void J69_sendFeedbackAndSeeHistory() throws Exception {
        MainActivity main = mine(PHOTOGRAPHER);
        SettingActivity settings = open(main, R.id.btn_setting, SettingActivity.class);
        FeedbackActivity feedback = open(settings, R.id.btn_feedback, FeedbackActivity.class);
        click(feedback, R.id.btn_submit);
        waitFor(feedback, "请输入反馈内容");

        type(feedback, R.id.edit_value, "希望增加夜景滤镜");
        // The counter shows characters typed against the limit: the eight characters of 希望增加夜景滤镜
        // give 8/300.
        assertEquals("8/300", text(feedback, R.id.tv_alert));
        click(feedback, R.id.btn_submit);
        // A successful submit shows the thank-you toast and finishes the feedback screen.
        waitFor(feedback, "您的建议是我们成长的动力~");
        assertTrue(feedback.isFinishing());

        // The settings screen is still alive, so a second feedback screen is opened from it to
        // reach the history.
        FeedbackActivity second = open(settings, R.id.btn_feedback, FeedbackActivity.class);
        tapText(second, "反馈记录");
        FeedBackListActivity history = next(second, FeedBackListActivity.class);
        waitFor(history, "希望增加夜景滤镜");
        // A new feedback entry has no reply, so it must be listed as 未回复.
        assertTrue(shows(history, "未回复"));
    }

    /** A member reads, deletes and shares only their own messages and cards, and cannot follow themself. */
    @Test
    public void othersMessagesAndCardsStayTheirs() throws Exception {
        signIn(MODEL);
        // The checks go straight to the API, signed in as the model, so no screen can hide an
        // action the backend itself must refuse.
        FactoryInters api = ServiceFactory.createService(FactoryInters.class);
        assertEquals("消息不存在", call(api.messageInfo("1")).getMessage()); // the photographer's
        assertEquals("消息不存在", call(api.messageDelete("1")).getMessage());
        assertEquals("卡片不存在", call(api.worksShare("1")).getMessage());
        // The expected refusal shows that member id 2 is the signed-in model's own.
        java.util.HashMap<String, Object> me = new java.util.HashMap<>();
        me.put("to_member_id", "2");
        assertEquals("不能关注自己", call(api.operationFollow(me)).getMessage());
    }

    // ---- helpers ----

    private static MainActivity mine(String mobile) throws Exception {
        // Signing in and then switching to the mine tab; settle lets that tab's loading finish
        // before the caller taps anything on it.
        MainActivity main = signIn(mobile);
        click(main, R.id.tab_mine);
        settle();
        return main;
    }

    private static UserHomeActivity myHome(String mobile) throws Exception {
        // Tapping the portrait opens the member's home page; the caller gets it back only once the
        // works-card button is shown, which means the page has loaded.
        UserHomeActivity home = open(mine(mobile), R.id.iv_userPortrait, UserHomeActivity.class);
        waitUntil("my home page", () -> home.findViewById(R.id.btn_my_works_card).isShown());
        return home;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        // The tap has to happen first; next then returns the activity of the given class started
        // from the one that was tapped.
        click(from, id);
        return next(from, screen);
    }

    private static void waitFor(Activity a, String text) throws Exception {
        // The wait's description quotes the text so a timeout names what was missing.
        waitUntil("\"" + text + "\"", () -> shows(a, text));
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns null when no view has this id, and throws ClassCastException when the view is
        // not a TextView.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The latest dialog asks the question; the button with this id is tapped. */
    private static void confirm(String question, int button) {
        // Only the most recent dialog is checked, so the question must belong to the dialog that
        // was opened last.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertNotNull("dialog asks " + question, find(d.getWindow().getDecorView(), question, true));
        d.findViewById(button).performClick();
        // Idling the main looper runs the button's click handler and the dismiss, so the dialog
        // must be closed by the final assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    /** The index-th shown list under root. */
    private static EasyRecyclerView recycler(View root, int index) {
        java.util.List<EasyRecyclerView> found = new java.util.ArrayList<>();
        lists(root, found);
        // Lists are numbered in depth-first order; an index beyond the number of lists found
        // throws IndexOutOfBoundsException.
        return found.get(index);
    }

    private static void lists(View v, java.util.List<EasyRecyclerView> out) {
        // Any view that is not VISIBLE is skipped with its whole subtree, so lists inside hidden
        // tabs or pages are never counted.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EasyRecyclerView) out.add((EasyRecyclerView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** Rows of the index-th shown list under root (footers not counted). */
    private static int rows(View root, int index) {
        EasyRecyclerView list = recycler(root, index);
        // The adapter must be a RecyclerArrayAdapter, whose getCount counts data items only and
        // leaves headers and footers out.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount();
    }

    /** Runs one of the app's own requests to its end (for a step another job's screen does). */
    private static <T> com.ixvirel.bean.HttpResult<T> call(rx.Observable<com.ixvirel.bean.HttpResult<T>> request) {
        // toBlocking().first() waits for the first emitted result; an error from the request is
        // thrown here, and an empty stream throws NoSuchElementException.
        return request.toBlocking().first();
    }
}
