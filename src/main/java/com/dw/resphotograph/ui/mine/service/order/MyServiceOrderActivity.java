/*
 * Shows the photographer's orders as four swipeable tabs. Each tab is a MyServiceOrderFragmemt
 * built with its own status filter string, held in a ViewPager through FragmentAdapter. The tab
 * strip is bound to the pager and its tabs are then renamed by index. The codes "2", "3" and "4"
 * match the statuses the detail screen treats as awaiting acceptance, in service and completed.
 */
package com.dw.resphotograph.ui.mine.service.order;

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

/**
 * 描述：我当摄影师的 订单列表
 */
public class MyServiceOrderActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    //fragment
    private MyServiceOrderFragmemt fragmentAll, fragmentPending, fragmentInService, fragmentCompleted;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_my_service_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //添加到viewpager
        List<Fragment> fragmentList = new ArrayList<>();
        // The empty string is the "all" filter; the fragment passes it to the presenter unchanged.
        fragmentList.add(fragmentAll = MyServiceOrderFragmemt.newInstance(""));
        fragmentList.add(fragmentPending = MyServiceOrderFragmemt.newInstance("2"));
        fragmentList.add(fragmentInService = MyServiceOrderFragmemt.newInstance("3"));
        fragmentList.add(fragmentCompleted = MyServiceOrderFragmemt.newInstance("4"));

        FragmentAdapter fragmentAdapter=new FragmentAdapter(getSupportFragmentManager(),fragmentList);
        pager.setAdapter(fragmentAdapter);

        // setupWithViewPager creates one tab per page, so the labels below must be set after it.
        // They rely on the list order above: changing the fragments means changing these indexes
        // too.
        tabLayout.setupWithViewPager(pager);
        tabLayout.getTabAt(0).setText("全部");
        tabLayout.getTabAt(1).setText("待接单");
        tabLayout.getTabAt(2).setText("服务中");
        tabLayout.getTabAt(3).setText("已完成");
    }

    @Override
    protected void initListener() {

    }
}
