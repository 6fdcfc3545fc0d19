/*
 * Shows the promotion statistics screen. A top pager holds two static header cards, one for the
 * last 30 days and one for all-time totals, and a bottom pager holds the promotion and profit
 * lists linked to the tabs. Both lists start with the range "30". Selecting a top page reloads
 * both lists with "30" or "", and each list's header callback writes into the card that is
 * currently selected. initListener uses the fragments and header views built in initView, so it
 * must run after it.
 */
package com.dw.resphotograph.ui.mine.promote;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.adapter.StaticsViewPagerAdapter;
import com.dw.resphotograph.widget.HTagView;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PromoteDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.viewPager_top)
    ViewPager viewPagerTop;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager_bottom)
    ViewPager viewPagerBottom;

    private View headerRightView;
    private PromoteDetailLeftFragment leftFragment;
    private PromoteDetailRightFragment rightFragment;
    private View headerLeftView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promotion_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Builds the header views first, so they exist before any fragment callback can write into
        // them.
        initHeader();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(leftFragment = PromoteDetailLeftFragment.newInstance("30"));
        fragments.add(rightFragment = PromoteDetailRightFragment.newInstance("30"));
        viewPagerBottom.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPagerBottom);
        // The tabs come from setupWithViewPager, so titles can only be set afterwards. Index 0 is
        // promotion and index 1 is profit, matching the fragment order above.
        tabLayout.getTabAt(0).setText("推广");
        tabLayout.getTabAt(1).setText("收益");
    }

    @Override
    protected void initListener() {
        // Each list fills the header of the selected top page, whose range it was loaded with.
        leftFragment.setCallback(new PromoteDetailLeftFragment.Callback() {
            @Override
            public void setHeaderData(String promotionNumber, String profitNumber) {
                // Both callbacks write to the same two text views of the selected card, so the
                // list whose response arrives last decides the values shown.
                View header = viewPagerTop.getCurrentItem() == 0 ? headerLeftView : headerRightView;
                ((TextView) header.findViewById(R.id.tvExtensionNum)).setText(promotionNumber);
                ((TextView) header.findViewById(R.id.tvExtensionProfit)).setText(profitNumber);
            }
        });

        // Identical to the promotion callback, so either list can fill the header.
        rightFragment.setCallback(new PromoteDetailRightFragment.Callback() {
            @Override
            public void setHeaderData(String promotionNumber, String profitNumber) {
                View header = viewPagerTop.getCurrentItem() == 0 ? headerLeftView : headerRightView;
                ((TextView) header.findViewById(R.id.tvExtensionNum)).setText(promotionNumber);
                ((TextView) header.findViewById(R.id.tvExtensionProfit)).setText(profitNumber);
            }
        });

        viewPagerTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换顶部页时按对应时间范围刷新下面的列表
                if (position == 0) {
                    // Page 0 is the 30-day card, so both lists reload with "30"; page 1 is the
                    // all-time card, so both reload with the empty range.
                    leftFragment.refresh("30");
                    rightFragment.refresh("30");
                } else if (position == 1) {
                    leftFragment.refresh("");
                    rightFragment.refresh("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initHeader() {
        // One two-colour gradient shared by all four tag backgrounds.
        int[] color = new int[]{Color.parseColor("#78A7FE"), Color.parseColor("#598FFF")};
        List<View> views = new ArrayList<>();

        headerLeftView = getLayoutInflater().inflate(R.layout.c_header_promotion_detail, null);
        // The 30-day card gets 16dp of left padding only, while the all-time card below gets 10dp
        // on both sides.
        headerLeftView.setPadding(DisplayUtil.dip2px(activity, 16), 0, 0, 0);
        ((HTagView) headerLeftView.findViewById(R.id.tagNumber)).setSolidColors(GradientDrawable.Orientation.TL_BR, color).setText("近30天推广人数");
        ((HTagView) headerLeftView.findViewById(R.id.tagProft)).setSolidColors(GradientDrawable.Orientation.TL_BR, color).setText("近30天推广收益");

        headerRightView = getLayoutInflater().inflate(R.layout.c_header_promotion_detail, null);
        headerRightView.setPadding(DisplayUtil.dip2px(activity, 10), 0, DisplayUtil.dip2px(activity, 10), 0);
        ((HTagView) headerRightView.findViewById(R.id.tagNumber)).setSolidColors(GradientDrawable.Orientation.TL_BR, color).setText("推广总人数");
        ((HTagView) headerRightView.findViewById(R.id.tagProft)).setSolidColors(GradientDrawable.Orientation.TL_BR, color).setText("推广总收益");

        views.add(headerLeftView);
        views.add(headerRightView);
        // No gap between the two header pages.
        viewPagerTop.setPageMargin(DisplayUtil.dip2px(activity, 0));
        // Adds the two header cards to the top pager; page 0 is the 30-day card, which the
        // listeners rely on.
        viewPagerTop.setAdapter(new StaticsViewPagerAdapter(views));
    }
}
