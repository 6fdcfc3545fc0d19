/*
 * Shows one club's home screen: its header (cover, name, description, member and works counts,
 * join/exit or manager tag), a horizontal row of managers and a two-column grid of works fetched
 * page by page. The club id and title come from the launching intent. Every request goes through
 * presenter.getData with the club id, city, current type, keywords and page. Results come back
 * through setData, which fills the header, replaces or extends the grid and advances the page
 * counter. Each caller that wants a fresh list sets page to 1 first, so setData clears the old
 * items before adding.
 */
package com.dw.resphotograph.ui.works.club;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.WorksImageAdapter;
import com.dw.resphotograph.adapter.WorksManagerAdapter;
import com.dw.resphotograph.bean.ClubDetailBean;
import com.dw.resphotograph.bean.ClubEntity;
import com.dw.resphotograph.bean.WorksEntity;
import com.dw.resphotograph.presenter.HomeClubCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.product.ProductDetailAty;
import com.dw.resphotograph.ui.works.SearchWorksActivity;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.dw.resphotograph.widget.AutoSwipeRefreshView;
import com.dw.resphotograph.widget.HTagView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

public class HomeClubActivity extends BaseMvpActivity<HomeClubCollection.View, HomeClubCollection.Presenter> implements HomeClubCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvMemberNum)
    TextView tvMemberNum;
    @BindView(R.id.tvWorksNum)
    TextView tvWorksNum;
    @BindView(R.id.tvJobClub)
    HTagView tvJobClub;
    @BindView(R.id.worksBtn0)
    RadioButton worksBtn0;
    @BindView(R.id.worksBtn1)
    RadioButton worksBtn1;
    @BindView(R.id.worksGroup)
    RadioGroup worksGroup;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.swipeRefreshLayout)
    AutoSwipeRefreshView swipeRefreshLayout;
    @BindView(R.id.tvMinister)
    HTagView tvMinister;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView_manager)
    RecyclerView recyclerViewManager;
    /**
     * Created in initData, before initView binds it to the grid and initListener attaches its
     * listeners.
     */
    private WorksImageAdapter adapter;
    /**
     * Created inside initView, so initHeader, which adds its click listener, must run after that
     * assignment.
     */
    private WorksManagerAdapter managerAdapter;
    /**
     * Sent as the type argument of every request; setData also reads it to show or hide the
     * manager row.
     */
    private String type = "all";//表示全部，cream表示精选
    /**
     * Copied once from App.cityId in initData, so a later city change does not affect this screen.
     */
    private String area_id;
    private String id;// 俱乐部id
    /**
     * Never reassigned here, so every request sends an empty keyword.
     */
    private String keywords = "";
    private String title;
    /**
     * Set by setHeaderData from the latest response; the join/exit click reads its join flag to
     * choose the request.
     */
    private ClubEntity clubData;
    @BindView(R.id.tv_buzhang)
    TextView tv_buzhang;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_club;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // If the title extra is missing or empty, initView falls back to a fixed default title.
        title = getIntent().getStringExtra("title");
        area_id = App.cityId;
        adapter = new WorksImageAdapter(activity);
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(title)){
            titleBar.setTitleText(title);
        }else {
            titleBar.setTitleText("作品交流");
        }
        // The manager row starts hidden; setData or a tab switch shows it only while the type is
        // "all".
        LinearLayoutManager managerLayoutManager =new LinearLayoutManager(context);
        managerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewManager.setLayoutManager(managerLayoutManager);
        recyclerViewManager.setAdapter(managerAdapter = new WorksManagerAdapter(context));
        recyclerViewManager.setVisibility(View.GONE);
        tv_buzhang.setVisibility(View.GONE);
        easyRecyclerView.setFocusable(false);
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Gives the grid 10dp side padding, converted to pixels for the device density.
        easyRecyclerView.setPadding(DisplayUtil.dip2px(activity, 10), 0, DisplayUtil.dip2px(activity, 10), 0);
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccentBlue);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(activity, DisplayUtil.dip2px(activity, 16)));
        // Two vertical columns whose items may differ in height.
        easyRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        easyRecyclerView.setAdapter(adapter);
        initHeader();
    }

    @Override
    protected void initListener() {
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses,
        // e.g. -120 disables pull-to-refresh, so a downward drag re-expands the header instead of
        // triggering a reload.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.e("verticalOffset:"+verticalOffset);
              swipeRefreshLayout.setEnabled(verticalOffset>=0);

            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(SearchWorksActivity.class);
            }
        });
        // Uses the current page without resetting it; setData has already advanced it, e.g. to 2
        // after the first page arrived.
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                presenter.getData(id, area_id, type, keywords, page);

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the tapped work's id under the "id" extra.
                backHelper.forward(ProductDetailAty.class, "id", adapter.getAllData().get(position).getId());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes setData clear the old items instead of
                // appending.
                page = 1;
                presenter.getData(id, area_id, type, keywords, 1);
            }
        });
        // First load of the screen, made once the listeners are in place.
        page = 1;
        presenter.getData(id, area_id, type, keywords, 1);
    }

    private void initHeader() {
        worksGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than worksBtn0 is treated as the second tab.
                int type = checkedId == R.id.worksBtn0 ? 0 : 1;
                if (type == 0) {
                    HomeClubActivity.this.type = "all";
                    recyclerViewManager.setVisibility(View.VISIBLE);
                    tv_buzhang.setVisibility(View.VISIBLE);
                } else {
                    HomeClubActivity.this.type = "cream";
                    recyclerViewManager.setVisibility(View.GONE);
                    tv_buzhang.setVisibility(View.GONE);

                }
                loadingDialog.show();
                page = 1;
                // Reloads from page 1 so the grid holds only works of the newly chosen type.
                presenter.getData(id, area_id, HomeClubActivity.this.type, keywords, 1);

            }
        });
        tvJobClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives through joinGroupSuccess or exitGroupSuccess, which reload
                // page 1 and so refresh the label.
                boolean isJoin = clubData.isIsJoin();
                if (isJoin) {//退出
                    loadingDialog.show();
                    presenter.exitGroup(id);
                } else {//加入
                    loadingDialog.show();
                    presenter.joinGroup(id);
                }
            }
        });

        managerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped manager's user home, passing that manager's id and 0.
                UserHomeActivity.start(backHelper,managerAdapter.getItem(position).getId(),0);
            }
        });

    }

    @Override
    public HomeClubCollection.Presenter initPresenter() {
        return new HomeClubCollection.Presenter();
    }

    /**
     * Left empty; feedback comes from the refresh spinner or from loadingDialog, shown directly by
     * the callers that need it.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh spinner whether the request came from a swipe or not.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void error() {
        // The error view replaces the grid only when nothing is loaded; a failed later page keeps
        // the items already shown.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showError();
        }

    }

    @Override
    public void joinGroupSuccess() {
        showSuccessMessage("已加入俱乐部");
        page = 1;
        // Reloading page 1 fetches fresh header data, so the join label and member count reflect
        // the change.
        presenter.getData(id, area_id, type, keywords, 1);
    }

    @Override
    public void exitGroupSuccess() {
        showSuccessMessage("已退出俱乐部");
        page = 1;
        presenter.getData(id, area_id, type, keywords, 1);
    }

    @Override
    public void setData(ClubDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // The header is updated only when the response carries club info; otherwise the previous
        // header and clubData stay.
        if (data.getInfo() != null) {
            setHeaderData(data.getInfo());
        }
        List<WorksEntity> worksList = data.getWorksList();
        // A null or empty page marks the list as finished so the adapter stops asking for more.
        if (worksList == null || worksList.size() <= 0) {
            adapter.showNoMore();
        }
        // Example: a page-1 request clears the grid, adds its items, and page becomes 2; the next
        // load-more asks for page 2 and appends.
        if (page == 1) {
            adapter.clear();
        }
        page++;
        adapter.addAll(worksList);
        // Checked after adding, so the empty view appears only when the whole list, not just this
        // page, is empty.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showEmpty();
        }
        // Re-applied on each response so the manager row matches the type the data was fetched
        // for.
        if (type.equals("all")){
            recyclerViewManager.setVisibility(View.VISIBLE);
            tv_buzhang.setVisibility(View.VISIBLE);
        }else {
            recyclerViewManager.setVisibility(View.GONE);
            tv_buzhang.setVisibility(View.GONE);
        }
        // The manager list is replaced on each response, including load-more pages.
        managerAdapter.clear();
        managerAdapter.addAll(data.getManagerList());

    }

    public void setHeaderData(ClubEntity data) {
        clubData = data;
        ImageLoad.loadRound(activity, ivCover, data.getIcon(), R.drawable.ic_default_empty);
        tvTitle.setText(data.getName());
        tvDesc.setText(data.getAbstractX());
        tvMemberNum.setText("成员 " + data.getMemberNumber());
        tvWorksNum.setText("作品 " + data.getWorksNumber());
        boolean isJoin = data.isIsJoin();
        boolean isManager = data.isIsManager();
        // A manager sees the manager tag and no join/exit control; anyone else sees the control
        // labelled from the join flag.
        if (isManager) {
            tvMinister.setVisibility(View.VISIBLE);
            tvJobClub.setVisibility(View.GONE);
        } else {
            tvMinister.setVisibility(View.GONE);
            tvJobClub.setVisibility(View.VISIBLE);
            if (isJoin) {
                tvJobClub.setText("退出");
           } else {
                tvJobClub.setText("加入");
            }
        }
    }
}
