package com.dw.resphotograph.ui.mine;

import android.widget.TextView;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineJobsTest extends JobTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void J48_viewMyAccountSummary() throws Exception {
        MainActivity guest = start(MainActivity.class);
        click(guest, R.id.tab_mine);
        assertEquals("点击登录", text(guest, R.id.tv_userName));

        MainActivity main = signIn(PHOTOGRAPHER);
        click(main, R.id.tab_mine);
        waitUntil("my name", () -> text(main, R.id.tv_userName).equals("小林摄影"));
        assertEquals("1", text(main, R.id.tv_number_focus));
        assertEquals("1", text(main, R.id.tv_number_fans));
        assertTrue(shows(main, "摄影师"));
    }
}
