/*
 * Lets the user pick one or more identities from a list and saves them. The start button stays
 * hidden until the adapter reports a choice, which is checked after the list loads and after each
 * tap. Tapping the button sends the selected role ids to the presenter, and a successful save
 * syncs the identity in LoginManager and moves on to the main screen, finishing this one.
 */
package com.dw.resphotograph.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.RoleChooseAdapter;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.presenter.StartIdentityCollection;
import com.dw.resphotograph.ui.MainActivity;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class HomeRoleActivity extends BaseMvpActivity<StartIdentityCollection.View, StartIdentityCollection.Presenter> implements StartIdentityCollection.View {

    @BindView(R.id.recyclerView_role)
    RecyclerView recyclerViewRole;

    @BindView(R.id.btn_start)
    TextView btnStart;

    private RoleChooseAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_role;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Hidden up front so it cannot be pressed before the list has loaded.
        btnStart.setVisibility(View.GONE);
        recyclerViewRole.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewRole.setAdapter(adapter = new RoleChooseAdapter(context));

        presenter.getIdentityList();
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new RoleChooseAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                // Re-checked on each tap because a tap may also clear the last choice.
                btnStart.setVisibility(adapter.isHasChoose() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        presenter.saveIdentity(adapter.getRoleIds());
    }

    @Override
    public StartIdentityCollection.Presenter initPresenter() {
        return new StartIdentityCollection.Presenter();
    }

    @Override
    public void setIdentityList(List<UserIdentityBean> data) {
        adapter.clear();
        adapter.addAll(data);
        // Re-evaluated after the list is replaced, since the new contents decide whether anything
        // is chosen.
        btnStart.setVisibility(adapter.isHasChoose() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveSuccess() {
        //保存身份成功
        LoginManager.getInstance().syncIdentity(true);
        backHelper.forwardAndFinish(MainActivity.class);
    }
}
