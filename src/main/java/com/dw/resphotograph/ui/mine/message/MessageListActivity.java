/*
 * Shows a paged, pull-to-refresh list of messages of a single type, taken from the "messageType"
 * intent extra. Data flows through the MessageCollection presenter, which answers through the View
 * callbacks below. initView and refresh request page 1. setMessageList clears or appends, advances
 * the inherited page counter and arms load-more. Tapping an item marks it read, requests its
 * details and, for types 3 to 9, opens a matching screen; setMessageDetails opens a web page for
 * types up to 2. Removal goes from a confirm dialog to presenter.remove and then removeSuccess.
 * The inherited isFirst flag is cleared by the first list result, and from then on the progress
 * and error views are no longer shown.
 */
package com.dw.resphotograph.ui.mine.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.MessageAdapter;
import com.dw.resphotograph.bean.MessageBean;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.MessageDetailsBean;
import com.dw.resphotograph.presenter.MessageCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.mine.active.RegNumberActivity;
import com.dw.resphotograph.ui.mine.integral.IntegralActivity;
import com.dw.resphotograph.ui.mine.order.active.OrderActiveDetailActivity;
import com.dw.resphotograph.ui.mine.order.notice.OrderNoticeDetailActivity;
import com.dw.resphotograph.ui.mine.order.service.OrderServiceDetailActivity;
import com.dw.resphotograph.ui.mine.service.order.MyServiceOrderDetailActivity;
import com.dw.resphotograph.ui.notice.NoticeDetailAty;
import com.dw.resphotograph.widget.EmptyView;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class MessageListActivity extends BaseMvpActivity<MessageCollection.View, MessageCollection.Presenter>
        implements MessageCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MessageAdapter adapter;
    /**
     * The default is overwritten in initData. If the extra is absent, getStringExtra yields null
     * and the title falls back to the order-message text.
     */
    private String messageType = "system";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        messageType = getIntent().getStringExtra("messageType");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(TextUtils.equals(messageType, "system") ? "系统消息" : "订单消息");
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorAccent));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_message, "暂无消息"));
        adapter = new MessageAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // Assigning page = 1 inside the call both resets the counter and requests the first page.
        presenter.getMessageList(messageType, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getMessageList(messageType, page = 1);
            }
        });
        adapter.setOnHandlerListener(new MessageAdapter.OnHandlerListener() {
            @Override
            public void onClick(int position) {
                // RESULT_OK is reported on every tap, whichever branch follows, so the caller can
                // tell that read state may have changed.
                setResult(RESULT_OK);
                // types 1 and 2 have no own page; their details are shown in setMessageDetails
                Intent intent = new Intent();
                // The type is compared as a string. Types without a case open nothing here, and
                // the Intent created above goes unused.
                switch (adapter.getItem(position).getType()) {
                    case "3":
                        intent = new Intent(activity, MyServiceOrderDetailActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getParma());
                        backHelper.forward(intent);
                        break;
                    case "4":
                        intent = new Intent(activity, NoticeDetailAty.class);
                        intent.putExtra("id", adapter.getItem(position).getParma());
                        backHelper.forward(intent);
                        break;
                    case "5":
                        intent = new Intent(activity, RegNumberActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getParma());
                        backHelper.forward(intent);
                        break;
                    case "6":
                        intent = new Intent(activity, OrderServiceDetailActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getParma());
                        backHelper.forward(intent);
                        break;
                    case "7":
                        intent = new Intent(activity, OrderNoticeDetailActivity.class);
                        // Type 7 is the only case that sends two extras under its own keys instead
                        // of a single "id".
                        intent.putExtra("announcement_id", adapter.getItem(position).getParma());
                        intent.putExtra("member_id", adapter.getItem(position).getMemberId());
                        backHelper.forward(intent);
                        break;
                    case "8":
                        intent = new Intent(activity, OrderActiveDetailActivity.class);
                        intent.putExtra("code", adapter.getItem(position).getParma());
                        backHelper.forward(intent);
                        break;
                    case "9":
                        // Type 9 opens its screen without passing any data from the message.
                        backHelper.forward(IntegralActivity.class);
                        break;
                }

                // Details are requested for every type, but setMessageDetails uses them only for
                // types up to 2. Integer.valueOf throws NumberFormatException if the type string
                // is not numeric.
                presenter.getMessageDetails(adapter.getItem(position).getId(), Integer.valueOf(adapter.getItem(position).getType()));
                // The item is marked read locally right away, without waiting for the server;
                // notifyDataSetChanged redraws it.
                adapter.getItem(position).setIsRead(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRemove(final int position) {
                setResult(RESULT_OK);
                HSelector.choose(context, "确认删除此消息？", "取消", "删除", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // super.showLoading is called to skip this class's override, which shows
                        // progress only before the first load, so the base class's loading display
                        // appears during removal.
                        MessageListActivity.super.showLoading();
                        presenter.remove(adapter.getItem(position));
                    }
                });
            }
        });
        // Until a page with data arrives, reaching the list end just shows "no more".
        // setMessageList replaces this listener with one that loads the next page.
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                adapter.showNoMore();
            }
        });
    }

    @Override
    public MessageCollection.Presenter initPresenter() {
        return new MessageCollection.Presenter();
    }

    @Override
    public void setMessageList(List<MessageBean> data) {
        isFirst = false;
        // A page value of 1 means a fresh load, so old items are dropped. For example, after a
        // refresh sets page to 1, a result of 10 items clears the list, adds them and sets page to
        // 2; the next load-more then requests page 2.
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getMessageList(messageType, page);
                }
            });
        } else adapter.showNoMore();
        adapter.addAll(data);
    }

    @Override
    public void setNewMessageCount(MessageCenterBean data) {

    }

    @Override
    public void setMessageDetails(MessageDetailsBean data, int type) {
        // Higher types were already handled by opening a screen in the click handler, so only
        // types up to 2 show the content as a web page.
        if (type <= 2)
            WebActivity.start(backHelper, "消息详情", data.getApp_content());
    }

    @Override
    public void removeSuccess(MessageBean data) {
        adapter.remove(data);
        // When the last visible item is removed, page 1 is reloaded so that remaining server items
        // or the empty view appear.
        if (adapter.getCount() == 0) presenter.getMessageList(messageType, page = 1);
    }

    @Override
    public void showLoading() {
        // Later loads show only the swipe-refresh indicator, since isFirst is false once a list
        // has arrived.
        if (isFirst) easyRecyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner whichever request finished, whether it succeeded or failed.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The full error view replaces the list only before any data has loaded; later failures
        // leave the current list in place.
        if (isFirst) easyRecyclerView.showError();
    }
}
