/*
 * Hosts three collection lists, for services, activities and works, in a pager with a tab strip
 * above it. Each list is a fragment created with its own type number. The pager's fragment adapter
 * supplies the pages, and the tab layout builds its tabs from that pager.
 */
package com.dw.resphotograph.ui.mine.collect;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.widget.NoScrollViewPager;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager pager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collect;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // The numbers 1, 2 and 3 become each fragment's type, which it passes to cancelCollect.
        // The order of this list fixes the tab order.
        fragmentList.add(CollectServiceFragment.newInstance(1));
        fragmentList.add(CollectActivitesFragment.newInstance(2));
        fragmentList.add(CollectWorksFragment.newInstance(3));

        pager.setCanScroll(false);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(pager);

        // Titles are set after setupWithViewPager, which builds the tabs from the pager adapter.
        // Indexes 0 to 2 match the three fragments above, so adding or removing a page means
        // changing these lines too.
        tabLayout.getTabAt(0).setText("服务");
        tabLayout.getTabAt(1).setText("活动");
        tabLayout.getTabAt(2).setText("作品");
    }

    @Override
    protected void initListener() {

    }
}
