/*
 * Walks each publishing flow from the home publish menu through its forms and the photo picker,
 * map and detail-editor sub-screens, then checks the success screen or that the form closed.
 * Robolectric does not launch activities started for a result, so forResult builds each sub-screen
 * from the intent its caller recorded and remembers that intent in the asked map, and deliver
 * later feeds the sub-screen's result code and data back to the caller; the two must be called in
 * pairs. Pictures are written to the public Pictures folder first so the picker lists them, and a
 * location is simulated before the map opens. The waiting helpers fail with what the screen showed
 * and the last dozen requests the backend saw.
 */
package com.dw.resphotograph.ui.pub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.mine.modelcard.MyModelCardActivity;
import com.dw.resphotograph.ui.notice.NoticeListAty;
import com.dw.resphotograph.ui.pub.active.EditFieldActivity;
import com.dw.resphotograph.ui.pub.active.PubActiveActivity;
import com.dw.resphotograph.ui.pub.album.CreateModelCardActivity;
import com.dw.resphotograph.ui.pub.album.PubAlbumSuccessActivity;
import com.dw.resphotograph.ui.pub.album.PubWorksCardActivity;
import com.dw.resphotograph.ui.pub.album.TemplateSelectActivity;
import com.dw.resphotograph.ui.pub.notice.PubNoticeActivity;
import com.dw.resphotograph.ui.pub.notice.PubNoticeSuccessActivity;
import com.dw.resphotograph.ui.pub.service.EditDetailActivity;
import com.dw.resphotograph.ui.pub.service.PubServiceDetailActivity;
import com.dw.resphotograph.ui.pub.service.ServiceCategroySelectActivity;
import com.dw.resphotograph.ui.pub.works.EditWorkActivity;
import com.dw.resphotograph.ui.pub.works.MapActivity;
import com.dw.resphotograph.ui.pub.works.PublicWorksSuccessActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42–J47: publishing works, services, notices, events and cards, from the home screen's publish button. */
public class PublishJobsTest extends JobTestBase {

    @Test
    public void J42_publishWorkWithPhotos() throws Exception {
        // Pictures are written before the menu opens so the picker's listing includes them.
        picture("sunset.png");
        picture("portrait.png");
        HomePublicActivity home = publishMenu(PHOTOGRAPHER);
        tap(home, "作品发布");
        pick(home, "sunset.png", "portrait.png");
        EditWorkActivity edit = next(home, EditWorkActivity.class);
        waitFor(edit, "春日人像大赛"); // the open contest is preselected
        tap(edit, "发布");
        // Publishing without a description is refused first.
        see(edit, "请输入您的描述");
        type(edit, R.id.etDesc, "颐和园的黄昏");
        click(edit, R.id.llWorkCategroy);
        // The category choice opens a popup, found as the app's latest popup window; item 1 of its
        // right-hand list then shows as 人像-街拍.
        ListView sub = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_right);
        sub.performItemClick(null, 1, 1);
        see(edit, "人像-街拍");
        chooseAddress(edit, R.id.llAddr);
        // The area picker is confirmed with its default choice, which shows 北京.
        click(edit, R.id.llArea);
        tap(edit, "确定");
        see(edit, "北京");
        tap(edit, "发布");
        PublicWorksSuccessActivity done = go(edit, PublicWorksSuccessActivity.class);
        see(done, "发布成功", "获得10积分");
        // The whole request log is the failure message, so a wrong upload host is visible at once.
        assertTrue(backend.seen.toString(), backend.seen.toString().contains("POST file.upload-host.example /public/image/upload"));

