/*
 * Shows one top-level service category as a row of tabs over a pager, with one page per
 * subcategory. The pid and title extras feed the title bar and a category request to the
 * presenter. The presenter answers through getType, which builds the pages and the tab labels side
 * by side and binds both to the pager. initView uses the fields that initData reads from the
 * intent, so it depends on initData having run first.
 */
package com.dw.resphotograph.ui.service;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.presenter.MServicePresenter;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:二级分类[显示了一级分类的页面]
 */
public class ServiceListAty extends BaseMvpActivity<MServicePresenter.ServiceTypeView, MServicePresenter.ServiceTypePresenter> implements MServicePresenter.ServiceTypeView {


    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Parent category id from the intent; it is embedded in the filter string of every page.
     */
    String pid;
    String title;

    /**
     * Pages and their tab labels are kept in parallel lists, so entry i of one always matches
     * entry i of the other.
     */
    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initData() {
        pid = getIntent().getStringExtra("pid");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title);
        presenter.getCategrayList(pid, "3");
    }

    @Override
    protected void initListener() {
    }

    @Override
    public MServicePresenter.ServiceTypePresenter initPresenter() {
        return new MServicePresenter.ServiceTypePresenter();
    }

    @Override
    public void getType(List<CategrayBean> data) {

        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {

                // The first entry only supplies a tab name, and its page filters on the parent
                // alone: pid 5 gives "|5|", while a later entry with id 12 gives "|5|12|".
                if (i == 0) {//用于显示一级分类的所有二级分类相关的照片
                    mListData.add(new ServiceFirstlFragment("|" + pid + "|", pid));
                } else {
                    mListData.add(new ServiceNormalFragment("|" + pid + "|" + data.get(i).getId() + "|"));
                }
                mListStringData.add(data.get(i).getName());
            }

            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(mListData, mListStringData);
            viewPager.setAdapter(adapter);

            tabLayout.setupWithViewPager(viewPager);
        } else {
            // An empty or missing category list leaves no tabs to show, so the screen reports the
            // problem and closes.
            showErrorMessage("服务分类异常");
            finish();
        }
    }
}
