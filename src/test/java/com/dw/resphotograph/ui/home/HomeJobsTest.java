/*
 * Covers the home tab's flows: the feed and its paging, check-in, city choice, nearby search,
 * videos, articles and leaderboards. The chosen city lives in static App fields that outlive a
 * test, so an @After puts them back. Location is faked through the shadow LocationManager, and the
 * permission prompt is answered by calling the RxPermissions fragment directly. Feed rows are read
 * from the RecyclerArrayAdapter's data rather than from laid-out views, and started screens are
 * checked by draining each activity's queue of started intents.
 */
package com.dw.resphotograph.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.HomeBean;
import com.dw.resphotograph.ui.CityAty;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestDeatilActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends JobTestBase {

    /**
     * App.cityId and App.cityName are static: J09 leaves Shanghai selected, and without this reset
     * later tests in the same JVM would load that city's feed. An empty id with 全国 is the
     * all-cities state the other tests expect.
     */
    @After
    public void backToAllCities() {
        App.cityId = "";
        App.cityName = "全国";
    }

    @Test
    public void J07_browseTheHomeFeed() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        RecyclerView feed = list(main);
        // The first page is expected to hold exactly 10 rows.
        waitUntil("the feed's first page", () -> titles(feed).size() == 10);
        // The fix is set up before the grant arrives, so the location request the grant triggers
        // can read a last known location.
        locateAt(39.9055, 116.3976);
        answerLocationPrompt(main, true); // the fix reloads page 1 near the user
        // A latitude of 0 means the app has not stored a fix yet.
        waitUntil("the fix", () -> App.location.getLatitude() != 0);
        // Lets page 1's reload near the user finish before paging, so the next page's request
        // follows it.
        settle();

        tapLast(feed); // the load-more row brings page 2: services and works
        waitUntil("the second page", () -> titles(feed).contains("798的午后光影"));

        tap(feed, "798的午后光影");
        // A work opens its detail straight away, so the next started intent is read without
        // waiting.
        Intent work = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailAty.class.getName(), work.getComponent().getClassName());
        assertEquals("1", work.getStringExtra("id"));

        tap(feed, "逆光人像怎么拍"); // an article opens once its body has come
        Intent[] article = new Intent[1];
        // started() drains the queue and keeps the last WebActivity intent; the one-element array
        // carries it out of the lambda, which can only capture effectively final locals.
        waitUntil("the article", () -> (article[0] = started(main, WebActivity.class)) != null);
        assertEquals("逆光人像怎么拍", article[0].getStringExtra("title"));
        assertTrue(article[0].getStringExtra("content").contains("找准光位"));

        TextView nearbyButton = main.findViewById(R.id.tv_nearby); // its text fits inside its padding
        // The button's height minus its top and bottom padding must still be at least one line
        // height.
        assertTrue(nearbyButton.getHeight() - nearbyButton.getPaddingTop() - nearbyButton.getPaddingBottom() >= nearbyButton.getLineHeight());
        click(main, R.id.tv_nearby);
        assertEquals(NearbyAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void J08_dailyCheckInForPoints() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.img_mark);
        // The dialog only appears after the check-in reply, so the wait checks both that a dialog
        // exists and that it is showing.
        waitUntil("the points dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("获得5积分", ((TextView) dialog.findViewById(R.id.tv_point)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // setUpJob is called directly here; besides ButterKnife's flag, it also clears Glide and
        // the snackbar queue mid-test.
        setUpJob(); // the closed dialog's button never gets to re-enable ButterKnife's clicks here

        click(main, R.id.img_mark); // the server refuses a second check-in the same day
        waitUntil("the refusal", () -> shows(main, "今天已经签到过了"));
    }

    @Test
    public void J09_switchTheCurrentCity() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        RecyclerView feed = list(main);
        waitUntil("the feed", () -> titles(feed).contains("颐和园人像外拍"));

        click(main, R.id.tv_city);
        // The city screen is started for a result; Robolectric only records the intent, so the
        // test starts CityAty itself with it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityAty.class.getName(), pick.intent.getComponent().getClassName());
        CityAty city = start(CityAty.class, pick.intent);
        ListView cities = city.findViewById(R.id.listView_city);
        // Four cities are expected: 全国, 北京, 上海, 广州.
        waitUntil("the cities", () -> cities.getCount() == 4);
        // Position 2 counts from 0, so it selects 上海; the null view is enough for the list's
        // listener.
        cities.performItemClick(null, 2, 2); // 全国, 北京, 上海, 广州
        assertTrue(city.isFinishing());

        // Hands the picker's result back so the home screen's onActivityResult runs, as the system
        // would on return.
        shadowOf(main).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        // The feed must both gain a Shanghai row and drop the Beijing event, so a page that still
        // mixes the two cities would not pass.
        waitUntil("Shanghai's feed", () -> titles(feed).contains("周末走秀彩排") && !titles(feed).contains("颐和园人像外拍"));
    }

    @Test
    public void J10_findPeopleAndWorksNearby() throws Exception {
        // The fix must exist before sign-in, so the nearby screen can read it as soon as it
        // starts.
        locateAt(39.9055, 116.3976);
        signIn(PHOTOGRAPHER);
        NearbyAty nearby = start(NearbyAty.class);
        settle();
        click(nearby, R.id.tv_modeler);
        waitUntil("the model nearby", () -> shows(nearby, "模特小美"));
        // The name's TextView has no listener of its own, so the tap goes to its nearest listening
        // parent.
        clickable(find(nearby, "模特小美")).performClick();
        Intent person = started(nearby, UserHomeActivity.class);
        assertNotNull(person);
        assertEquals("2", person.getStringExtra("member_id"));

        find(nearby, "附近作品").performClick(); // the title bar's menu
        waitUntil("the works nearby", () -> shows(nearby, "街头的颜色"));
    }

    @Test
    public void J11_watchVideos() throws Exception {
        signIn(PHOTOGRAPHER);
        VideoAty videos = start(VideoAty.class);
        waitUntil("the categories and first list", () -> shows(videos, "教程") && shows(videos, "花絮") && shows(videos, "人像布光入门"));
        // Taps the play area inside the row, not the row itself.
        row(list(videos), "人像布光入门").findViewById(R.id.fl_video).performClick();
        waitUntil("the player", () -> started(videos, JSYVideoPlayer.class) != null);

        ((android.view.ViewGroup) videos.findViewById(R.id.bannerPager)).getChildAt(0).performClick(); // the contest's banner
        Intent contest = started(videos, WorksVotingContestDeatilActivity.class);
        assertEquals("1", contest.getStringExtra("id"));
        // from must be 1; 0 would be the default if the extra were missing.
        assertEquals(1, contest.getIntExtra("from", 0));
    }

    @Test
    public void J12_readArticles() throws Exception {
        signIn(PHOTOGRAPHER);
        ArticleAty articles = start(ArticleAty.class);
        waitUntil("the tabs and first list", () -> shows(articles, "技巧") && shows(articles, "资讯") && shows(articles, "逆光人像怎么拍"));
        tap(list(articles), "逆光人像怎么拍");
        waitUntil("the article", () -> started(articles, WebActivity.class) != null);

        // A second article screen is started so its own instance can be turned.
        ArticleAty shown = start(ArticleAty.class);
        waitUntil("the tabs", () -> shows(shown, "技巧"));
        ArticleAty turned = turn(shown); // turning the phone restores the tabs' list fragments, each with its category
        settle();
        assertTrue(shows(turned, "技巧"));
        assertNotNull(find(list(turned), "逆光人像怎么拍", true));
        // The restored list must show the 技巧 article but not this other title, which the test
        // expects only under a different tab.
        assertNull(find(list(turned), "平台春季大赛开始报名", true));
    }

    @Test
    public void J13_viewTheLeaderboards() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.tv_rank);
        RankAty rank = start(RankAty.class, shadowOf(main).getNextStartedActivity());
        waitUntil("the reward board", () -> shows(rank, "打赏榜") && shows(rank, "小林摄影"));
        click(rank, R.id.tv_hint);
        // Tapping the hint hides it altogether (GONE, not INVISIBLE).
        assertEquals(View.GONE, rank.findViewById(R.id.tv_hint).getVisibility());
        RankAty turned = turn(rank); // each board keeps its type
        waitUntil("the boards again", () -> shows(turned, "小林摄影"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void homeExplainsADeniedLocation() throws Exception {
        MainActivity main = signIn(PHOTOGRAPHER);
        answerLocationPrompt(main, false);
        waitUntil("the warning", () -> shows(main, "您拒绝了定位权限，部分功能将不可用"));
        // A denied location still leaves the feed loading.
        waitUntil("the feed all the same", () -> titles(list(main)).contains("关于我们"));
    }

    // ---- helpers ----

    /** Answers the location prompt that the screen's RxPermissions put up (a denial may be asked again). */
    private static void answerLocationPrompt(Activity a, boolean grant) {
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        // On a denial the rationale flag is set, so RxPermissions sees a denial that may be asked
        // again, not a permanent one.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
        else shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(fine, true);
        // The request fragment is looked up by the tag RxPermissions uses; Robolectric shows no
        // system prompt, so the result is delivered to the fragment by hand.
        RxPermissions.RequestFragment ask = (RxPermissions.RequestFragment) a.getFragmentManager().findFragmentByTag("RxPermissions");
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
        ask.onRequestPermissionsResult(42, new String[]{fine}, new int[]{grant ? 0 : -1});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the location permission and gives the device a fix. */
    private static void locateAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider has to be enabled as well as given a last known location for the fix to be
        // found.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    private static RecyclerView list(Activity a) {
        // Uses the first shown EasyRecyclerView in the window and returns its inner RecyclerView.
        return ((EasyRecyclerView) find(a.getWindow().getDecorView(), EasyRecyclerView.class)).getRecyclerView();
    }

    private static View find(View v, Class<?> type) {
        // isShown demands that the view and all its ancestors are visible; the search is
        // depth-first and stops at the first match.
        if (type.isInstance(v) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    private static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text, true);
    }

    /** The titles of a feed's rows (HomeBean, VideoBean, ArticleBean... by their getTitle). */
    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The adapter's data, not the bound views, so rows that are scrolled away are counted too.
        for (Object row : ((RecyclerArrayAdapter<?>) rv.getAdapter()).getAllData())
            out.add(row instanceof HomeBean ? ((HomeBean) row).getTitle() : String.valueOf(row));
        return out;
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView rv, String text) {
        View v = find(rv, text, true);
        assertNotNull("no row " + text, v);
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** The view that takes a tap on this one: itself or the nearest parent with a click listener. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** Scrolls the row showing this text into view and taps it. */
    private static void tap(RecyclerView rv, String text) {
        List<String> t = titles(rv);
        int pos = t.indexOf(text);
        // A title missing from the data is looked for among the bound rows by the text they show.
        if (pos < 0) {
            row(rv, text).performClick();
        } else {
            // Scrolling binds the row at pos; idling the looper lays it out so its view holder can
            // be found.
            rv.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the list's last row (the load-more row). */
    private static void tapLast(RecyclerView rv) {
        // Binding the last row, the load-more row, is what asks for the next page; no click is
        // made.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest screen of this kind the activity started, or null. */
    private static Intent started(Activity from, Class<?> screen) {
        Intent i;
        Intent found = null;
        // Drains the whole queue and keeps the last match; every other intent is dropped, so a
        // later look will not see it.
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        return found;
    }
}
