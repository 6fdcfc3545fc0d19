/*
 * Shows the user's own services in a paged, pull-to-refresh list that can be filtered through a
 * radio group. Each entry can be edited, toggled between status "1" and "2", or deleted. Every
 * load goes through presenter.getList with the current sort code and the page counter. setListData
 * advances that counter after each batch, so reaching the end of the list fetches the next page.
 * Status changes patch the loaded item in place, while a deletion, or a successful return from the
 * edit or menu screen, reloads from page 1.
 */
package com.dw.resphotograph.ui.mine.service;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.MyServiceAdapter;
import com.dw.resphotograph.bean.ServiceEntity;
import com.dw.resphotograph.presenter.MyServiceCollection;
import com.dw.resphotograph.ui.pub.service.PubServiceDetailActivity;
import com.dw.resphotograph.ui.pub.service.ServiceCategroySelectActivity;
import com.dw.resphotograph.widget.DrawableRadioButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class MyServiceActivity extends BaseMvpActivity<MyServiceCollection.View, MyServiceCollection.Presenter> implements MyServiceCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rbDef)
    RadioButton rbDef;
    @BindView(R.id.rbSaleTop)
    DrawableRadioButton rbSaleTop;
    @BindView(R.id.rbShlef)
    RadioButton rbShlef;
    @BindView(R.id.rbUnShlef)
    RadioButton rbUnShlef;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private MyServiceAdapter serviceAdapter;
    /**
     * Sort code sent with every list request. "" is the default chosen by rbDef, and the group
     * listener replaces it with "1", "2" or "3".
     */
    private String sort = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initData() {
        // initView attaches this adapter to the list and initListener registers its callbacks, so
        // it must exist before either of them runs.
        serviceAdapter = new MyServiceAdapter(activity);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.colorBorder), DisplayUtil.dip2px(activity, 1)));
        easyRecyclerView.setAdapter(serviceAdapter);
        // Starts on the default filter, which matches the initial empty sort value.
        rbDef.setChecked(true);
    }

    @Override
    protected void initListener() {

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Request code 36 is matched in onActivityResult, where a successful result
                // reloads the first page.
                backHelper.forward(ServiceCategroySelectActivity.class, "from", 0, 36);
            }
        });

        serviceAdapter.setCallback(new MyServiceAdapter.Callback() {
            @Override
            public void edit(ServiceEntity data) {
                // Request code 18 pairs with the reload in onActivityResult after a successful
                // edit.
                backHelper.forward(PubServiceDetailActivity.class, "id", data.getId(), 18);
            }

            @Override
            public void shelf(ServiceEntity data, int position) {
                String status = data.getStatus();
                // Each call sends the opposite status: an item at "1" is sent "2", and one at "2"
                // is sent "1". Any other status does nothing and opens no dialog. The position is
                // passed along so the success callback can patch that row.
                if (status.equals("1")) {
                    loadingDialog.show();
                    //上架
                    presenter.shelf(data.getId(), "2", position);
                } else if (status.equals("2")) {
                    loadingDialog.show();
                    //下架
                    presenter.shelf(data.getId(), "1", position);
                }
            }

            @Override
            public void delect(ServiceEntity data) {
                loadingDialog.show();
                // The row is not removed here; delectServiceSuccess reloads the whole list
                // instead.
                presenter.delectService(data.getId());
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbDef) {
                    sort = "";
                } else if (checkedId == R.id.rbSaleTop) {
                    sort = "1";
                } else if (checkedId == R.id.rbShlef) {
                    sort = "2";
                } else if (checkedId == R.id.rbUnShlef) {
                    sort = "3";
                }
                // Only the "1" filter shows rbSaleTop's selected arrow; every other choice puts
                // back the normal icon.
                if (!sort.equals("1")) {
                    rbSaleTop.setRightDrawable(activity, R.mipmap.ic_small_up_nol);
                } else {
                    rbSaleTop.setRightDrawable(activity, R.mipmap.ic_small_up_sel);
                }
                // A filter change restarts paging. page is reset to 1 inside the call, so the
                // first batch replaces the old rows.
                presenter.getList(sort, page = 1);
            }
        });

        serviceAdapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Uses the page as setListData left it, for example 2 after the first batch, so
                // the next page is appended.
                presenter.getList(sort, page);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList(sort, page = 1);
            }
        });

        // The first load is issued only after all listeners are in place, with the list's progress
        // view shown meanwhile.
        easyRecyclerView.showProgress();
        presenter.getList(sort, page = 1);
    }

    @Override
    public MyServiceCollection.Presenter initPresenter() {
        return new MyServiceCollection.Presenter();
    }

    @Override
    public void setListData(List<ServiceEntity> list) {
        // An empty or null batch switches the adapter's footer to its no-more state.
        if (list == null || list.size() <= 0) {
            serviceAdapter.showNoMore();
        }
        // Page 1 means a fresh load, so old rows are cleared before adding; later pages append.
        if (page <= 1) serviceAdapter.clear();
        // Incremented after every batch, so a first load at page 1 leaves it at 2 for the next
        // load-more.
        page++;
        serviceAdapter.addAll(list);
        if (serviceAdapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void loadError() {
        // A failed load-more keeps the rows already shown; the error view only replaces an empty
        // list.
        if (serviceAdapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void upShelfSuccess(int position) {
        showSuccessMessage("已上架");
        // Updates the loaded item in place instead of reloading, so pages already loaded stay in
        // the list.
        serviceAdapter.getAllData().get(position).setStatus("2");
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void unShelfSucess(int position) {
        showSuccessMessage("已下架");
        serviceAdapter.getAllData().get(position).setStatus("1");
        serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void delectServiceSuccess() {
        showSuccessMessage("服务已删除");
        // Reloads from page 1 rather than removing one row, so both the list and the page counter
        // are rebuilt from the first page.
        presenter.getList(sort, page = 1);
    }

    /**
     * Left empty, so the presenter's loading call shows nothing here; the list's own progress and
     * refresh views serve instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner, which would otherwise keep spinning after a
        // refresh ends.
        easyRecyclerView.setRefreshing(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit screen (18) and the menu screen (36) trigger a first-page reload when they
        // return RESULT_OK; a cancelled return leaves the list as it is.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            presenter.getList(sort, page = 1);
        }
        if (requestCode == 36 && resultCode == RESULT_OK) {
            presenter.getList(sort, page = 1);
        }
    }
}
