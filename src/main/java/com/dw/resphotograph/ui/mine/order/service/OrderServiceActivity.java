/*
 * Hosts five service-order list fragments in a tab pager, one per status filter ("" for all
 * orders, then "2" to "5"), and shows a count badge on the second tab. Each fragment gets this
 * activity as its callback, so any fragment that reports status counts through setOrderNumber
 * updates the one shared badge. The badge is built in initView and stays hidden until a nonzero
 * count for status id "2" arrives.
 */
package com.dw.resphotograph.ui.mine.order.service;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.COrderStatusNumBean;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 服务订单
 */
public class OrderServiceActivity extends BaseActivity implements OrderServiceFragment.Callback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Parallel lists: the fragment at index i is paired with the tab title at index i, so adding
     * to one without the other misaligns the tabs.
     */
    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();
    QBadgeView waitReceiptNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("服务订单");
        // Status "" is the all-orders tab; the order of these fragments must match the order of
        // the titles added below.
        mListData.add(OrderServiceFragment.newInstance("").setCallback(this));
        mListData.add(OrderServiceFragment.newInstance("2").setCallback(this));
        mListData.add(OrderServiceFragment.newInstance("3").setCallback(this));
        mListData.add(OrderServiceFragment.newInstance("4").setCallback(this));
        mListData.add(OrderServiceFragment.newInstance("5").setCallback(this));
        mListStringData.add("全部");
        mListStringData.add("待接单");
        mListStringData.add("服务中");
        mListStringData.add("已完成");
        mListStringData.add("已关闭");
        final ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        waitReceiptNum = new QBadgeView(activity);
        // The TabLayout's first child is the strip holding the tab views, so getChildAt(1) is the
        // second tab ("待接单"); this only works after setupWithViewPager has created the tabs.
        waitReceiptNum.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
        waitReceiptNum.setShowShadow(false);
        waitReceiptNum.setBadgeTextSize(9, true);
        waitReceiptNum.setBadgePadding(3, true);
        waitReceiptNum.setBadgeTextColor(Color.parseColor("#FFFFFF"));
        waitReceiptNum.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));
        waitReceiptNum.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setOrderNumber(List<COrderStatusNumBean> list) {
        // Does nothing for a null or empty list. It looks for the entry whose id, turned into a
        // string, equals "2" and stops at the first match: {id 2, num 3} shows "3", and num 0
        // hides the badge and clears its text. If no entry has id 2, the badge keeps its previous
        // state.
        if (waitReceiptNum != null && list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ("2".equals("" + list.get(i).getId())) {
                    int num = list.get(i).getNum();
                    if (num == 0) {
                        waitReceiptNum.setVisibility(View.GONE);
                        waitReceiptNum.setBadgeText("");
                        return;
                    }
                    waitReceiptNum.setVisibility(View.VISIBLE);
                    waitReceiptNum.setBadgeText("" + num);
                    return;
                }
            }
        }
    }
}
