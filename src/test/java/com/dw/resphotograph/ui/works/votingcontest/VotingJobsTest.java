/*
 * Drives the voting contest screens end to end on Robolectric against the backend that JobTestBase
 * provides: browsing the user contests tab and voting, entering a contest with an already
 * published work, and building a canvassing poster whose QR code is fetched and decoded. Each job
 * signs in, starts a screen with start(), waits with waitUntil for the backend's data to show,
 * taps views, then reads the intents the screen fired and starts the next screen by hand from
 * them. The helpers find views by their text, climb to a clickable parent or to an entrant's row,
 * and drain the queue of started activities. backend.seen holds one string per request made, which
 * lets a job prove that a tap sent no vote.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.ui.mine.works.MyWorksActivity;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a common phone's screen: the contest page's header leaves its tabs no room on Robolectric's small default. */
@Config(qualifiers = "w360dp-h740dp")
public class VotingJobsTest extends JobTestBase {

    /**
     * Votes for an entrant from the second pager tab, follows the dialog to the canvass screen,
     * then checks that a second tap on the same row canvasses rather than voting again.
     */
    @Test
    public void J39_browseVotingContestsAndVote() throws Exception {
        signIn(PHOTOGRAPHER);
        WorksVotingContestActivity contests = start(WorksVotingContestActivity.class);
        ViewPager tabs = contests.findViewById(R.id.pager);
        tabs.setCurrentItem(1); // 用户投票
        // Either search counts as loaded: the first looks only inside the pager's child at index
        // 1, the second anywhere in the window.
        waitUntil("the user contests", () -> find(tabs.getChildAt(1), "最美模特评选", true) != null || find(contests, "最美模特评选") != null);
        // The title text need not carry a listener itself, so clickable() climbs to the row that
        // does.
        clickable(find(contests, "最美模特评选")).performClick();
        // Under Robolectric the tap only queues the intent; the detail screen is started by hand
        // from it on the next step.
        Intent open = shadowOf(contests).getNextStartedActivity();
        // from 2 is also what contestIntent passes for this same contest in
        // aUserContestCanBeEnteredOnce.
        assertEquals(2, open.getIntExtra("from", 0));

        WorksVotingContestDeatilActivity contest = start(WorksVotingContestDeatilActivity.class, open);
        // The contest text and the entrant list can arrive separately, so both are waited for
        // before the row is looked up.
        waitUntil("the contest and its entrants", () -> shows(contest, "年度签约") && find(contest, "模特小美") != null);
        View vote = voteButtonOf(contest, "模特小美");
        assertEquals("投票", ((TextView) vote).getText().toString());
        vote.performClick();
        // Both the toast text and the dialog must be there before the dialog is read.
        waitUntil("the vote", () -> shows(contest, "投票成功") && ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "投票成功，是否帮忙拉票", true));
        // started() drains the queue and keeps the last DrawTicketActivity intent, so intents
        // fired earlier do not get in the way.
        ask.findViewById(R.id.dialog_select_submit).performClick();
        Intent canvass = started(contest, DrawTicketActivity.class);
        // "2" is the member id of the entrant 模特小美, the same one J41 opens the poster with.
        assertEquals("2", canvass.getStringExtra("toMemberId"));

