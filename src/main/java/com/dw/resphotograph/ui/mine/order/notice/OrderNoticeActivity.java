/*
 * Builds a screen of four notice-order tabs, each an OrderNoticeFragment with its own status
 * filter, shown in a ViewPager that is linked to a TabLayout.
 */
package com.dw.resphotograph.ui.mine.order.notice;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OrderNoticeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("通告订单");

        // Fragments and titles are paired by index, so the two lists must stay the same length and
        // order. The empty status feeds the "all" tab, and "1", "2" and "3" feed the next three
        // titles in turn.
        mListData.add(OrderNoticeFragment.newInstance(""));
        mListData.add(OrderNoticeFragment.newInstance("1"));
        mListData.add(OrderNoticeFragment.newInstance("2"));
        mListData.add(OrderNoticeFragment.newInstance("3"));
        mListStringData.add("全部");
        mListStringData.add("已报名");
        mListStringData.add("已完成");
        mListStringData.add("已关闭");
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs can be built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initListener() {
    }
}
