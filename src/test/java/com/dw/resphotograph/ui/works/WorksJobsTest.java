package com.dw.resphotograph.ui.works;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;
import com.dw.resphotograph.ui.product.AddCommentAty;
import com.dw.resphotograph.ui.product.ProductCommentAty;
import com.dw.resphotograph.ui.product.ProductDetailAty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksJobsTest extends JobTestBase {

    // ---- helpers ----

    /** Signs in and opens a work's detail the way the works grids do (extra id). */
    private static ProductDetailAty detail(String mobile, String id) throws Exception {
        signIn(mobile);
        return openDetail(id);
    }

    private static ProductDetailAty openDetail(String id) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailAty.class).putExtra("id", id);
        final ProductDetailAty d = start(ProductDetailAty.class, i);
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
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the shown text (or its nearest clickable parent) in the latest dialog. */
    private static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + textsIn(d.getWindow().getDecorView()), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        for (String t : textsIn(d.getWindow().getDecorView())) if (t.contains(text)) return true;
        return false;
    }

    private static void waitShows(Activity a, String text) throws Exception {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName() + " " , () -> shows(a, text));
    }

    // ---- jobs ----

    @Test
    public void J29_viewAWorkAndFollowItsAuthor() throws Exception {
        MainActivity main = signIn(MODEL);
        click(main, R.id.tab_works);
        settle();
        waitShows(main, "798的午后光影");
        ProductDetailAty d = openDetail("1");
        assertTrue(shows(d, "798的午后光影(1/2)"));
        assertEquals("已关注", ((TextView) d.findViewById(R.id.tv_con)).getText().toString());
        click(d, R.id.tv_con);
        waitShows(d, "取消关注成功");
        assertEquals("关注", ((TextView) d.findViewById(R.id.tv_con)).getText().toString());
        click(d, R.id.tv_con);
        waitShows(d, "关注成功");
    }

    @Test
    public void J30_likeAWork() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "4");
        assertEquals("0", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
        click(d, R.id.ll_like);
        waitShows(d, "点赞成功获得2积分");
        assertEquals("1", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void J31_commentOnAWorkAndReadComments() throws Exception {
        ProductDetailAty d = detail(PHOTOGRAPHER, "2");
        click(d, R.id.ll_comment);
        ProductCommentAty comments = next(d, ProductCommentAty.class);
        click(comments, R.id.btn_comment);
        AddCommentAty add = next(comments, AddCommentAty.class);
        assertFalse(add.findViewById(R.id.tv_send).isEnabled());
        type(add, R.id.edt_content, "光线真好");
        assertTrue(add.findViewById(R.id.tv_send).isEnabled());
        click(add, R.id.tv_send);
        waitUntil("comment sent", add::isFinishing);
        shadowOf(comments).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        waitShows(comments, "光线真好");
    }
}
