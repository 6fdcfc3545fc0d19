/*
 * Shows the members who joined one notice and lets its owner act on that notice. The notice
 * arrives as the serializable "notice" extra, and its status string ("1", "2", "3" or anything
 * else) decides which buttons appear and what they do. Member pages are requested through the
 * presenter, which answers through the View callbacks: getList adds a page, loadError shows the
 * error state, and the success callbacks report removals, completion, closing and deletion. A
 * shared page counter is reset to 1 whenever the list must be rebuilt and is advanced once for
 * each page delivered. Closing or deleting the notice finishes the screen with RESULT_OK so the
 * caller can refresh.
 */
package com.dw.resphotograph.ui.mine.notice;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CMyNotiveMemberAdapter;
import com.dw.resphotograph.bean.CNoticeEntity;
import com.dw.resphotograph.bean.CNoticeMemberEntity;
import com.dw.resphotograph.presenter.CMyNoticeMemberCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class MyNoticeMemberActivity extends BaseMvpActivity<CMyNoticeMemberCollection.View, CMyNoticeMemberCollection.Presenter> implements CMyNoticeMemberCollection.View {

    public static final int requestCode = 23;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.btnChat)
    HButton btnChat;
    @BindView(R.id.btnClose)
    HButton btnClose;

    /**
     * Read once from the intent and reused for every request; its status is also changed locally
     * after a successful completion.
     */
    private CNoticeEntity noticeEntity;
    private CMyNotiveMemberAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_my_notice_member;
    }

    @Override
    protected void initData() {
        noticeEntity = (CNoticeEntity) getIntent().getSerializableExtra("notice");
        // The adapter is created here rather than in initView because initListener attaches
        // callbacks to it, and initView hands it to the list.
        adapter = new CMyNotiveMemberAdapter(activity);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.colorBorder), DisplayUtil.dip2px(activity, 1)));
        easyRecyclerView.setAdapter(adapter);

        // Status "1" offers starting the group chat plus closing, "2" offers entering the existing
        // group plus closing, "3" offers only deletion (btnClose is relabelled), and any other
        // status hides both buttons.
        if ("1".equals(noticeEntity.getStatus())) {
            btnChat.setText("一键群聊");
            btnChat.setVisibility(android.view.View.VISIBLE);
            btnClose.setVisibility(android.view.View.VISIBLE);
        } else if ("2".equals(noticeEntity.getStatus())) {
            btnChat.setText("进入群聊");
            btnChat.setVisibility(android.view.View.VISIBLE);
            btnClose.setVisibility(android.view.View.VISIBLE);
        } else if ("3".equals(noticeEntity.getStatus())) {
            btnClose.setText("删除");
            btnChat.setVisibility(android.view.View.GONE);
            btnClose.setVisibility(android.view.View.VISIBLE);
        } else {
            btnClose.setVisibility(android.view.View.GONE);
            btnChat.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void initListener() {
        adapter.setCallback(new CMyNotiveMemberAdapter.Callback() {
            @Override
            public void remove(CNoticeMemberEntity data) {
                HSelector.choose(activity, "是否删除该成员", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // The loading dialog is shown before the request; the member is identified
                        // by both its announcement id and member id.
                        loadingDialog.show();
                        presenter.delectNoticeMember(data.getAnnouncement_id(), data.getMember_id());
                    }
                });
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the counter to 1 so that getList clears the old rows
                // before adding the new first page.
                presenter.getList(noticeEntity.getId(), page = 1);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Load-more sends the current counter, which getList has already advanced past the
                // last page received.
                presenter.getList(noticeEntity.getId(), page);
            }
        });

        // The first page loads here, once every listener is attached, so that no response can
        // arrive before the adapter callbacks exist.
        easyRecyclerView.showProgress();
        presenter.getList(noticeEntity.getId(), page = 1);
    }

    @OnClick({R.id.btnChat, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChat:
                // For status "1" the first tap asks the presenter to complete the notice, and
                // completeNoticeSuccess then switches the button to entering the chat; for status
                // "2" it opens a group conversation keyed by the notice's IM group id.
                String status = noticeEntity.getStatus();
                if ("1".equals(status)) {
                    presenter.completeNotice(noticeEntity.getId());
                } else if ("2".equals(status)) {
                    ChatActivity.navToChat(context, noticeEntity.getIm_group_id(), TIMConversationType.Group);
                }
                break;
            case R.id.btnClose:
                // The same button deletes a notice in status "3" and closes it in every other
                // status, and each action is confirmed in a dialog before the presenter is called.
                if (noticeEntity.getStatus().equals("3")) {
                    HSelector.choose(activity, "是否删除该通告", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            loadingDialog.show();
                            presenter.delectNotice(noticeEntity.getId());
                        }
                    });
                } else {
                    HSelector.choose(activity, "是否关闭该通告", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            loadingDialog.show();
                            presenter.closeNotice(noticeEntity.getId());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void getList(List<CNoticeMemberEntity> list) {
        // An empty or missing page marks the end of the list, but the counter still advances and
        // the list is still added below.
        if (list == null || list.size() <= 0) {
            adapter.showNoMore();
        }
        // A counter of 1 or less means the first page, so the old rows are dropped first; for
        // example, a refresh sets page to 1, ten members arrive, the adapter is cleared and
        // refilled, and page becomes 2 for the next load-more.
        if (page <= 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(list);
        // The empty view is shown only when nothing at all is loaded, not when a later page comes
        // back empty.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        // Errors replace the list only while it is empty, so a failed load-more keeps the rows
        // already shown.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void closeSuccess() {
        showSuccessMessage("通告已关闭");
        // RESULT_OK tells the opening screen that the notice changed before this screen goes back.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void removeSuccess() {
        showSuccessMessage("该成员已经移除");
        // After a removal the list is reloaded from the first page instead of patched, because the
        // removed row changes the page boundaries.
        presenter.getList(noticeEntity.getId(), page = 1);
    }

    @Override
    public void completeNoticeSuccess() {
        // The status is updated locally so that the next btnChat tap takes the "2" branch and
        // opens the group chat; btnClose keeps the visibility it was given for status "1".
        noticeEntity.setStatus("2");
        btnChat.setText("进入群聊");
        btnChat.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void delectSuccess() {
        showSuccessMessage("通告已删除");
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public CMyNoticeMemberCollection.Presenter initPresenter() {
        return new CMyNoticeMemberCollection.Presenter();
    }
}
