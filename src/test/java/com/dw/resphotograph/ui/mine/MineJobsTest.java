/*
 * Exercises the Mine tab, member home pages, chat, profile editing and the real-name and identity
 * certifications. Tests read the backend's JSON member records directly, both to derive expected
 * numbers and to set up or undo state. The backend is shared by every test in this class, so a
 * change such as an added identity id has to be reverted for the tests after it. Helpers act in
 * place of the system: the picture picker is fed a file written to the Pictures folder, the face
 * step is driven through the shadow surface holder and a direct face callback, and chat replies
 * are injected through the IM SDK's sendAs.
 */
package com.dw.resphotograph.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.dw.resphotograph.ui.mine.userinfo.ModelCardDetailsActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserVideosActivity;
import com.dw.resphotograph.ui.mine.userinfo.self.EditUserInfoActivity;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.home.HomeRoleActivity;
import com.dw.resphotograph.ui.mine.identity.IdentityActivity;
import com.dw.resphotograph.ui.mine.identity.authidentity.AuthIdentityActivity;
import com.dw.resphotograph.ui.mine.identity.authidentity.AuthIdentityInfoActivity;
import com.dw.resphotograph.ui.mine.identity.authidentity.AuthIdentityNoticeActivity;
import com.dw.resphotograph.ui.mine.identity.authidentity.AuthIdentitySubmitActivity;
import com.dw.resphotograph.ui.mine.identity.authidentity.IdentityManagerActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthAutonymFaceActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthAutonymFirstActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthAutonymSecondActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthStatusActivity;
import com.dw.resphotograph.utils.faceauth.RecordVideoSurfaceView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineJobsTest extends JobTestBase {

    /**
     * Casts to TextView; an id that is not on the screen gives a NullPointerException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void J48_viewMyAccountSummary() throws Exception {
        // Started without signing in during this test, so the Mine tab shows the guest state.
        MainActivity guest = start(MainActivity.class);
        click(guest, R.id.tab_mine);
        assertEquals("点击登录", text(guest, R.id.tv_userName));
        next(guest, LoginActivity.class); // the tab's load answers "log in again"
        settle();
        while (shadowOf(guest).getNextStartedActivity() != null) ;
        click(guest, R.id.tv_userName);
        next(guest, LoginActivity.class);

        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.tab_mine);
        waitUntil("my name", () -> text(main, R.id.tv_userName).equals("小林摄影"));
        // Counts members whose follows array holds "1" as a string: ["1","3"] prints as ["1","3"],
        // which contains "1" with its quotes, while ["12"] does not.
        long fans = backend.rows("members").stream().filter(m -> m.has("follows") && m.get("follows").toString().contains("\"1\"")).count();
        // The follow count is the size of the photographer's own follows array.
        assertEquals(String.valueOf(backend.member(PHOTOGRAPHER).getAsJsonArray("follows").size()), text(main, R.id.tv_number_focus));
        assertEquals(String.valueOf(fans), text(main, R.id.tv_number_fans));
        assertTrue(shows(main, "摄影师"));
    }

    @Test
    public void J49_viewAMembersHomePageAndFollowThem() throws Exception {
        signIn(MODEL);
        UserHomeActivity home = start(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("member_id", "1"));
        waitUntil("the member's page", () -> shows(home, "小林摄影") && shows(home, "一小时人像外拍"));
        assertTrue(shows(home, "播放量：120"));
        // In the seed the model already follows this member.
        assertEquals("已关注", text(home, R.id.btn_othersFocus));

        click(home, R.id.btn_othersFocus);
        waitUntil("unfollowed", () -> text(home, R.id.btn_othersFocus).equals("关注TA"));
        // After unfollowing, the model's follows array is empty, so it had held only this member.
        assertEquals("[]", backend.member(MODEL).get("follows").toString());
        click(home, R.id.btn_othersFocus);
        waitUntil("followed", () -> text(home, R.id.btn_othersFocus).equals("已关注"));

        click(home, R.id.iv_userPortrait); // not my own page: ignored
        settle();
        // started() drains the queue, so nothing from the portrait tap is left for later looks.
        assertFalse(started(home, EditUserInfoActivity.class));

        RecyclerView cards = recycler(home, 2);
        // The card list fills only after its reply, so the wait is for a bound view holder at
        // position 0.
        waitUntil("the first card", () -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        ModelCardDetailsActivity card = next(home, ModelCardDetailsActivity.class);
        assertTrue(card.getIntent().getStringExtra("image").endsWith("files/seed/w1a.png"));

        click(home, R.id.iv_videoLogo);
        assertTrue(started(home, JSYVideoPlayer.class)); // one tap plays the video
        click(home, R.id.btn_video_more);
        UserVideosActivity videos = next(home, UserVideosActivity.class);
        waitUntil("the videos", () -> shows(videos, "播放量：120"));
    }

    @Test
    public void J50_chatWithAUserOrANoticeGroup() throws Exception {
        signIn(MODEL);
        UserHomeActivity home = start(UserHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("member_id", "1"));
        waitUntil("the member's page", () -> shows(home, "小林摄影"));
        click(home, R.id.btn_othersChat);
        ChatActivity chat = next(home, ChatActivity.class);
        assertEquals("pm1", chat.getIntent().getStringExtra("identify"));

        click(chat, R.id.btn_send);
        // An empty message is refused with a prompt.
        assertTrue(shows(chat, "请输入消息内容"));
        type(chat, R.id.et_message, "明天能拍吗？");
        click(chat, R.id.btn_send);
        // A sent message is shown and the input field is cleared.
        waitUntil("my message", () -> shows(chat, "明天能拍吗？") && text(chat, R.id.et_message).isEmpty());

        // Injects a one-to-one message as though pm1 had sent it to pm2; the open chat must show
        // it.
        TIMManager.getInstance().sendAs("pm1", TIMConversationType.C2C, "pm2", textMessage("可以，上午十点"));
        waitUntil("the reply", () -> shows(chat, "可以，上午十点"));

        // a notice's group, as 进入群聊 opens it with the notice's im_group_id
        ChatActivity group = start(ChatActivity.class, ChatActivity.intent(chat, "notice1", TIMConversationType.Group));
        // A group conversation is shown as 群聊.
        assertTrue(shows(group, "群聊"));
        TIMManager.getInstance().sendAs("pm1", TIMConversationType.Group, "notice1", textMessage("周六九点集合"));
        // The group shows its own message and not the one-to-one reply, so conversations are kept
        // apart.
        waitUntil("the group message", () -> shows(group, "周六九点集合") && !shows(group, "可以，上午十点"));
    }

    @Test
    public void rejectedRealNameSubmissionEndsTheFaceStep() throws Exception {
        newcomer();
        // These extras stand in for what the earlier steps would pass; the card number 12345 has
        // the wrong form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthAutonymFaceActivity.class)
                .putExtra("name", "张新").putExtra("cardNumber", "12345").putExtra("cardImage", "files/x.png");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera 0 as front-facing so the face screen finds a front camera.
        ShadowCamera.addCameraInfo(0, front);
        AuthAutonymFaceActivity face = start(AuthAutonymFaceActivity.class, intent);
        seeFace(face);
        // The backend refuses the submission, so the screen reports a failed request and finishes.
        waitUntil("the error", () -> shows(face, "网络请求失败，请重试") && face.isFinishing());
        assertFalse(backend.member(NO_IDENTITY).toString().contains("\"12345\"")); // "身份证号码格式不正确"
    }

    @Test
    public void J51_editMyProfile() throws Exception {
        UserHomeActivity home = myHomePage(MODEL, "模特小美");
        click(home, R.id.btn_selfEdit);
        EditUserInfoActivity edit = next(home, EditUserInfoActivity.class);
        // A dialog is showing on the first visit; it is dismissed so the form can be used.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the first visit's guide
        ShadowDialog.getLatestDialog().dismiss();
        // The seeded waist shows before any edit.
        assertEquals("60", text(edit, R.id.edit_waist));

        type(edit, R.id.edit_nickName, "");
        clickMenu(edit);
        // Fields are checked in order: an empty name is refused first.
        assertTrue(shows(edit, "请输入昵称"));
        type(edit, R.id.edit_nickName, "模特小美");
        type(edit, R.id.edit_waist, "");
        clickMenu(edit);
        // With the name back, an empty waist is refused next.
        assertTrue(shows(edit, "请完善三围信息"));
        type(edit, R.id.edit_waist, "61");

        click(edit, R.id.iv_userPortrait);
        pickImage(edit);
        // The upload appears in the backend's log of requests; settle then lets its reply set the
        // portrait path before saving.
        waitUntil("the portrait upload", () -> backend.seen.stream().anyMatch(l -> l.contains("image/upload")));
        settle();
        clickMenu(edit);
        waitUntil("saved", edit::isFinishing);
        JsonObject me = backend.member(MODEL);
        assertEquals("模特小美", me.get("name").getAsString());
        assertEquals("61", me.get("waist").getAsString());
        // The saved portrait path comes from the upload's reply.
        assertTrue(me.get("portrait").getAsString().startsWith("files/"));

        // Handing the edit result back makes the home page reload and show the new waist between
        // the other two measurements.
        shadowOf(home).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitUntil("my page reloaded", () -> shows(home, "三围：84/61/88"));
    }

    @Test
    public void J52_verifyMyRealNameWithIdCardAndFace() throws Exception {
        IdentityActivity identity = identityPage(newcomer(), "新朋友");
        // The newcomer has not passed real-name verification.
        assertEquals("未认证", text(identity, R.id.tag_verified));
        click(identity, R.id.btn_verified);
        AuthAutonymFirstActivity first = next(identity, AuthAutonymFirstActivity.class);
        click(first, R.id.btn_next);
        // Submitting with no name is refused.
        assertTrue(shows(first, "请输入真实姓名"));

        click(first, R.id.iv_card);
        pickImage(first);
        waitUntil("the card read", () -> shows(first, "身份证识别失败，请重新上传")); // no recognition service: the user types
        type(first, R.id.edit_realName, "张新");
        type(first, R.id.edit_cardNumber, "11010119950101002X");
        // The card picture is uploaded even though reading it failed; the next step waits for that
        // upload.
        waitUntil("the card upload", () -> backend.seen.stream().anyMatch(l -> l.contains("image/upload")));
        settle();
        click(first, R.id.btn_next);
        AuthAutonymSecondActivity second = next(first, AuthAutonymSecondActivity.class);
        // The card number is masked to its first character, three asterisks and its last:
        // 11010119950101002X becomes 1***X.
        assertEquals("张新  1***X", text(second, R.id.tv_userInfo));

        // Camera and storage permissions are granted before the face step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        click(second, R.id.btn_submit);
        AuthAutonymFaceActivity face = next(second, AuthAutonymFaceActivity.class);
        seeFace(face);
        // The face step finishes by starting the status screen.
        AuthStatusActivity status = next(face, AuthStatusActivity.class);
        assertTrue(shows(status, "提交成功，请等待管理员审核！"));
        JsonObject me = backend.member(NO_IDENTITY);
        // The backend stores status 2 after a submission; the test expects exactly that value.
        assertEquals(2, me.get("auth_status").getAsInt());
        assertEquals("11010119950101002X", me.get("identification_code").getAsString());
        assertTrue(me.get("identificationimage").getAsString().startsWith("files/"));
    }

    @Test
    public void J53_applyForAnIdentityCertification() throws Exception {
        IdentityActivity newcomer = identityPage(newcomer(), "新朋友");
        click(newcomer, R.id.btn_authentication);
        // Identity certification is refused until real-name verification has passed.
        assertTrue(shows(newcomer, "未认证实名不可进行身份认证"));

        backend.member(PHOTOGRAPHER).getAsJsonArray("identity_ids").add("3"); // a chosen identity (J54) not yet certified
        AuthIdentityActivity list = authIdentityPage();
        waitUntil("my identities", () -> shows(list, "化妆师"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick(); // 摄影师, certified
        AuthIdentityInfoActivity info = next(list, AuthIdentityInfoActivity.class);
        waitUntil("the review result", () -> shows(info, "您的摄影师认证已通过") && shows(info, "十年人像摄影经验"));

        rows.getChildAt(1).performClick(); // 化妆师, not yet applied for
        AuthIdentityNoticeActivity notice = next(list, AuthIdentityNoticeActivity.class);
        click(notice, R.id.btn_submit);
        AuthIdentitySubmitActivity submit = next(notice, AuthIdentitySubmitActivity.class);
        assertEquals("您当前认证的身份为：化妆师", text(submit, R.id.tv_identity));
        type(submit, R.id.edit_value, "五年新娘妆经验");
        ((ViewGroup) submit.findViewById(R.id.gridView_images)).getChildAt(0).findViewById(R.id.itemImage_image_add).performClick();
        pickImage(submit);
        waitUntil("the proof upload", () -> backend.seen.stream().anyMatch(l -> l.contains("image/upload")));
        settle();
        View picked = ((ViewGroup) submit.findViewById(R.id.gridView_images)).getChildAt(0);
        assertEquals(View.GONE, picked.findViewById(R.id.itemImage_image_add).getVisibility()); // the picture, not the add icon
        click(submit, R.id.btn_submit);
        waitUntil("submitted", () -> shows(submit, "提交认证成功") && submit.isFinishing());
        // auth_identity is keyed by identity id; entry "3" holds this application's status and
        // pictures.
        JsonObject auth = backend.member(PHOTOGRAPHER).getAsJsonObject("auth_identity").getAsJsonObject("3");
        assertEquals(2, auth.get("status").getAsInt());
        // Exactly the one picked picture was stored.
        assertEquals(1, auth.getAsJsonArray("images").size());
        backend.member(PHOTOGRAPHER).getAsJsonArray("identity_ids").remove(new JsonPrimitive("3")); // as other tests expect
    }

    @Test
    public void J54_addOrRemoveMyIdentities() throws Exception {
        AuthIdentityActivity list = authIdentityPage();
        click(list, R.id.btn_submit);
        IdentityManagerActivity manager = next(list, IdentityManagerActivity.class);
        RecyclerView roles = manager.findViewById(R.id.recyclerView);
        waitUntil("every identity", () -> shows(manager, "造型师"));
        roles.getChildAt(1).performClick(); // 摄影师: certified, stays
        shadowOf(Looper.getMainLooper()).idle();
        // A certified identity cannot be removed; the tap only shows the refusal.
        assertTrue(shows(manager, "已认证的身份不能取消"));
        // Row 3 toggles the next identity on.
        roles.getChildAt(3).performClick(); // 造型师
        clickMenu(manager);
        waitUntil("saved", manager::isFinishing);
        // Saving writes identity id "4" into the member's identity_ids.
        assertTrue(backend.member(PHOTOGRAPHER).get("identity_ids").toString().contains("\"4\""));
        // Handing the result back makes the list reload and include the new identity.
        shadowOf(list).receiveResult(manager.getIntent(), shadowOf(manager).getResultCode(), null);
        waitUntil("the list reloaded", () -> shows(list, "造型师"));

        click(list, R.id.btn_submit);
        IdentityManagerActivity again = next(list, IdentityManagerActivity.class);
        RecyclerView roles2 = again.findViewById(R.id.recyclerView);
        waitUntil("every identity", () -> shows(again, "造型师"));
        // Toggling the same row off again leaves identity_ids as it was before this test.
        roles2.getChildAt(3).performClick(); // 造型师 off again
        clickMenu(again);
        waitUntil("saved", again::isFinishing);
        assertFalse(backend.member(PHOTOGRAPHER).get("identity_ids").toString().contains("\"4\""));
    }

    /** The photographer's Mine ▸ 身份 ▸ 身份认证 list. */
    private static AuthIdentityActivity authIdentityPage() throws Exception {
        IdentityActivity identity = identityPage(signIn(PHOTOGRAPHER), "小林摄影");
        // The photographer is real-name verified, which identity certification requires.
        assertEquals("已认证", text(identity, R.id.tag_verified));
        click(identity, R.id.btn_authentication);
        return next(identity, AuthIdentityActivity.class);
    }

    /** The camera view's surface comes up; for a while no face is seen, then the camera detects one. */
    private static void seeFace(AuthAutonymFaceActivity face) throws Exception {
        RecordVideoSurfaceView view = face.findViewById(R.id.cameraSurfaceView);
        // The surface is the shadow's fake holder; surfaceCreated is called on each of its
        // callbacks by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that changes the holder's callback list cannot break
        // the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        // Six seconds of main-looper time pass with no face seen, long enough for the screen's
        // no-face message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("没有监测到人脸", text(face, R.id.tv_message));
        // The view's camera field is private; reflection reads it so the face callback gets the
        // camera the view opened.
        Field camera = RecordVideoSurfaceView.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // One detected face is enough for the screen to go on.
        view.onFaceDetection(new Camera.Face[] {new Camera.Face()}, (Camera) camera.get(view));
    }

    /** Signs in the member without identities: the login leads to the role choice (unless another test chose), whose way on is the home screen. */
    private static MainActivity newcomer() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_show_password_login);
        type(login, R.id.et_mobile, NO_IDENTITY);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_submit);
        // Either screen may follow the login, so the wait accepts whichever is started first.
        waitUntil("the role choice or the home screen", () -> {
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                String to = i.getComponent() == null ? "" : i.getComponent().getClassName();
                if (to.equals(HomeRoleActivity.class.getName()) || to.equals(MainActivity.class.getName())) return true;
            }
            return false;
        });
        // Continues from a newly started home screen in both cases.
        return start(MainActivity.class);
    }

    /** The Mine tab's 身份 option. */
    private static IdentityActivity identityPage(MainActivity main, String name) throws Exception {
        click(main, R.id.tab_mine);
        waitUntil("my name", () -> text(main, R.id.tv_userName).equals(name));
        RecyclerView options = main.findViewById(R.id.recyclerView_userInfo);
        // Child 1 is the 身份 row; getChildAt counts laid-out rows only.
        options.getChildAt(1).performClick();
        return next(main, IdentityActivity.class);
    }

    /** Signs in, opens the Mine tab and from it my home page, as a user does. */
    private static UserHomeActivity myHomePage(String mobile, String name) throws Exception {
        MainActivity main = signIn(mobile);
        click(main, R.id.tab_mine);
        waitUntil("my name", () -> text(main, R.id.tv_userName).equals(name));
        click(main, R.id.tv_userName);
        UserHomeActivity home = next(main, UserHomeActivity.class);
        // The page must show the member's name before it is returned.
        waitUntil("my page", () -> shows(home, name));
        return home;
    }

    /** Puts a picture in the device's Pictures folder, taps it in the picker `from` opened, and hands the pick back. */
    private static void pickImage(android.app.Activity from) throws Exception {
        // mkdirs makes sure the Pictures folder exists before the file is written.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // A 60×40 blue PNG gives the picker one picture to list.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pick.png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        // Selects the grid's first item; a null view is enough for its listener.
        grid.performItemClick(null, 0, 0);
        // findDone returns the first Button found; when none exists, the pick has already set the
        // picker's result.
        Button done = findDone(picker.getWindow().getDecorView()); // several to choose: tick, then 完成
        if (done != null) done.performClick();
        // Delivers the picker's result to the screen that opened it, as the system would on
        // return.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Button findDone(View v) {
        // Depth-first, so this is the first Button in the tree.
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findDone(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    private static GridView findGrid(View v) {
        // Depth-first, returning the first GridView in the tree.
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        return null;
    }

    /** Taps the title bar's text menu (its third child: back, title, menu). */
    private static void clickMenu(android.app.Activity a) {
        ((ViewGroup) a.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // Runs what the menu tap posts, such as a validation message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TIMMessage textMessage(String text) {
        // A message with a single text element, as sendAs expects.
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return m;
    }

    /** Whether `from` has started the screen (reading through what it started since the last look). */
    private static boolean started(android.app.Activity from, Class<?> screen) {
        // Stops at the first match, so intents started after it stay queued for a later look.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        return false;
    }

    /** The list of the home page's tab (0 works, 1 services, 2 cards), as its pager holds it (Glide's fragment shares the manager). */
    private static RecyclerView recycler(UserHomeActivity home, int tab) {
        // Takes the tab's fragment from the adapter's getItem; its getView is null until the pager
        // has made the fragment's view.
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter()).getItem(tab);
        return ((EasyRecyclerView) f.getView().findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }
}
