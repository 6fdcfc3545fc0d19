/*
 * Lists the user's identities and opens a notice or detail screen for each one. initView installs
 * the adapter and requests the list, and setIdentityList replaces the adapter's contents and
 * clears isFirst. isFirst decides whether loading and errors take over the full-screen
 * LoadingLayout or go to the base class's indicator. Item taps branch on the item's auth status,
 * and the submit button passes the whole list to IdentityManagerActivity. Any child screen that
 * returns RESULT_OK triggers a fresh list request.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.AuthIdentityAdapter;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.presenter.HMyIdentityCollection;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class AuthIdentityActivity extends BaseMvpActivity<HMyIdentityCollection.View, HMyIdentityCollection.Presenter>
        implements HMyIdentityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Assigned in initView; initListener registers an item click listener on it, so it has to
     * exist by then.
     */
    private AuthIdentityAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_identity;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new AuthIdentityAdapter(context));
        // While isFirst is still set, showLoading and requestException send this request's state
        // to loadingLayout instead of the base class.
        presenter.getIdentityList();
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button on the error or no-network view repeats the same list request.
                presenter.getIdentityList();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Status 1 opens the notice screen; 2, 3 and 4 open the info screen; other values
                // do nothing. Each launch passes the item as "identity" with request code 0.
                switch (adapter.getItem(position).getAuthStatus()) {
                    case 1: {
                        Intent intent = new Intent(context, AuthIdentityNoticeActivity.class);
                        intent.putExtra("identity", (Serializable) adapter.getItem(position));
                        backHelper.forward(intent, 0);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(context, AuthIdentityInfoActivity.class);
                        intent.putExtra("identity", (Serializable) adapter.getItem(position));
                        backHelper.forward(intent, 0);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(context, AuthIdentityInfoActivity.class);
                        intent.putExtra("identity", (Serializable) adapter.getItem(position));
                        backHelper.forward(intent, 0);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(context, AuthIdentityInfoActivity.class);
                        intent.putExtra("identity", (Serializable) adapter.getItem(position));
                        backHelper.forward(intent, 0);
                        break;
                    }
                }
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IdentityManagerActivity.class);
                // The whole list is cast to Serializable so it can travel as one extra; the cast
                // fails at runtime if the adapter's list is not serializable.
                intent.putExtra("chooseIdentity", (Serializable) adapter.getAllData());
                backHelper.forward(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads the list, so changes made in the notice, info or
        // manager screens show up here.
        if (resultCode == RESULT_OK) {
            presenter.getIdentityList();
        }
    }

    @Override
    public HMyIdentityCollection.Presenter initPresenter() {
        return new HMyIdentityCollection.Presenter();
    }

    @Override
    public void setIdentityList(List<UserIdentityBean> data) {
        // Cleared on the first success, so later loads and errors no longer replace the list with
        // full-screen states.
        isFirst = false;
        // Clearing before addAll replaces the rows rather than appending them, so repeated reloads
        // do not duplicate entries.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setAllIdentityList(List<UserIdentityBean> data) {

    }

    @Override
    public void saveSuccess() {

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
    public void requestException(ApiException e) {
        super.requestException(e);
        // After the first successful load, errors get only the base handling and the current list
        // stays visible.
        if (isFirst) {
            // Codes 1003 and 1002 show the no-network state; any other code shows its message in
            // the error state.
            if (e.code == 1003 || e.code == 1002)
                loadingLayout.setStatus(LoadingLayout.No_Network);
            else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        if (isFirst) //第一次阻塞
            loadingLayout.setStatus(LoadingLayout.Loading);
        else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // This always resets the layout to Success, even after later loads where showLoading never
        // set it to Loading.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
