/*
 * Two-column picker for service categories. Parents fill the left list and the selected parent's
 * children fill the right one. presenter.getServiceCategroy delivers the data to setData. Tapping
 * a usable parent shows its children; an unusable one only shows a permission message. Tapping a
 * child either opens PubServiceDetailActivity with the chosen pair (from 0), or returns the pair
 * as this screen's result (from 1), as used when the detail screen changes category.
 */
package com.dw.resphotograph.ui.pub.service;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorkCategroyLeftAdapter;
import com.dw.resphotograph.adapter.WorkCategroyRightAdapter;
import com.dw.resphotograph.bean.PublishData;
import com.dw.resphotograph.presenter.ServiceCategroySelectCollection;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * 门店服务发布类目
 */
public class ServiceCategroySelectActivity extends BaseMvpActivity<ServiceCategroySelectCollection.View, ServiceCategroySelectCollection.Presenter>
        implements ServiceCategroySelectCollection.View {
    public static final int requestCode = 36;
    /**
     * Intent extra key for the caller mode: 0 starts a new listing, 1 returns a result.
     */
    public static final String FROM = "from";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    private WorkCategroyLeftAdapter leftAdapter;
    private WorkCategroyRightAdapter rightAdapter;
    private int from = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_categroy_select;
    }

    @Override
    protected void initData() {
        // A missing extra gives -1, which matches neither branch of the child click handler, so
        // tapping a child then does nothing.
        from = getIntent().getIntExtra(FROM, -1);
        leftAdapter = new WorkCategroyLeftAdapter(context);
        rightAdapter = new WorkCategroyRightAdapter(context);

    }

    @Override
    protected void initView() {
        // A fully transparent, zero-height divider, so rows sit directly against each other.
        leftRecyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#00000000"), 0));
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(leftAdapter);

        rightRecyclerView.addItemDecoration(new DividerDecoration(Color.parseColor("#00000000"), 0));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        rightRecyclerView.setAdapter(rightAdapter);
    }

    @Override
    protected void initListener() {
        leftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Only parents flagged usable can be selected; the selection and the child list
                // stay as they were otherwise.
                if (leftAdapter.getItem(position).isUsable()) {
                    leftAdapter.setSelectPosition(position);
                    // The right list is cleared before adding, so it only holds the children of
                    // the tapped parent.
                    rightAdapter.clear();
                    rightAdapter.addAll(leftAdapter.getAllData().get(position).getClist());
                } else {
                    showMessage("您未拥有发布【" + leftAdapter.getItem(position).getName() + "】的权限");
                }


            }
        });
        rightAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The child belongs to the parent at the remembered selection, so both ids and
                // names are read from that pair of adapters.
                int leftPosition = leftAdapter.getSelectPosition();
                PublishData.CateListEntity pBean = leftAdapter.getItem(leftPosition);
                PublishData.CateListEntity.ClistEntity cBean = rightAdapter.getItem(position);

                if (from == 0) {
                    backHelper.newIntent().setCls(PubServiceDetailActivity.class)
                            .addParams("pid", pBean.getId())
                            .addParams("cid", cBean.getId())
                            .addParams("pName", pBean.getName())
                            .addParams("cName", cBean.getName())
                            .forward(PubServiceDetailActivity.requestCode);
                } else if (from == 1) {


                    // The intent only carries the extras back; the keys match what
                    // PubServiceDetailActivity reads under request code 100.
                    Intent it = backHelper.newIntent()
                            .addParams("pid", pBean.getId())
                            .addParams("cid", cBean.getId())
                            .addParams("pName", pBean.getName())
                            .addParams("cName", cBean.getName())
                            .getIntent();

                    // The result must be set before leaving so the caller receives it in
                    // onActivityResult.
                    setResult(RESULT_OK, it);
                    backHelper.backward();

                }


            }

        });

        // Retry shows Loading and repeats the category request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getServiceCategroy();
            }
        });
        // The first load runs once the listeners are in place.
        presenter.getServiceCategroy();
    }

    @Override
    public ServiceCategroySelectCollection.Presenter initPresenter() {
        return new ServiceCategroySelectCollection.Presenter();
    }

    @Override
    public void setData(List<PublishData.CateListEntity> list) {
        loadingLayout.setStatus(LoadingLayout.Success);
        rightAdapter.clear();
        rightAdapter.clear();
        leftAdapter.addAll(list);

    }

    @Override
    public void error() {
        // Error status shows the layout's retry view, which triggers the reload listener.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * Left empty; the loading state is set only by the reload listener.
     */
    @Override
    public void showLoading() {

    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the from 0 path opens the detail screen with this code; once it saves, this screen
        // passes RESULT_OK on and closes too.
        if (requestCode == PubServiceDetailActivity.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            backHelper.backward();
        }
    }
}
