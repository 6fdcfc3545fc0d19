/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its state once created. initData builds the fragment list, first reusing any fragment
 * the FragmentManager already holds under the tags tab0 to tab3, as after the activity is
 * recreated, so no tab is duplicated. showTab tracks the shown fragment in current, hides the
 * others and drives setUserVisibleHint, which the tabs use to reload. The publish button opens
 * another screen rather than a tab.
 */
package com.dw.resphotograph.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.UpdateManager;
import com.dw.resphotograph.ui.home.HomeFragment;
import com.dw.resphotograph.ui.mine.MineFragment;
import com.dw.resphotograph.ui.pub.HomePublicActivity;
import com.dw.resphotograph.ui.reservation.ReservationFragment;
import com.dw.resphotograph.ui.works.WorksFragment;
import com.loper7.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of a signed-in user: the home, booking, works and mine tabs, and the publish button between
 * them.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_reservation)
    TextView tabReservation;
    @BindView(R.id.tab_works)
    TextView tabWorks;
    @BindView(R.id.tab_mine)
    TextView tabMine;

    /**
     * Index order 0 to 3 must match the tabs array and the "tab"+index tags used by findTab and
     * showTab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private TextView[] tabs;
    /**
     * Null until the first showTab, so that first call always goes ahead.
     */
    private Fragment current;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        fragments.add(findTab(0) != null ? findTab(0) : HomeFragment.newInstance());
        fragments.add(findTab(1) != null ? findTab(1) : ReservationFragment.newInstance());
        fragments.add(findTab(2) != null ? findTab(2) : WorksFragment.newInstance());
        fragments.add(findTab(3) != null ? findTab(3) : MineFragment.newInstance());
    }

    private Fragment findTab(int index) {
        return getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{tabHome, tabReservation, tabWorks, tabMine};
        showTab(0);
    }

    @Override
    protected void initListener() {
        UpdateManager.getInstance().startCheck();
    }

    @OnClick({R.id.tab_home, R.id.tab_reservation, R.id.btn_publish, R.id.tab_works, R.id.tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_reservation:
                showTab(1);
                break;
            case R.id.btn_publish:
                backHelper.forward(HomePublicActivity.class);
                break;
            case R.id.tab_works:
                showTab(2);
                break;
            case R.id.tab_mine:
                showTab(3);
                break;
        }
    }

    /**
     * Shows the tab's fragment (adding it the first time) and tells it it is visible, which is when
     * the tabs reload.
     */
    private void showTab(int index) {
        final Fragment target = fragments.get(index);
        // Reselecting the shown tab does nothing, so it neither reloads nor commits again.
        if (target == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fragments) {
            // Only added fragments can be hidden; tabs never opened yet are skipped.
            if (f != target && f.isAdded()) ft.hide(f);
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(R.id.fl_content, target, "tab" + index);
        }
        // Committed at once so that isAdded and getView below already reflect this switch;
        // allowing state loss lets a switch go through even after state has been saved.
        ft.commitNowAllowingStateLoss();
        // The old tab is told it is hidden before the new one is told it is visible.
        if (current != null) current.setUserVisibleHint(false);
        current = target;
        if (target.getView() != null) {
            target.setUserVisibleHint(true);
        } else {
            // A tab shown for the first time reloads once its views exist.
            flContent.post(new Runnable() {
                @Override
                public void run() {
                    // Checks current again because the user may have switched tabs before this
                    // posted run; a stale run then does nothing.
                    if (current == target && target.getView() != null) target.setUserVisibleHint(true);
                }
            });
        }
        // For index 2 only the works tab is selected and gets the accent colour; the other three
        // get the gray text colour.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(ContextCompat.getColor(context, i == index ? R.color.colorAccent : R.color.colorTextGray));
        }
    }
}
