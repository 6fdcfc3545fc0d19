/*
 * Loads the fields for the activity id passed in the intent and builds one RegNumberFragment tab
 * per field, titled with that field's name. A LoadingLayout shows the loading, success, empty or
 * error state, and its reload action repeats the same request. The presenter answers through
 * setListData or loadError.
 */
package com.dw.resphotograph.ui.mine.active;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveRegNumberAdapter;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.bean.FieldEntity;
import com.dw.resphotograph.presenter.RegNumberCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RegNumberActivity extends BaseMvpActivity<RegNumberCollection.View, RegNumberCollection.Presenter>
        implements RegNumberCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private ActiveRegNumberAdapter adapter;
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_active_reg_number;
    }

    @Override
    protected void initData() {
        // id is the "id" extra that ActiveFragment passes when it opens this screen, and
        // initListener uses it for the first request.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener((v) -> {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getFieldList(id);
        });

        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getFieldList(id);
    }

    @Override
    public RegNumberCollection.Presenter initPresenter() {
        return new RegNumberCollection.Presenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setListData(List<FieldEntity> list) {
        // Success is set first and replaced by Empty when there are no fields. A null list returns
        // here, but an empty list continues and installs an adapter with no pages, so the tab loop
        // below runs zero times.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (list == null || list.size() <= 0) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            if (list == null) return;
        }

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fragmentList.add(RegNumberFragment.newInstance(list.get(i)));
        }
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));

        tabLayout.setupWithViewPager(pager);
        // Tabs exist only after setupWithViewPager, and there is one per fragment, so tab i
        // matches list item i.
        for (int i = 0; i < list.size(); i++) {
            tabLayout.getTabAt(i).setText(list.get(i).getName());
        }
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

}
