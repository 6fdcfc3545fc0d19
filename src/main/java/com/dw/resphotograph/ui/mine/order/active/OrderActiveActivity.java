/*
 * Lists the user's activity orders in five tabs, each backed by its own OrderActiveFragment
 * filtered by a status code. Titles and fragments are kept in two parallel lists handed to
 * ViewPagerAdapter, so their indexes must stay aligned. A badge on the second tab shows how many
 * orders are in status 2. Fragments report counts back through the Callback, and setOrderNumber
 * updates the badge.
 */
package com.dw.resphotograph.ui.mine.order.active;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CActiveOrderStatusNumBean;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class OrderActiveActivity extends BaseActivity implements OrderActiveFragment.Callback {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /*滚动数据*/
    List<Fragment> mListData = new ArrayList<>();
    /**
     * Tab titles, index-matched to mListData: the "" filter is the all tab, and "2" to "5" follow
     * in the same order as the titles added below.
     */
    List<String> mListStringData = new ArrayList<>();
    private QBadgeView waitReceiptNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("活动订单");

        // Each fragment gets this activity as its callback so that any tab can push updated status
        // counts to the badge.
        mListData.add(OrderActiveFragment.newInstance("").setCallback(this));
        mListData.add(OrderActiveFragment.newInstance("2").setCallback(this));
        mListData.add(OrderActiveFragment.newInstance("3").setCallback(this));
        mListData.add(OrderActiveFragment.newInstance("4").setCallback(this));
        mListData.add(OrderActiveFragment.newInstance("5").setCallback(this));

        mListStringData.add("全部");
        mListStringData.add("待审核");
        mListStringData.add("进行中");
        mListStringData.add("已完成");
        mListStringData.add("已关闭");

        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so the tab views exist
        // only after this call, and the badge binding below depends on that.
        tabLayout.setupWithViewPager(viewPager);

        waitReceiptNum = new QBadgeView(activity);
        // TabLayout's first child is its tab strip, and that strip's child 1 is the second tab
        // (the status "2" filter), so the badge sits on that tab.
        waitReceiptNum.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
        waitReceiptNum.setShowShadow(false);
        waitReceiptNum.setBadgeTextSize(9, true);
        waitReceiptNum.setBadgePadding(3, true);
        waitReceiptNum.setBadgeTextColor(Color.parseColor("#FFFFFF"));
        waitReceiptNum.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));
        // The badge starts hidden and appears only when setOrderNumber reports a non-zero count.
        waitReceiptNum.setVisibility(View.GONE);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setOrderNumber(CActiveOrderStatusNumBean data) {
        // The badge null check skips updates that arrive before initView has created it.
        if (data != null && waitReceiptNum != null) {
            int num = data.getStatus_2();
            // Only the status_2 count is shown: for example, 3 pending orders make the badge
            // visible with text "3", and 0 hides it again.
            if (num == 0) {
                waitReceiptNum.setVisibility(View.GONE);
            } else {
                waitReceiptNum.setVisibility(View.VISIBLE);
                waitReceiptNum.setBadgeText("" + data.getStatus_2());
            }
        }
    }
}
