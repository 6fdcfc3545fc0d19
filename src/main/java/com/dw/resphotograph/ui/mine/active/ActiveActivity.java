/*
 * Hosts a tabbed pager of four ActiveFragment lists, each created with its own status string, and
 * gives each tab a title. The title bar, tab layout and pager come from the activity_my_active
 * layout, and everything is built once in initView.
 */
package com.dw.resphotograph.ui.mine.active;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActiveActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    private ActiveFragment allFragment;
    private ActiveFragment unpublishedFragment;
    private ActiveFragment registeringFragment;
    private ActiveFragment endedFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_active;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each status string ("" and "1" to "3") goes to its fragment unchanged, and the order of
        // these adds decides which tab index shows each list.
        fragmentList.add(allFragment = ActiveFragment.newInstance(""));
        fragmentList.add(unpublishedFragment = ActiveFragment.newInstance("1"));
        fragmentList.add(registeringFragment = ActiveFragment.newInstance("2"));
        fragmentList.add(endedFragment = ActiveFragment.newInstance("3"));

        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));

        tabLayout.setupWithViewPager(pager);
        // setupWithViewPager creates one tab per adapter page, so indices 0 to 3 exist because
        // four fragments were added above.
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("未发布");
        tabLayout.getTabAt(2).setText("报名中");
        tabLayout.getTabAt(3).setText("已结束");
    }

    @Override
    protected void initListener() {
    }
}
