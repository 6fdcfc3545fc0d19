/*
 * Shows a titled screen of activity tabs: initView asks the presenter for categories, and getType
 * turns a category list into one fragment page and one tab title per category inside a ViewPager.
 * The first category gets its own fragment type and the rest share a list fragment. An empty or
 * missing list closes the screen.
 */
package com.dw.resphotograph.ui.active;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.presenter.MActiveCollection;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ActiveListAty extends BaseMvpActivity<MActiveCollection.TypeView, MActiveCollection.TypePresenter> implements MActiveCollection.TypeView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages and titles are index-aligned: entry i of each list belongs to the same category, so
     * both lists must grow together.
     */
    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("活动");
        presenter.getCategrayList();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getType(List<CategrayBean> data) {
        // Without categories there is nothing to page through, so the screen reports the error and
        // closes instead of showing an empty pager.
        if (data == null || data.size() == 0) {
            showErrorMessage("活动分类异常");
            finish();
        } else {
            for (int i = 0; i < data.size(); i++) {
                // For three categories this yields one ActiveFirstlFragment and two
                // ActiveNormalFragment pages, each given its own category id.
                if (i == 0) {
                    mListData.add(new ActiveFirstlFragment(data.get(i).getId()));
                } else {
                    mListData.add(new ActiveNormalFragment(data.get(i).getId()));
                }
                mListStringData.add(data.get(i).getName());
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(mListData, mListStringData);
            viewPager.setAdapter(adapter);
            // The tab strip is built from the pager's adapter, so this call has to come after
            // setAdapter.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public MActiveCollection.TypePresenter initPresenter() {
        return new MActiveCollection.TypePresenter();
    }
}
