/*
 * Lists every identity, marks the ones the user already chose, and saves the selection. The chosen
 * identities come in the "chooseIdentity" extra. initView requests the full list, and
 * setAllIdentityList marks the matches and refills the adapter. The title bar menu saves the
 * adapter's role ids, and saveSuccess returns RESULT_OK and closes. While isFirst is true, loading
 * and errors show through the LoadingLayout, whose reload requests the list again;
 * setAllIdentityList clears that flag.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.AuthIdentityManagerAdapter;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.presenter.HMyIdentityCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

public class IdentityManagerActivity extends BaseMvpActivity<HMyIdentityCollection.View, HMyIdentityCollection.Presenter> implements HMyIdentityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private List<UserIdentityBean> chooseIdentity;
    private AuthIdentityManagerAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_identity_manager;
    }

    @Override
    protected void initData() {
        // This is an unchecked cast of the extra. setAllIdentityList iterates the result, so the
        // extra must hold a non-null list.
        chooseIdentity = (List<UserIdentityBean>) getIntent().getSerializableExtra("chooseIdentity");
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is kept because setAllIdentityList fills it and the menu action reads its
        // role ids.
        recyclerView.setAdapter(adapter = new AuthIdentityManagerAdapter(context));

        //获取全部身份
        presenter.getAllIdentityList();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                presenter.saveIdentity(adapter.getRoleIds());
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getAllIdentityList();
            }
        });
    }

    @Override
    public void setIdentityList(List<UserIdentityBean> data) {

    }

    @Override
    public void setAllIdentityList(List<UserIdentityBean> data) {
        //初始全部身份选中状态
        isFirst = false;
        // Compares every full-list entry with every chosen entry using UserIdentityBean.equals. A
        // match sets the selection and copies the chosen bean's authStatus. Since isFirst is now
        // false, later loading and errors go to the base class instead of the LoadingLayout.
        for (UserIdentityBean identity : data) {
            for (UserIdentityBean bean : chooseIdentity) {
                if (identity.equals(bean)) {
                    identity.setIsselect(true);
                    identity.setAuthStatus(bean.getAuthStatus());
                }
            }
        }

        // Clearing first means a reload replaces the rows instead of appending duplicates.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void saveSuccess() {
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void upLoadSuccess(List<UpImgBean> mList) {

    }

    @Override
    public void setToken(List<File> file, String token) {

    }

    @Override
    public void setAuthIdentityInfo(AuthIdentityInfoBean authIdentityInfo) {

    }

    @Override
    public HMyIdentityCollection.Presenter initPresenter() {
        return new HMyIdentityCollection.Presenter();
    }

    @Override
    public void requestException(ApiException e) {
        // The base handling always runs; the LoadingLayout is updated only while isFirst is true.
        // Codes 1003 and 1002 select status 3, and any other code shows e.message with status 2.
        super.requestException(e);
        if (isFirst) {
            if (e.code == 1003 || e.code == 1002) {
                loadingLayout.setStatus(3);
            } else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(2);
            }
        }
    }

    @Override
    public void showLoading() {
        // Shows status 4 on the LoadingLayout only before the first list arrives; otherwise the
        // base class shows loading.
        if (isFirst) {
            loadingLayout.setStatus(4);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Sets status 0 whatever isFirst is, then also runs the base hideLoading.
        loadingLayout.setStatus(0);
        super.hideLoading();
    }
}
