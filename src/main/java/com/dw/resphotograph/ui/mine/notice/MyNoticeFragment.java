/*
 * Shows the user's notices for one status filter as a paged list. The filter comes from the
 * arguments set by newInstance and is sent with page on every getList request. page is reset to 1
 * for the first load, pull-to-refresh, each close, delete or group-completion success, and a
 * RESULT_OK return from the member screen. It advances by one after every result. Item callbacks
 * choose their action from the item's own status: open its share card, complete it or open its
 * group chat, view members, or confirm and then close or delete it.
 */
package com.dw.resphotograph.ui.mine.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CMyNoticeAdapter;
import com.dw.resphotograph.bean.CNoticeEntity;
import com.dw.resphotograph.bean.CreateNoticeResult;
import com.dw.resphotograph.presenter.CMyNoticeCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.pub.notice.PubNoticeSuccessActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class MyNoticeFragment extends BaseMvpFragment<CMyNoticeCollection.View, CMyNoticeCollection.Presenter> implements CMyNoticeCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private CMyNoticeAdapter adapter;

    /**
     * The filter for this page; it is empty for the page built with "" and also defaults to empty
     * when the argument is missing.
     */
    private String status;

    /**
     * The status is stored in the arguments rather than a field, so Android can restore it when it
     * recreates the fragment.
     */
    public static MyNoticeFragment newInstance(String status) {
        MyNoticeFragment fragment = new MyNoticeFragment();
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
        status = getArguments().getString("status", "");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws 1dp dividers in colorBorder, passing 15dp for both side insets.
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.colorBorder),
                DisplayUtil.dip2px(getActivity(), 1),
                DisplayUtil.dip2px(getActivity(), 15),
                DisplayUtil.dip2px(getActivity(), 15)));
        easyRecyclerView.setAdapter(adapter = new CMyNoticeAdapter(getActivity()));
    }

    @Override
    protected void initListener() {
        adapter.setCallback(new CMyNoticeAdapter.Callback() {
            @Override
            public void lookMyCard(CNoticeEntity data) {
                // Only the share URL is copied into the result object, and it is forwarded only
                // when it is non-empty; otherwise a warning is shown instead.
                CreateNoticeResult entity = new CreateNoticeResult();
                entity.setShareUrl(data.getShare_card());
                if (!TextUtils.isEmpty(data.getShare_card())) {
                    backHelper.newIntent()
                            .setCls(PubNoticeSuccessActivity.class)
                            .addParams("data", entity)
                            .addParams("title", "我的通告卡")
                            .forward();
                } else {
                    showWarningMessage("该通告卡不存在");
                }
            }

            @Override
            public void chat(CNoticeEntity data) {
                // This local status shadows the page filter field. Status "1" asks the presenter
                // to complete the notice, status "2" opens the group chat for its IM group id, and
                // any other status does nothing.
                String status = data.getStatus();
                if ("1".equals(status)) {
                    presenter.completeNotice(data.getId());
                } else if ("2".equals(status)){
                    ChatActivity.navToChat(context, data.getIm_group_id(), TIMConversationType.Group);
                }
            }

            @Override
            public void lookMember(CNoticeEntity data) {
                 // Request code 23 matches the check in onActivityResult, which reloads the list
                 // when the member screen returns RESULT_OK.
                 backHelper.forward(MyNoticeMemberActivity.class, "notice", data, 23);
            }

            @Override
            public void close(CNoticeEntity data) {
                // A notice with status "3" is offered for deletion and any other notice for
                // closing. Both show a confirmation first and then show loadingDialog before
                // calling the presenter.
                if (data.getStatus().equals("3")) {
                    HSelector.choose(getActivity(), "是否删除该通告", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            loadingDialog.show();
                            presenter.delectNotice(data.getId());
                        }
                    });
                } else {
                    HSelector.choose(getActivity(), "是否关闭该通告", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            loadingDialog.show();
                            presenter.closeNotice(data.getId());
                        }
                    });
                }
            }

            @Override
            public void delect(CNoticeEntity data) {
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getList clear the adapter before adding the fresh first
                // page.
                page = 1;
                presenter.getList(page, status);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Requests the current page, which getList has already advanced past the last page
                // loaded.
                presenter.getList(page, status);
            }
        });

        // The first load starts here, after the listeners are set, so the first result already has
        // the adapter in place.
        easyRecyclerView.showProgress();
        page = 1;
        presenter.getList(page, status);
    }

    @Override
    public CMyNoticeCollection.Presenter initPresenter() {
        return new CMyNoticeCollection.Presenter();
    }

    @Override
    public void showLoading() {
    }

    /**
     * Worked example: with page 1 the adapter is cleared, the items are added and page becomes 2,
     * so the next load-more requests page 2. A null or empty result shows the no-more footer, but
     * page still advances.
     */
    @Override
    public void getList(List<CNoticeEntity> data) {
        if (data == null || data.size() <= 0) {
            adapter.showNoMore();
        }
        if (page <= 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(data);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void loadError() {
        // Shows the error view only when nothing is loaded, so a failed page keeps earlier pages
        // on screen.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void closeSuccess() {
        showSuccessMessage("通告已关闭");
        page = 1;
        // Reloads from the first page so the closed notice's new state appears under this filter.
        presenter.getList(page, status);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("订单已删除");
        page = 1;
        // Starts again from page 1 because the deleted notice shifts the items on later pages.
        presenter.getList(page, status);
    }

    @Override
    public void completeNoticeSuccess() {
        showSuccessMessage("创建群聊成功");
        page = 1;
        // Reloads from page 1 so the completed notice shows its new status and actions.
        presenter.getList(page, status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member screen opened with request code 23 triggers a reload, and only when it
        // returns RESULT_OK.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK) {
                page = 1;
                presenter.getList(page, status);
            }
        }
    }
}
