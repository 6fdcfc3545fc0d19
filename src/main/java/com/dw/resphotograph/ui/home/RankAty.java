/*
 * Shows four ranking lists as tabs, each a RankFragment built with a number from 1 to 4, with a
 * hint above them that a tap hides.
 */
package com.dw.resphotograph.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RankAty extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // Fragments and titles are added in matching order, fragment n with title n.
        // setupWithViewPager then builds one tab per adapter page.
        mListData.add(new RankFragment(1));
        mListData.add(new RankFragment(2));
        mListData.add(new RankFragment(3));
        mListData.add(new RankFragment(4));

        mListStringData.add("打赏榜");
        mListStringData.add("点赞榜");
        mListStringData.add("服务榜");
        mListStringData.add("土豪榜");

        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initListener() {
    }

    @OnClick(R.id.tv_hint)
    public void onViewClicked() {
        // Once hidden, the hint stays hidden for this activity instance, because nothing in this
        // class shows it again.
        tvHint.setVisibility(View.GONE);
    }
}
