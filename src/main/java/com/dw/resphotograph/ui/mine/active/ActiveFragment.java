/*
 * Shows one paged, pull-to-refresh list of activities for the status string it was created with,
 * and lets the user edit, delete, publish, open or view registrations for each entry. User actions
 * arrive through ActiveAdapter callbacks and go to the ActiveCollection presenter, which reports
 * back through View methods such as setListData, publishSuccess and setDetail. The inherited page
 * counter is shared by refresh, load-more and every handler that reloads from page 1. Editing a
 * description takes three steps: a file token must already be held, then the detail is fetched,
 * then the editor's result is saved under nowActivityId.
 */
package com.dw.resphotograph.ui.mine.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveAdapter;
import com.dw.resphotograph.adapter.EditGoodsDetailsAdapter;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.ActiveEntity;
import com.dw.resphotograph.presenter.ActiveCollection;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.pub.active.PubActiveActivity;
import com.dw.resphotograph.ui.pub.service.EditDetailActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.loper7.base.utils.BaseApplication;

import java.util.List;

public class ActiveFragment extends BaseMvpFragment<ActiveCollection.View, ActiveCollection.Presenter>
        implements ActiveCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private ActiveAdapter adapter;

    private String status;
    /**
     * Stays empty until the presenter calls setToken; until then editDetails starts another fetch
     * instead of opening the editor.
     */
    private String token;
    /**
     * Kept from setDetail so that onActivityResult can save the edited description to the same
     * activity after the editor returns.
     */
    private String nowActivityId;

    public static ActiveFragment newInstance(String status) {
        ActiveFragment fragment = new ActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A missing argument falls back to the empty string, which is the same value the first tab
        // in ActiveActivity passes.
        status = getArguments().getString("status", "");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(getActivity(), R.color.colorBorder),
                DisplayUtil.dip2px(getActivity(), 1)));

        easyRecyclerView.setAdapter(adapter = new ActiveAdapter(getActivity()));

        // Fetched at startup so the token is normally ready before the user asks to edit details.
        presenter.getFileToken();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(() -> {
            // Assigning page = 1 resets the counter and asks for the first page in one step, and
            // setListData then clears the old rows because page is still 1.
            presenter.getList(status, page = 1);
        });

        adapter.setOnMoreShowListener(() -> {
            // Uses the current page, which setListData has already moved past the last page it
            // loaded.
            presenter.getList(status, page);
        });

        adapter.setCallback(new ActiveAdapter.Callback() {
            @Override
            public void edit(ActiveEntity data) {
                backHelper.forward(PubActiveActivity.class, "id", data.getId(), PubActiveActivity.requestCode);
            }

            @Override
            public void editDetails(ActiveEntity data) {
                // Without a token the editor cannot be opened, so this tap only shows a notice and
                // starts another fetch. The user has to tap again after setToken has run.
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                } else {
                    presenter.getActiveInfo(data.getId());
                }
            }

            @Override
            public void delect(ActiveEntity data) {
                HSelector.choose(getActivity(), "是否删除该活动", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.delectActive(data.getId());
                    }
                });
            }

            @Override
            public void publish(ActiveEntity data, int position) {
                HSelector.choose(getActivity(), "是否发布该活动", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        // The row position travels through the presenter so publishSuccess can
                        // update that row without a reload.
                        presenter.publicActive(data.getId(), position);
                    }
                });
            }

            @Override
            public void lookNumber(ActiveEntity data) {
                backHelper.forward(RegNumberActivity.class, "id", data.getId());
            }
        });

        adapter.setOnItemClickListener((i) -> {
            backHelper.newIntent()
                    .setCls(ActiveDetailAty.class)
                    .addParams("id", adapter.getItem(i).getId())
                    .forward();
        });

        easyRecyclerView.showProgress();
        // Initial load of page 1, with the progress view shown first.
        presenter.getList(status, page = 1);
    }

    @Override
    public ActiveCollection.Presenter initPresenter() {
        return new ActiveCollection.Presenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setListData(List<ActiveEntity> list) {
        // A null or empty batch stops further load-more, but page still advances. Example: on page
        // 1 with three items the adapter is cleared, page becomes 2, and the next load-more asks
        // for page 2.
        if (list == null || list.size() <= 0) adapter.showNoMore();
        if (page <= 1) adapter.clear();
        page++;
        adapter.addAll(list);

        // The empty view appears only when nothing at all is loaded, so an empty later page keeps
        // the existing rows on screen.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void loadError() {
        // An error after rows have loaded changes nothing, so those rows stay visible.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void publishSuccess(int position) {
        showSuccessMessage("活动已发布");
        // Updates the row in place by setting its status to "2" instead of reloading, so position
        // must still point to the row that was tapped.
        adapter.getAllData().get(position).setStatus("2");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("已删除活动");
        presenter.getList(status, page = 1);
    }

    @Override
    public void setToken(String data) {
        token = data;
    }

    @Override
    public void setDetail(ActiveDetailBean data) {
        nowActivityId = data.getId();

        // Stays the empty string when the activity has no description blocks; otherwise holds the
        // blocks serialized as JSON for the editor.
        String s = "";
        List<EditGoodsDetailsAdapter.Data> dataList = data.getDescription();
        if (dataList != null && dataList.size() > 0) {
            s = GsonUtils.toJson(dataList);
        }
        // Request code 1009 routes the editor's result to the second branch of onActivityResult.
        backHelper.newIntent()
                .setCls(EditDetailActivity.class)
                .addParams("token", token)
                .addParams("dataStr", s)
                .addParams("type", 0)
                .forward(1009);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first branch reloads after PubActiveActivity returns OK. The second branch accepts
        // either Activity.RESULT_OK or BaseApplication.RESULT_OK from the editor.
        if (requestCode == PubActiveActivity.requestCode && resultCode == Activity.RESULT_OK) {
            presenter.getList(status, page = 1);
        } else if ((resultCode == Activity.RESULT_OK || resultCode == BaseApplication.RESULT_OK) && requestCode == 1009) {
            // super.showLoading is called because this class overrides showLoading with an empty
            // body.
            super.showLoading();
            String dataStr = data.getStringExtra("dataStr");
            presenter.saveActivityDescription(nowActivityId, dataStr);
        }
    }

    @Override
    public void saveDescSuccess() {
        showMessage("保存成功");
        // Reloads from page 1 so the list shows the saved entry.
        presenter.getList(status, page = 1);
    }
}
