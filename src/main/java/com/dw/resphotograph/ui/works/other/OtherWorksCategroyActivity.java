/*
 * Shows one works category as a title bar over a tab strip and pager, with one tab per
 * subcategory. initData reads the title and parent id from the launching intent and the city id
 * from App. initListener then puts the loading layout into its loading state and asks the
 * presenter for the category data. The presenter answers through setData, which builds the tabs
 * and pages, or through loadError, which shows the error state; its reload action repeats the same
 * request.
 */
package com.dw.resphotograph.ui.works.other;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.bean.CategoryPlateBean;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.presenter.OtherWorksCategroyCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class OtherWorksCategroyActivity extends BaseMvpActivity<OtherWorksCategroyCollection.View, OtherWorksCategroyCollection.Presenter> implements OtherWorksCategroyCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private String title;
    private String pid;
    private String area_id;
    /**
     * These fixed filter values go with the category request. They are the same cid and is_cream
     * pair that the fragment sends for its "0" tab.
     */
    private String cid = "0";
    private String is_cream = "1";
    private CategoryPlateBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_works_categroy;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        pid = getIntent().getStringExtra("id");
        area_id = App.cityId;
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Resets page to 1 before requesting, just as the initial load below does.
                presenter.getData(area_id, pid, cid, is_cream, page = 1);
            }
        });
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getData(area_id, pid, cid, is_cream, page = 1);
    }

    @Override
    public OtherWorksCategroyCollection.Presenter initPresenter() {
        return new OtherWorksCategroyCollection.Presenter();
    }

    @Override
    public void setData(CategoryPlateBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // Success is set first so that an empty or missing category list can then override it with
        // the empty view; no tabs are built in that case.
        if (data.getCategoryList() == null || data.getCategoryList().size() <= 0) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        this.data = data;
        // The menu text is filled only when the response marks the user as moderator and is
        // cleared otherwise, so a reload cannot leave a stale label.
        if (data.isModerator()) {
            titleBar.setMenuText("版主");
        } else {
            titleBar.setMenuText("");
        }
        List<CategroyEntity> categoryList = data.getCategoryList();
        // Both entries are inserted at index 0, so after the second insert the list starts with id
        // "0" and then id "-1". For example, [A, B] becomes ["0", "-1", A, B], which gives four
        // tabs. This changes the bean's own list in place.
        categoryList.add(0, new CategroyEntity("-1", "精华", ""));
        categoryList.add(0, new CategroyEntity("0", "全部", ""));
        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = new String[categoryList.size()];
        // Fragment i and title i come from the same entry, so each tab label matches its page.
        for (int i = 0; i < categoryList.size(); i++) {
            fragmentList.add(OtherWorksCategroyFragment.newInstance(pid, categoryList.get(i).getId()));
            titles[i] = categoryList.get(i).getName();
        }
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(pager);
        // Labels are applied after setupWithViewPager, which creates one tab per adapter page, so
        // index i addresses the tab for fragment i.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }

    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showLoading() {

    }
}
