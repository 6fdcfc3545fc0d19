/*
 * Exercises the works community end to end under Robolectric against JobTestBase's backend: jobs
 * J25 to J38, plus one rule test for a refused reward. Most tests sign in, open a work's detail
 * screen by id and act through its buttons and its more-menu dialog. They then wait for the toast
 * or text the app shows, and sometimes check backend rows directly. The local helpers walk dialog
 * view trees for text, tap data items in EasyRecyclerView lists past any headers, find the works
 * tab's child fragments, and publish a work over HTTP with the stored session id. waitOn is used
 * where a timeout should report what the screen shows.
 */
package com.dw.resphotograph.ui.works;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.product.AddCommentAty;
import com.dw.resphotograph.ui.product.ProductCommentAty;
import com.dw.resphotograph.ui.product.ProductDetailAty;

import android.support.v7.widget.RecyclerView;

import com.dw.resphotograph.ui.product.AddReportAty;
import com.dw.resphotograph.ui.product.AddReportSuccessAty;
import com.dw.resphotograph.ui.product.ImageShowActivity;
import com.dw.resphotograph.ui.product.PayManAty;
import com.dw.resphotograph.ui.product.ProductPayAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.works.club.HomeClubActivity;
import com.dw.resphotograph.ui.works.other.OtherWorksCategroyActivity;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.widget.PayPwdEditText;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksJobsTest extends JobTestBase {

    // ---- helpers ----

    /** Signs in and opens a work's detail the way the works grids do (extra id). */
    private static ProductDetailAty detail(String mobile, String id) throws Exception {
        // The member is signed in first because openDetail only starts the screen.
        signIn(mobile);
        return openDetail(id);
    }

    private static ProductDetailAty openDetail(String id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailAty.class).putExtra("id", id);
        final ProductDetailAty d = start(ProductDetailAty.class, i);
        // The detail counts as loaded once the name field holds any text.
        waitUntil("work " + id + " shown", () -> ((TextView) d.findViewById(R.id.tv_name)).length() > 0);
        return d;
    }

    /** Texts shown in a view tree. */
    private static List<String> textsIn(View v) {
        List<String> out = new ArrayList<>();
        walk(v, out);
        return out;
    }

    private static void walk(View v, List<String> out) {
        // A view that is not visible cuts off its whole subtree, so texts inside hidden sections
        // are never reported.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and texts are gathered depth-first in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the shown text (or its nearest clickable parent) in the latest dialog. */
    private static void tapInDialog(String text) {
        // Only the most recent dialog is searched, so an older dialog that is still showing is
        // never tapped here.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text, true);
        // On failure, the message lists the dialog's visible texts to show what was there instead.
        assertNotNull("no \"" + text + "\" in " + textsIn(d.getWindow().getDecorView()), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as showing nothing. Matching is by
        // substring, so a longer text that contains the given one also counts.
        if (d == null || !d.isShowing()) return false;
        for (String t : textsIn(d.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    private static void waitShows(Activity a, String text) throws Exception {
        waitOn(a, "\"" + text + "\"", () -> shows(a, text));
    }

    /** waitUntil, naming what the screen shows when it times out. */
    private static void waitOn(Activity a, String what, Callable<Boolean> condition) throws Exception {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            // The original timeout message is kept, and the screen's class name and texts are
            // appended to it.
            throw new AssertionError(e.getMessage() + "; " + a.getClass().getSimpleName() + " shows " + texts(a));
        }
    }

    private static RecyclerView grid(View root) {
        // The view tree must contain an EasyRecyclerView with this id; its inner RecyclerView is
        // what count and tapItem work on.
        return ((EasyRecyclerView) root.findViewById(R.id.easyRecyclerView)).getRecyclerView();
    }

    /**
     * The adapter is cast to RecyclerArrayAdapter, so this only works on lists backed by
     * EasyRecyclerView.
     */
    private static int count(RecyclerView rv) { return ((RecyclerArrayAdapter) rv.getAdapter()).getCount(); }

    /** Taps the index-th data item (headers not counted) of a list. */
    private static void tapItem(RecyclerView rv, int index) {
        // With one header, for example, index 0 becomes adapter position 1.
        int pos = ((RecyclerArrayAdapter) rv.getAdapter()).getHeaderCount() + index;
        // Scrolling first gets the item laid out, because only laid-out children have views to
        // match against.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == pos) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("item " + index + " not laid out");
    }

    /** The works tab's fragment of this class (official or clubs). */
    private static Fragment worksPage(MainActivity main, Class<?> page) throws Exception {
        // The tab click comes first. The tab's fragment is then looked up by the tag "tab2", and
        // the code waits until a child of the wanted class has a view; if several match, the last
        // one wins.
        click(main, R.id.tab_works);
        Fragment works = main.getSupportFragmentManager().findFragmentByTag("tab2");
        final Fragment[] found = new Fragment[1];
        waitUntil(page.getSimpleName(), () -> {
            for (Fragment f : works.getChildFragmentManager().getFragments())
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the detail's more-menu and taps one of its entries. */
    private static void more(ProductDetailAty d, String entry) {
        click(d, R.id.img_more);
        tapInDialog(entry);
    }

    /** Publishes a work for the signed-in member straight on the backend (a fixture, as J20 would). */
    private static String publishWork(String description) throws Exception {
        // The session id is read from shared preferences, so a member must already be signed in,
        // as J37 does before calling this.
        String sid = (String) SharedPreferencesUtils.getParam("sessionid", "");
        Response res = new OkHttpClient().newCall(new Request.Builder()
                .url("https://www.photoshoot.example/public/member/app/works/publishInfo").header("sessionid", sid)
                .post(new FormBody.Builder().add("description", description).add("images", "files/seed/w3a.png")
                        .add("category_id", "21").build()).build()).execute();
        // execute is synchronous, so the work exists before any detail screen opens; the new id is
        // read from the reply's data object.
        return new JsonParser().parse(res.body().string()).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    // ---- jobs ----

    @Test
    public void J25_browseTheWorksCommunityFeed() throws Exception {
        MainActivity main = signIn(MODEL);
        View page = worksPage(main, WorksOfficialFragment.class).getView();
        RecyclerView rv = grid(page);
        // Before filtering, the feed holds four works, and the header's menu texts must be showing
        // too.
        waitUntil("feed and header", () -> count(rv) == 4 && shows(main, "大赛") && shows(main, "人像"));
        page.findViewById(R.id.worksBtn1).performClick(); // 精选
        // The cream filter leaves one work, and settling then lets the list lay out before the
        // work is tapped.
        waitUntil("cream works only", () -> count(rv) == 1);
        settle();
        tapItem(rv, 0);
        ProductDetailAty d = next(main, ProductDetailAty.class);
        waitShows(d, "798的午后光影(1/2)");
    }

    @Test
    public void J26_browseWorksByCategoryPlateOrSpecialArea() throws Exception {
        MainActivity main = signIn(MODEL);
        View page = worksPage(main, WorksOfficialFragment.class).getView();
        waitUntil("menu", () -> shows(main, "人像"));
        tapText(main, "人像");
        OtherWorksCategroyActivity plate = next(main, OtherWorksCategroyActivity.class);
        waitUntil("plate tabs", () -> shows(plate, "全部") && shows(plate, "精华") && shows(plate, "日系") && shows(plate, "街拍"));
        // Fragments 0 and 1 of the plate screen are read as the all list and the cream list,
        // expected to hold three works and one.
        RecyclerView all = grid(plate.getSupportFragmentManager().getFragments().get(0).getView());
        waitUntil("plate works", () -> count(all) == 3);
        RecyclerView cream = grid(plate.getSupportFragmentManager().getFragments().get(1).getView());
        waitUntil("plate's cream works", () -> count(cream) == 1);

        // The specials list sits on the works page found earlier, so tapping it opens the special
        // area from the main screen.
        RecyclerView specials = (RecyclerView) page.findViewById(R.id.mWorksSpecialRecyclerView);
        tapItem(specials, 0);
        SpecialAreaActivity special = next(main, SpecialAreaActivity.class);
        waitShows(special, "在城市里寻找光");
        // The special area's own list must reach two works.
        waitUntil("special works", () -> count(grid(special.getWindow().getDecorView())) == 2);
    }

    @Test
    public void J27_searchWorks() throws Exception {
        MainActivity main = signIn(MODEL);
        worksPage(main, WorksOfficialFragment.class);
        // The tvPassword view is what opens the works search here, so its presence shows that the
        // header has been drawn.
        waitUntil("header", () -> main.findViewById(R.id.tvPassword) != null);
        click(main, R.id.tvPassword);
        SearchWorksActivity search = next(main, SearchWorksActivity.class);
        type(search, R.id.tv_search, "外滩");
        RecyclerView rv = grid(search.getWindow().getDecorView());
        waitUntil("one match", () -> count(rv) == 1);
        tapItem(rv, 0);
        waitShows(next(search, ProductDetailAty.class), "外滩夜景");
    }

    @Test
    public void J28_joinClubsAndVisitAClub() throws Exception {
        MainActivity main = signIn(MODEL);
        View page = worksPage(main, WorksClubFragment.class).getView();
        // The member starts out in one club. After leaving it, exactly one club is listed to join.
        waitOn(main, "joined club", () -> shows(main, "北京人像俱乐部") && shows(main, "退出"));
        tapText(main, "退出");
        waitShows(main, "已退出俱乐部");
        RecyclerView rv = grid(page);
        waitOn(main, "club to join", () -> count(rv) == 1 && shows(main, "加入"));
        tapItem(rv, 0);
        HomeClubActivity club = next(main, HomeClubActivity.class);
        // The club page shows one member before joining and two after.
        waitOn(club, "club page", () -> shows(club, "成员 1") && shows(club, "加入"));
        click(club, R.id.tvJobClub);
        waitShows(club, "已加入俱乐部");
        waitShows(club, "成员 2");
    }

    @Test
    public void J29_viewAWorkAndFollowItsAuthor() throws Exception {
        ProductDetailAty d = detail(MODEL, "1");
        assertTrue(shows(d, "798的午后光影(1/2)"));
        // The follow state starts as followed. The first tap unfollows and flips the label, and
        // the second tap follows again.
        assertEquals("已关注", ((TextView) d.findViewById(R.id.tv_con)).getText().toString());
        click(d, R.id.tv_con);
        waitShows(d, "取消关注成功");
        assertEquals("关注", ((TextView) d.findViewById(R.id.tv_con)).getText().toString());
        click(d, R.id.tv_con);
        waitShows(d, "关注成功");
        click(d, R.id.img_head);
        next(d, UserHomeActivity.class);
    }

    @Test
    public void J30_likeAWork() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "4");
        assertEquals("0", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
        click(d, R.id.ll_like);
        waitShows(d, "点赞成功获得2积分");
        assertEquals("1", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
        click(d, R.id.ll_like); // a like is a like: the second is refused and changes nothing
        waitShows(d, "您已赞过该作品");
        assertEquals("1", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
        // The fourth works row must end with exactly one liker id, however many taps were made.
        assertEquals("[\"1\"]", backend.rows("works").get(3).get("likes").toString());
    }

    @Test
    public void J31_commentOnAWorkAndReadCommentsAndLikes() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "1");
        click(d, R.id.ll_comment);
        ProductCommentAty comments = next(d, ProductCommentAty.class);
        waitShows(comments, "光影太棒了");
        click(comments, R.id.ll_like);
        // The like tab lists the member who liked the work.
        waitShows(comments, "模特小美");
        click(comments, R.id.btn_comment);
        AddCommentAty add = next(comments, AddCommentAty.class);
        // The send button stays disabled until text is typed.
        assertFalse(add.findViewById(R.id.tv_send).isEnabled());
        type(add, R.id.edt_content, "光线真好");
        assertTrue(add.findViewById(R.id.tv_send).isEnabled());
        click(add, R.id.tv_send);
        waitUntil("comment sent", add::isFinishing);
        // The add screen's OK result is handed back to the comments screen by hand, and then the
        // comment tab is reloaded.
        shadowOf(comments).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        click(comments, R.id.ll_comment);
        waitShows(comments, "光线真好");
        comments = turn(comments); // the pages keep the work
        waitShows(comments, "光线真好");
    }

    @Test
    public void J32_rewardAWorksAuthor() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "2");
        click(d, R.id.tv_pay);
        ProductPayAty pay = next(d, ProductPayAty.class);
        click(pay, R.id.tv_balance);
        // Choosing balance with no amount only prompts for an amount.
        assertTrue(shows(pay, "请输入打赏金额"));
        click(pay, R.id.tv_ali);   // Alipay answers unpaid here
        type(pay, R.id.edt_amount, "."); // not yet a number: no preset amount is picked
        type(pay, R.id.edt_amount, "1");
        click(pay, R.id.tv_ali);
        settle();
        // Neither Alipay attempt closes the reward screen.
        assertFalse(pay.isFinishing());
        click(pay, R.id.tv_balance);
        // The confirm dialog names the typed amount of 1.
        assertTrue(dialogShows("是否打赏作者1元？"));
        tapInDialog("确认");
        PayPwdEditText pwd = (PayPwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppe_pwd);
        // With the accepted password, the screen thanks the member and then closes itself.
        pwd.getEditText().setText("123456");
        waitShows(pay, "感谢您的支持！");
        waitUntil("reward screen closes", pay::isFinishing);
        // As with comments, the OK result is delivered by hand. The detail must then show one
        // rewarder and an enabled download hint.
        shadowOf(d).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        waitOn(d, "rewarders shown", () -> shows(d, "等1人打赏") && d.findViewById(R.id.tv_hint).isEnabled());
        click(d, R.id.tv_pay_count);
        PayManAty men = next(d, PayManAty.class);
        waitShows(men, "小林摄影");
    }

    @Test
    public void J33_saveAWorksPhotosOrLongImage() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "4");
        TextView hint = (TextView) d.findViewById(R.id.tv_hint);
        // Before any reward, the download hint is shown but disabled.
        assertEquals("打赏后\n可下载高清大图", hint.getText().toString());
        assertFalse(hint.isEnabled());
        // This detail is finished before the test signs in as another member.
        d.finish();

        d = detail(MODEL, "1"); // MODEL has rewarded work 1
        click(d, R.id.tv_hint);
        // Once a reward exists, the hint opens a download dialog that names the author.
        waitUntil("download dialog", () -> dialogShows("小林摄影"));
        more(d, "生成长图");
        ImageShowActivity image = next(d, ImageShowActivity.class);
        assertEquals(View.VISIBLE, image.findViewById(R.id.saveImg).getVisibility());
        click(image, R.id.saveImg);
        // Success is read from the latest toast.
        waitUntil("saved", () -> "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        BufferedImage saved = savedPicture();
        assertEquals("160x240", saved.getWidth() + "x" + saved.getHeight()); // the long image: work 1's two 160x120 photos, stacked
    }

    @Test
    public void J34_shareAWork() throws Exception {
        ProductDetailAty d = detail(MODEL, "1");
        click(d, R.id.ll_share);
        // The link option is picked before QQ, so the shared media is a web link. The last share
        // must go to QQ.
        ShadowDialog.getLatestDialog().findViewById(R.id.check_url).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_QQ).performClick();
        waitUntil("shared", () -> ShareAction.getLastShared() != null && ShareAction.getLastShared().getPlatform() == SHARE_MEDIA.QQ);
        UMWeb web = (UMWeb) ShareAction.getLastShared().getMedia();
        // The link must end in the work's id, and the title must be built from the author's name.
        assertTrue(web.toUrl().endsWith("/works/1"));
        assertEquals("小林摄影的作品", web.getTitle());
    }

    @Test
    public void J35_favouriteAServiceAnEventOrAWork() throws Exception {
        ProductDetailAty d = detail(MODEL, "1");
        // Favouriting and then unfavouriting both go through the more-menu, and each is confirmed
        // by a toast.
        more(d, "收藏");
        waitShows(d, "收藏作品成功");
        more(d, "取消收藏");
        waitShows(d, "取消收藏成功");
    }

    @Test
    public void J36_reportAWorkOrAMember() throws Exception {
        ProductDetailAty d = detail(MODEL, "3");
        more(d, "举报");
        AddReportAty report = next(d, AddReportAty.class);
        waitShows(report, "侵犯版权");
        click(report, R.id.tv_commit);
        // Submitting checks the text first and the reason second, so each refusal appears in turn
        // and the report is sent only when both are given.
        assertTrue(shows(report, "请输入举报内容"));
        type(report, R.id.edit_content, "盗用了我的照片");
        click(report, R.id.tv_commit);
        assertTrue(shows(report, "请选择举报原因"));
        tapText(report, "侵犯版权");
        click(report, R.id.tv_commit);
        waitShows(report, "举报成功");
        next(report, AddReportSuccessAty.class);
    }

    @Test
    public void J37_pinOrDeleteMyOwnWork() throws Exception {
        signIn(PHOTOGRAPHER);
        // A newly published work is used, so deleting it leaves the seeded works in place for the
        // other tests.
        ProductDetailAty d = openDetail(publishWork("要删掉的作品"));
        more(d, "首页置顶");
        // Pinning first asks the member to confirm a points cost; the dialog's sure button is then
        // clicked directly.
        assertTrue(dialogShows("本次置顶需消耗50积分，支付后24小时内有效"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitShows(d, "置顶成功");
        more(d, "删除");
        assertTrue(dialogShows("作品删除后不能恢复，是否删除？"));
        tapInDialog("确认");
        waitShows(d, "删除成功");
        // A successful delete closes the detail screen.
        waitUntil("detail closes", d::isFinishing);
    }

    @Test
    public void J38_moderateWorksAsAClubOrCategoryManager() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "4");
        // Setting top, cancelling it and recommending each ask for confirmation in a dialog and
        // report success by toast.
        more(d, "设为置顶");
        assertTrue(dialogShows("是否确认设为置顶？"));
        tapInDialog("确认");
        waitShows(d, "设为置顶成功");
        more(d, "取消置顶");
        tapInDialog("确认");
        waitShows(d, "取消置顶成功");
        more(d, "设为推荐");
        tapInDialog("确认");
        waitShows(d, "设为推荐成功");
    }

    // ---- rules the jobs rest on ----

    @Test
    public void rewardWithAWrongPayPasswordIsRefusedAndNothingIsPaid() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "4");
        click(d, R.id.tv_pay);
        ProductPayAty pay = next(d, ProductPayAty.class);
        type(pay, R.id.edt_amount, "10");
        click(pay, R.id.tv_balance);
        tapInDialog("确认");
        ((PayPwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.ppe_pwd)).getEditText().setText("654321");
        waitShows(pay, "支付密码错误");
        // The reward screen stays open. A newly opened detail of work 4 still has its download
        // hint disabled, so no reward was recorded.
        assertFalse(pay.isFinishing());
        assertFalse(openDetail("4").findViewById(R.id.tv_hint).isEnabled());
    }
}