        // Ends every contest so the second pass finds none open; the last line of the test gives
        // them a far end date again.
        backend.rows("votes").forEach(v -> v.addProperty("end_date", "2000-01-01")); // no contest open
        // Counts publishData requests so far, so the wait below can tell when the new screen's own
        // request has gone out.
        long asked = backend.seen.stream().filter(l -> l.contains("publishData")).count();
        tap(home, "作品发布");
        pick(home, "sunset.png");
        EditWorkActivity noContest = next(home, EditWorkActivity.class);
        waitUntil("the publish data", () -> backend.seen.stream().filter(l -> l.contains("publishData")).count() > asked);
        settle();
        // With no open contest the contest field stays empty, yet the category popup still opens,
        // so the screen finished its setup without one.
        assertEquals("", ((TextView) noContest.findViewById(R.id.tvActive)).getText().toString());
        click(noContest, R.id.llWorkCategroy); // the categories are still set up
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Reopens the contests for the other tests.
        backend.rows("votes").forEach(v -> v.addProperty("end_date", "2099-12-31"));
    }

    @Test
    public void J43_publishService() throws Exception {
        picture("studio.png");
        HomePublicActivity home = publishMenu(PHOTOGRAPHER);
        tap(home, "服务发布");
        ServiceCategroySelectActivity categories = go(home, ServiceCategroySelectActivity.class);
        // Waits for the categories to load before tapping them.
        waitFor(categories, "摄影");
        tap(categories, "摄影");
        // The two taps pick a parent then a child, shown together as "摄影 婚纱摄影".
        tap(categories, "婚纱摄影");
        PubServiceDetailActivity form = go(categories, PubServiceDetailActivity.class);
        see(form, "摄影 婚纱摄影");
        tap(form, "发布");
        // Any blank field is refused with one message.
        see(form, "所填项均不能为空");
        type(form, R.id.etTitle, "婚纱外景跟拍");
        type(form, R.id.etPrice, "300");
        type(form, R.id.etLimitTime, "2");
        type(form, R.id.etLimitNumber, "2");
        tap(form, "发布");
        // With the fields filled, a missing cover is the next refusal.
        see(form, "请选择门店封面");
        settle();
        click(form, R.id.llEditImg);
        pick(form, "studio.png");
        // The cover goes to the files. upload host, unlike the works photos in J42, which go to
        // file.
        waitUntil("the cover upload", () -> backend.seen.toString().contains("POST files.upload-host.example /public/image/upload"));
        settle();
        describe(form, R.id.llDetail, "外景一整天");
        tap(form, "发布");
        // Finishing the form is the only sign of success this flow checks.
        waitUntil("the saved service", form::isFinishing);
    }

    @Test
    public void J44_publishCastingNotice() throws Exception {
        picture("casting.png");
        // Uses MODEL because notices are refused to the photographer, as the last test shows.
        HomePublicActivity home = publishMenu(MODEL);
        tap(home, "通告发布");
        PubNoticeActivity form = go(home, PubNoticeActivity.class);
        settle();
        tap(form, "发布");
        see(form, "请填写通告主题");
        type(form, R.id.etTitle, "夏季泳装拍摄");
        type(form, R.id.etPrice, "600");
        type(form, R.id.etNumber, "2");
        click(form, R.id.llCategroy);
        // Confirms the category picker with its default choice; the time-limit picker below is
        // confirmed the same way.
        tap(form, "确定");
        chooseAddress(form, R.id.llAddr);
        click(form, R.id.llEditImg);
        pick(form, "casting.png");
        waitUntil("the cover upload", () -> backend.seen.toString().contains("POST files.upload-host.example /public/image/upload"));
        click(form, R.id.llLimitTime);
        tap(form, "确定");
        settle(); // the cover's upload answer and the pickers' dismissals land before the tap
        tap(form, "发布");
        PubNoticeSuccessActivity done = go(form, PubNoticeSuccessActivity.class);
        assertNotNull(done);

        // Opening the notice list afterwards shows the new notice came back from the backend.
        NoticeListAty list = start(NoticeListAty.class);
        waitFor(list, "夏季泳装拍摄");
    }

    @Test
    public void J45_publishEvent() throws Exception {
        picture("event.png");
        HomePublicActivity home = publishMenu(PHOTOGRAPHER);
        tap(home, "活动发布");
        PubActiveActivity form = go(home, PubActiveActivity.class);
        settle();
        tap(form, "发布");
        see(form, "请输入活动名称");
        type(form, R.id.etTitle, "夜景人像训练营");
        click(form, R.id.llEditImg);
        pick(form, "event.png");
        waitUntil("the cover upload", () -> backend.seen.toString().contains("POST files.upload-host.example /public/image/upload"));
        chooseAddress(form, R.id.llAddr);
        click(form, R.id.llField);
        // The field editor is a for-result screen; its data reaches the form only when deliver
        // runs.
        EditFieldActivity fields = forResult(form, EditFieldActivity.class);
        click(fields, R.id.btnAdd);
        // Settling lets the added row's views exist before typing into them.
        settle();
        type(fields, R.id.etName, "夜场");
        type(fields, R.id.etNumber, "8");
        type(fields, R.id.etPrice, "66");
        // Start and end times are confirmed with the pickers' defaults.
        click(fields, R.id.tvStartTime);
        tap(fields, "确定");
        click(fields, R.id.tvEndTime);
        tap(fields, "确定");
        click(fields, R.id.btnSave);
        deliver(form, fields);
        describe(form, R.id.llDetail, "三脚架自备");
        tap(form, "发布");
        waitUntil("the saved event", form::isFinishing);
    }

    @Test
    public void J46_makeWorksCard() throws Exception {
        picture("left.png");
        picture("right.png");
        HomePublicActivity home = publishMenu(PHOTOGRAPHER);
        // Scrolls the first RecyclerView found to position 4 so the card entry is laid out before
        // its text is tapped.
        find(home.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class).scrollToPosition(4);
        settle();
        tap(home, "制作模卡/作品卡");
        // The choice dialog offers works card or model card; this picks the works card.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWorkCard).performClick();
        TemplateSelectActivity templates = go(home, TemplateSelectActivity.class);
        waitFor(templates, "双图模板");
        tap(templates, "双图模板");
        PubWorksCardActivity card = go(templates, PubWorksCardActivity.class);
        settle();
        tap(card, "新建相册");
        // Creating an album with empty template cells is refused.
        see(card, "模板上的图片必须全部选择");
        fillCells(card, "left.png", "right.png");
        tap(card, "新建相册");
        PubAlbumSuccessActivity done = go(card, PubAlbumSuccessActivity.class);
        assertNotNull(done);
    }

    @Test
    public void J47_makeModelCard() throws Exception {
        picture("face.png");
        picture("body.png");
        HomePublicActivity home = publishMenu(MODEL);
        find(home.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class).scrollToPosition(4);
        settle();
        tap(home, "制作模卡/作品卡");
        // Picks the model card in the same choice dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMoldCard).performClick();
        TemplateSelectActivity templates = go(home, TemplateSelectActivity.class);
        waitFor(templates, "双图模板");
        tap(templates, "双图模板");
        CreateModelCardActivity card = go(templates, CreateModelCardActivity.class);
        settle();
        fillCells(card, "face.png", "body.png");
        tap(card, "保存");
        // With the pictures filled but no measurements, saving is refused.
        see(card, "所填项均为必填");
        type(card, R.id.edit_height, "170");
        type(card, R.id.edit_weight, "48");
        type(card, R.id.etBust, "84");
        type(card, R.id.etWaist, "60");
        type(card, R.id.etHips, "88");
        type(card, R.id.etCupCover, "B");
        tap(card, "保存");
        // Saving opens the member's model card list; go() fails if it never starts.
        go(card, MyModelCardActivity.class);
    }

    @Test
    public void publishMenuGatesNoticesToModelsAndEventsToMembers() throws Exception {
        HomePublicActivity home = publishMenu(PHOTOGRAPHER); // a VIP photographer
        tap(home, "通告发布");
        see(home, "请先认证模特身份后发布");
        HomePublicActivity model = publishMenu(MODEL); // a certified model without VIP
        tap(model, "活动发布");
        see(model, "您还没有权限发布活动");
    }

    // ---- helpers ----

    /** Fills each photo cell of the card template with one picked picture. */
    private static void fillCells(Activity card, String... names) throws Exception {
        // Only children with click listeners count as photo cells; each is clicked, answered with
        // the next name and settled before the next one, so cells fill in layout order.
        ViewGroup cells = card.findViewById(R.id.templateLayout);
        int n = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (!cells.getChildAt(i).hasOnClickListeners()) continue;
            cells.getChildAt(i).performClick();
            pick(card, names[n++]);
            settle();
        }
        // Catches a template with fewer cells than names; more cells than names throws
        // ArrayIndexOutOfBoundsException before this.
        assertTrue("cells filled: " + n, n == names.length);
    }

    /** Writes a one-paragraph picture-and-text description on the detail editor the view opens. */
    private static void describe(Activity form, int id, String text) throws Exception {
        // Adds one text block, fills the first EditText in the editor's list, saves and hands the
        // result back, after which the form must read 已编辑.
        click(form, id);
        EditDetailActivity editor = forResult(form, EditDetailActivity.class);
        click(editor, R.id.btnAddText);
        settle();
        TextView block = find(editor.findViewById(R.id.easyRecyclerView), android.widget.EditText.class);
        block.setText(text);
        tap(editor, "保存");
        deliver(form, editor);
        see(form, "已编辑");
    }

    /** Signs in and opens the publish menu from the home screen's centre button. */
    private static HomePublicActivity publishMenu(String mobile) throws Exception {
        // signIn returns the home screen, whose centre button opens the menu.
        MainActivity main = signIn(mobile);
        click(main, R.id.btn_publish);
        HomePublicActivity home = next(main, HomePublicActivity.class);
        settle();
        return home;
    }

    /** A small PNG in the device's Pictures folder, where the picker looks. */
    private static void picture(String name) throws Exception {
        // Each image is 40×30 with one pixel coloured from the name's hash, the OR forcing full
        // alpha, so files with different names normally differ in content.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, name.hashCode() | 0xff000000);
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            ImageIO.write(img, "png", out);
        }
    }

    /** Answers the picker that `from` has opened: taps the named pictures (then 完成 if it asks several). */
    private static void pick(Activity from, String... names) throws Exception {
        PictureSelectorActivity picker = forResult(from, PictureSelectorActivity.class);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // For each name, scans the grid adapter, whose items are Files, and clicks every item with
        // that file name; a single-pick picker finishes on its first click, so 完成 is tapped only
        // when it is still open.
        for (String name : names)
            for (int i = 0; i < grid.getAdapter().getCount(); i++)
                if (((File) grid.getAdapter().getItem(i)).getName().equals(name)) grid.performItemClick(null, i, i);
        if (!picker.isFinishing()) tap(picker, "完成");
        deliver(from, picker);
    }

    /** Picks the located address on the map screen that the view opens. */
    private static void chooseAddress(Activity from, int id) throws Exception {
        // Grants location permission and enables GPS with a simulated fix before the click, so the
        // map screen finds a location as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9999);
        here.setLongitude(116.2755);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        click(from, id);
        MapActivity map = forResult(from, MapActivity.class);
        // Waits for the resolved address text before confirming it.
        waitFor(map, "新建宫门路19号");
        click(map, R.id.btn_check);
        deliver(from, map);
    }

    /**
     * Maps each screen built by forResult to the intent that started it, so deliver can answer the
     * right request; deliver removes the entry, and being static the map is shared by all tests in
     * the class.
     */
    private static final java.util.Map<Activity, Intent> asked = new java.util.HashMap<>();

    /** Starts the screen `from` has started for a result. */
    private static <T extends Activity> T forResult(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda hand the match out, since lambdas can only capture
        // effectively final locals.
        final ShadowActivity.IntentForResult[] got = new ShadowActivity.IntentForResult[1];
        waitUntil(screen.getSimpleName() + " to be started for a result", () -> {
            ShadowActivity.IntentForResult i;
            // Drains the queue of started-for-result intents until the wanted class appears;
            // entries for other screens are discarded and are gone for later calls.
            while ((i = shadowOf(from).getNextStartedActivityForResult()) != null)
                if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(screen.getName())) {
                    got[0] = i;
                    return true;
                }
            return false;
        });
        // Builds and sets up the activity from the recorded intent, since Robolectric does not
        // launch started activities itself.
        T a = Robolectric.buildActivity(screen, got[0].intent).setup().get();
        asked.put(a, got[0].intent);
        return a;
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void deliver(Activity from, Activity finished) {
        // The sub-screen must already have finished so its result code and intent are final.
        assertTrue(finished.getLocalClassName() + " did not finish", finished.isFinishing());
        // A screen not built by forResult has no entry, so the caller receives a null intent.
        shadowOf(from).receiveResult(asked.remove(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Idling runs the caller's result handling before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** next(), naming what the screen shows and the last requests when the screen never comes. */
    private static <T extends Activity> T go(Activity from, Class<T> screen) throws Exception {
        try {
            return next(from, screen);
        } catch (AssertionError e) {
            // Math.max keeps subList valid when the backend has seen fewer than 12 requests.
            throw new AssertionError(screen.getSimpleName() + " never started; " + from.getLocalClassName() + " shows " + texts(from) + " after " + backend.seen.subList(Math.max(0, backend.seen.size() - 12), backend.seen.size()));
        }
    }

    private static void waitFor(Activity a, String text) throws Exception {
        try {
            waitUntil(text, () -> shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " never in " + texts(a) + " after " + backend.seen.subList(Math.max(0, backend.seen.size() - 12), backend.seen.size()));
        }
    }

    /**
     * Asserts at once without waiting, so it only suits text that is already on screen.
     */
    private static void see(Activity a, String... wanted) {
        for (String w : wanted) assertTrue(w + " not in " + texts(a), shows(a, w));
    }

    /** Taps the text (the exact text if shown, else one containing it, else the exact text in the latest shown dialog). */
    private static void tap(Activity a, String text) {
        // Looks in the activity first for exact then contained text; only when neither matches and
        // a dialog is showing does it search that dialog for the exact text, otherwise tapText
        // handles the tap or the not-found failure.
        View root = a.getWindow().getDecorView();
        if (find(root, text, true) == null && find(root, text, false) == null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true);
            assertNotNull("no text " + text + " in " + texts(a), v);
            tap(v);
        } else {
            tapText(a, text);
        }
    }

    /**
     * Depth-first, pre-order search returning the first view of the type, v itself included, or
     * null when none exists.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