        // an entry already voted for offers canvassing instead of a second vote
        waitUntil("the refreshed entry", () -> "拉票".contentEquals(((TextView) voteButtonOf(contest, "模特小美")).getText()));
        // Marks how many requests were seen so only those after the second tap are checked.
        int before = backend.seen.size();
        voteButtonOf(contest, "模特小美").performClick();
        assertNotNull(started(contest, DrawTicketActivity.class));
        // Lets pending work run, so a vote request sent late would already be in backend.seen.
        settle();
        // Any later request naming toVote fails the test, with the request itself as the message.
        for (String call : backend.seen.stream().skip(before).toArray(String[]::new)) assertFalse(call, call.contains("toVote"));
    }

    /**
     * Enters contest 1 by picking a published work: the bottom sheet opens MyWorksActivity for a
     * result, the chosen work returns through receiveResult, and the entry leads on to the success
     * and poster screens.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void J40_enterAVotingContestWithAnExistingWork() throws Exception {
        signIn(PHOTOGRAPHER);
        WorksVotingContestDeatilActivity contest = start(WorksVotingContestDeatilActivity.class, contestIntent("1", "春日人像大赛", 1));
        waitUntil("the contest", () -> shows(contest, "一等奖1000元"));
        click(contest, R.id.btnSignUp);
        // The sheet is a PopupWindow, which Robolectric records on the application rather than on
        // the activity.
        PopupWindow sheet = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(sheet.getContentView(), "从已发布作品中选择", true).performClick();
        // The list is started for a result, so it is read from the for-result queue; pick.intent
        // is used both to start the list and to deliver its result.
        ShadowActivity.IntentForResult pick = shadowOf(contest).getNextStartedActivityForResult();
        assertEquals(MyWorksActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("type", 0));

        MyWorksActivity mine = start(MyWorksActivity.class, pick.intent);
        RecyclerView works = ((EasyRecyclerView) mine.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        RecyclerArrayAdapter<UserWorksBean> listed = (RecyclerArrayAdapter<UserWorksBean>) works.getAdapter();
        // Waits for at least two works before searching, since the list loads from the backend.
        waitUntil("my works", () -> listed.getCount() >= 2);
        int pos = 0;
        while (!listed.getItem(pos).getId().equals("3")) pos++; // 外滩夜景
        works.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // Picking a work must finish the list with a result.
        assertTrue(mine.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the list's
        // code and intent are handed to the contest by hand.
        shadowOf(contest).receiveResult(pick.intent, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        waitUntil("the entry", () -> shows(contest, "报名成功"));
        Intent success = started(contest, VoteSuccessActivity.class);
        // The success screen carries the id of the work that was picked, 3.
        assertEquals("3", success.getStringExtra("worksId"));
        VoteSuccessActivity done = start(VoteSuccessActivity.class, success);
        tapText(done, "生成拉票海报"); // the success screen's button opens the canvass poster
        assertEquals("3", started(done, DrawTicketActivity.class).getStringExtra("worksId"));

        // A fresh detail screen reloads the entrants, so seeing 小林摄影 among them shows the backend
        // stored the entry.
        WorksVotingContestDeatilActivity again = start(WorksVotingContestDeatilActivity.class, contestIntent("1", "春日人像大赛", 1));
        waitUntil("my entry among the entries", () -> find(again, "小林摄影") != null);
    }

    /**
     * Opens the poster directly for contest 1, member 2 and work 2, without going through the
     * contest screen.
     */
    @Test
    public void J41_canvassForVotesWithAPoster() throws Exception {
        signIn(PHOTOGRAPHER);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DrawTicketActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("toMemberId", "2");
        intent.putExtra("worksId", "2");
        DrawTicketActivity poster = start(DrawTicketActivity.class, intent);
        waitUntil("the poster", () -> shows(poster, "模特小美") && shows(poster, "用镜头记录春天"));
        // On failure the message lists every text on the screen.
        assertTrue(texts(poster).toString(), shows(poster, "1票"));
        waitUntil("the QR code", () -> backend.seen.stream().anyMatch(x -> x.contains("/vote-qr-1-2.")));
        // Each seen entry is method, host and path separated by spaces, so [1] is the host and [2]
        // the path of the QR image.
        String[] got = backend.seen.stream().filter(x -> x.contains("/vote-qr-1-2.")).findFirst().get().split(" "); // GET host path
        // the QR code the screen loaded encodes the entrant's vote link
        assertEquals("https://www.photoshoot.example/public/vote/1?toMemberId=2&worksId=2", qrText(ImageIO.read(new URL("https://" + got[1] + got[2]))));
        click(poster, R.id.btnSave);
        waitUntil("the saved picture", () -> shows(poster, "图片已保存"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aUserContestCanBeEnteredOnce() throws Exception {
        // Checks that after entering a user contest and coming back from the success page, the
        // sign-up button is turned off.
        signIn(PHOTOGRAPHER);
        // Built through an ActivityController rather than start() so the test can later run the
        // screen through its lifecycle.
        ActivityController<WorksVotingContestDeatilActivity> c = Robolectric.buildActivity(WorksVotingContestDeatilActivity.class, contestIntent("2", "最美模特评选", 2)).setup();
        WorksVotingContestDeatilActivity contest = c.get();
        waitUntil("the contest", () -> shows(contest, "年度签约"));
        assertTrue(contest.findViewById(R.id.btnSignUp).isEnabled());
        click(contest, R.id.btnSignUp);
        // 立即参与 enters directly, without picking a work as in J40.
        find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "立即参与", true).performClick();
        waitUntil("the entry", () -> shows(contest, "报名成功") && started(contest, VoteSuccessActivity.class) != null);

        // Cycles the screen as returning to it would; the button is expected to turn off only
        // after this refresh.
        c.pause().stop().restart().start().resume(); // back from the success page
        waitUntil("the button to be disabled", () -> !contest.findViewById(R.id.btnSignUp).isEnabled());
    }

    // ---- helpers ----

    private static Intent contestIntent(String id, String title, int from) {
        // The id, title and from extras are what every detail screen in these tests is opened
        // with: from is 1 for contest 1 and 2 for the user contest.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WorksVotingContestDeatilActivity.class);
        i.putExtra("id", id);
        i.putExtra("title", title);
        i.putExtra("from", from);
        return i;
    }

    /** The 投票/拉票 button in the row of this entrant. */
    private static View voteButtonOf(Activity a, String name) {
        // Climbs from the name's text upward and stops at the first ancestor holding a btnVote,
        // which is that entrant's row, so no other entrant's button is taken.
        View v = find(a, name);
        while (v.findViewById(R.id.btnVote) == null) v = (View) v.getParent();
        return v.findViewById(R.id.btnVote);
    }

    private static View find(Activity a, String text) {
        // Searches only the activity's own window; a dialog has a window of its own, which is why
        // J39 searches the vote dialog through its decor view.
        return find(a.getWindow().getDecorView(), text, true);
    }

    /** The view that takes a tap on this one: itself or the nearest parent with a click listener. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The latest screen of this kind the activity started, or null. */
    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so one call empties the queue; a
        // second call for the same screen gives null unless the screen was started again since.
        Intent i, found = null;
        while ((i = shadowOf(from).getNextStartedActivity()) != null)
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        return found;
    }
}
