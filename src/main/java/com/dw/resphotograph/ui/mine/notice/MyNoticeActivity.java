/*
 * Hosts four pages of the user's notices in a ViewPager linked to a tab strip. Each page is a
 * MyNoticeFragment built with a status string: empty for the first page and "1", "2" and "3" for
 * the others. The fragment sends that string with its list requests.
 */
package com.dw.resphotograph.ui.mine.notice;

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

public class MyNoticeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    private MyNoticeFragment allFragment;
    private MyNoticeFragment signUpFragment;
    private MyNoticeFragment completedFragment;
    private MyNoticeFragment closedFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_my_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(allFragment = MyNoticeFragment.newInstance(""));
        fragmentList.add(signUpFragment = MyNoticeFragment.newInstance("1"));
        fragmentList.add(completedFragment = MyNoticeFragment.newInstance("2"));
        fragmentList.add(closedFragment = MyNoticeFragment.newInstance("3"));
        // The order of fragmentList decides the order of the pages and therefore which tab index
        // each title below belongs to.
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));

        // The tabs are created from the pager's adapter here, so getTabAt(0) to getTabAt(3) return
        // tabs only after this call, and only because four fragments were added.
        tabLayout.setupWithViewPager(pager);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("报名中");
        tabLayout.getTabAt(2).setText("已完成");
        tabLayout.getTabAt(3).setText("已关闭");
    }

    @Override
    protected void initListener() {

    }
}
