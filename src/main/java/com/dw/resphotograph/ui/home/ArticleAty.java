/*
 * An activity that shows article categories as tabs, one article list page per category. initView
 * asks the presenter for the category list. The result comes back through getType, which builds
 * the fragments and titles and binds them to the pager and the tab layout. A null or empty
 * category list shows an error message and closes the activity.
 */
package com.dw.resphotograph.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.presenter.ArticleCollection;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleAty extends BaseMvpActivity<ArticleCollection.TypeView, ArticleCollection.TypePresenter> implements ArticleCollection.TypeView {


    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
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
        titleBar.setTitleText("文章");
        presenter.getCategrayList();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getType(List<CategrayBean> data) {
        // With no categories there is nothing to page through, so the screen ends here instead of
        // showing an empty pager.
        if (null == data || data.size() == 0) {
            showErrorMessage("文章分类异常");
            finish();
            return;
        }
        // Fragments and titles are added in the same order, so the title at index i labels the
        // page at index i.
        for (int i = 0; i < data.size(); i++) {
            mListData.add(new ArticleFragment(data.get(i).getId()));
            mListStringData.add(data.get(i).getName());
        }
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        mViewPagerAdapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(mViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public ArticleCollection.TypePresenter initPresenter() {
        return new ArticleCollection.TypePresenter();
    }
}
