/*
 * Shows notice categories as tabs, each page being a NoticeFragment for one category id. initView
 * requests the categories. getType builds one fragment and one tab title per category, in the
 * order received, then links the pager to the tab layout. A null or empty category list shows an
 * error and closes the screen.
 */
package com.dw.resphotograph.ui.notice;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.presenter.NoticePresenter;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAty extends BaseMvpActivity<NoticePresenter.TypeView, NoticePresenter.TypePresenter> implements NoticePresenter.TypeView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in pairs with mListStringData, one entry each per category, so a fragment and its
     * title share an index.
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
        titleBar.setTitleText("通告");
        presenter.getCategrayList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getType(List<CategrayBean> data) {
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                // The category id goes through the constructor, which also stores it in the
                // fragment's arguments.
                mListData.add(new NoticeFragment(data.get(i).getId()));
                mListStringData.add(data.get(i).getName());
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(mListData, mListStringData);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            // With no categories there are no tabs to show, so the screen closes after the
            // message.
            showErrorMessage("通告分类异常");
            finish();
        }
    }

    @Override
    public NoticePresenter.TypePresenter initPresenter() {
        return new NoticePresenter.TypePresenter();
    }

}
