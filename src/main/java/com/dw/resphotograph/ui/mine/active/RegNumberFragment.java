/*
 * Shows the members registered for one field, passed in as a serialized FieldEntity, as a paged,
 * pull-to-refresh list below a header showing join counts. Through adapter callbacks each member
 * can be approved, refused or opened on a user home page. For a field whose status is "1", a
 * bottom bar lets the user mark the field started or cancelled. Each action asks for confirmation
 * in a dialog and then calls the RegNumberfCollection presenter, whose success callbacks reload
 * from page 1 through the shared page counter.
 */
package com.dw.resphotograph.ui.mine.active;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveRegNumberAdapter;
import com.dw.resphotograph.bean.ActiveRegNumberEntity;
import com.dw.resphotograph.bean.FieldEntity;
import com.dw.resphotograph.presenter.RegNumberfCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class RegNumberFragment extends BaseMvpFragment<RegNumberfCollection.View, RegNumberfCollection.Presenter>
        implements RegNumberfCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.btnStart)
    HButton btnStart;
    @BindView(R.id.btnCancel)
    HButton btnCancel;
    @BindView(R.id.llOption)
    LinearLayout llOption;
    @BindView(R.id.vBottomLine)
    View vBottomLine;

    private ActiveRegNumberAdapter adapter;
    /**
     * The same object is handed to headerView, so local status changes made here also apply to the
     * header's copy.
     */
    private FieldEntity entity;
    private RegNumberHeaderView headerView;

    public static RegNumberFragment newInstance(FieldEntity entity) {
        RegNumberFragment fragment = new RegNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.c_fragment_reg_number;
    }

    @Override
    protected void initData() {
        entity = (FieldEntity) getArguments().getSerializable("entity");

        adapter = new ActiveRegNumberAdapter(getActivity());
        // The header keeps a reference to entity and reads the counts from it when the header is
        // first bound.
        headerView = new RegNumberHeaderView(entity);
    }

    @Override
    protected void initView() {
        // The header takes adapter position 0, and the item decoration below relies on that to
        // give it no margins.
        adapter.addHeader(headerView);

        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorBackGround));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // the header at position 0 gets no spacing
                if (position != 0) {
                    // Adds 5 dp to the bottom, left and right of each member card; there is no top
                    // margin, so the bottom margin alone spaces the cards apart.
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 5);
                    outRect.left = DisplayUtil.dip2px(getActivity(), 5);
                    outRect.right = DisplayUtil.dip2px(getActivity(), 5);
                }
            }
        });

        easyRecyclerView.setAdapter(adapter);

        // Only status "1" shows the start and cancel bar; startSuccess and cancelSuccess change
        // that status and hide the bar.
        if ("1".equals(entity.getStatus())) {
            vBottomLine.setVisibility(View.VISIBLE);
            llOption.setVisibility(View.VISIBLE);
        } else {
            vBottomLine.setVisibility(View.GONE);
            llOption.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(() -> {
            // Every member request here passes the empty string as the third argument.
            presenter.getFieldMember(entity.getId(), page = 1, "");
        });

        adapter.setOnMoreShowListener(() -> {
            // setListData has already advanced page, so this asks for the next page not yet
            // loaded.
            presenter.getFieldMember(entity.getId(), page, "");
        });

        adapter.setCallback(new ActiveRegNumberAdapter.Callback() {
            @Override
            public void agree(ActiveRegNumberEntity data) {
                HSelector.choose(context, "是否同意", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        // The agree path sends status "3" and the refuse path sends "5", both
                        // keyed by the member's code.
                        presenter.changeStatus(data.getCode(), "3");
                    }
                });
            }

            @Override
            public void refuse(ActiveRegNumberEntity data) {
                HSelector.choose(context, "是否拒绝", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.changeStatus(data.getCode(), "5");
                    }
                });
            }

            @Override
            public void intoPersonalData(ActiveRegNumberEntity data) {
                UserHomeActivity.start(backHelper, data.getMember_id(), 1010);
            }
        });

        easyRecyclerView.showProgress();
        presenter.getFieldMember(entity.getId(), page = 1, "");
    }

    @Override
    public RegNumberfCollection.Presenter initPresenter() {
        return new RegNumberfCollection.Presenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setListData(List<ActiveRegNumberEntity> list) {
        // Paging works as in the activity list: a null or empty batch stops load-more, page 1
        // clears the old rows, and page advances after every batch. Example: a refresh loads ten
        // rows, page becomes 2, and scrolling down then requests page 2.
        if (list == null || list.size() <= 0) adapter.showNoMore();
        if (page <= 1) adapter.clear();
        page++;
        adapter.addAll(list);

        // The empty view appears only when no member rows are loaded at all.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void loadError() {
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void agreeSuccess() {
        showSuccessMessage("已同意");
        presenter.getFieldMember(entity.getId(), page = 1, "");
    }

    @Override
    public void refuseSuccess() {
        showSuccessMessage("已拒绝");
        presenter.getFieldMember(entity.getId(), page = 1, "");
    }

    @Override
    public void cancelSuccess() {
        // Changes the status locally without fetching the field again, and hides the option bar so
        // this screen cannot start or cancel the field a second time.
        entity.setStatus("3");
        showSuccessMessage("该场次已取消");
        presenter.getFieldMember(entity.getId(), page = 1, "");
        vBottomLine.setVisibility(View.GONE);
        llOption.setVisibility(View.GONE);
    }

    @Override
    public void startSuccess() {
        showSuccessMessage("该场次已开始");
        entity.setStatus("2");
        presenter.getFieldMember(entity.getId(), page = 1, "");
        vBottomLine.setVisibility(View.GONE);
        llOption.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnStart, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                HSelector.choose(getActivity(), "是否标记开始", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        // changeItemsStatus takes the field id with 2 for start or 3 for cancel,
                        // which match the status strings that startSuccess and cancelSuccess store
                        // afterwards.
                        presenter.changeItemsStatus(entity.getId(), 2);
                    }
                });
                break;
            case R.id.btnCancel:
                HSelector.choose(getActivity(), "是否取消本场", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        loadingDialog.show();
                        presenter.changeItemsStatus(entity.getId(), 3);
                    }
                });
                break;
        }
    }
}
