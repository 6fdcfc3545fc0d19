/*
 * Shows a publish menu of five fixed entries and sends each tap to a different publishing flow.
 * initData fills the list with placeholder rows whose third constructor argument is false, and
 * initListener then asks the presenter for user info. setUserInfo replaces the rows with the same
 * five titles, with that argument set from LoginManager permission checks; error switches the
 * loading layout to its retry state. Entry 0 opens the picture picker, and onActivityResult
 * forwards the chosen media to EditWorkActivity.
 */
package com.dw.resphotograph.ui.pub;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.PublicCategroyAdapter;
import com.dw.resphotograph.bean.PublicCategroyBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.presenter.HomePublicCollection;
import com.dw.resphotograph.ui.pub.active.PubActiveActivity;
import com.dw.resphotograph.ui.pub.album.TemplateSelectActivity;
import com.dw.resphotograph.ui.pub.notice.PubNoticeActivity;
import com.dw.resphotograph.ui.pub.service.ServiceCategroySelectActivity;
import com.dw.resphotograph.ui.pub.works.EditWorkActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.widget.dialog.AlbumChooseDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.loper7.base.utils.BaseApplication;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class HomePublicActivity extends BaseMvpActivity<HomePublicCollection.View, HomePublicCollection.Presenter> implements HomePublicCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Built in initData and refilled in setUserInfo; row order must match the position switch in
     * initListener.
     */
    private PublicCategroyAdapter adapter;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Created on the first tap of the fifth entry and then reused, so its callback is registered
     * only once.
     */
    private AlbumChooseDialog albumChooseDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_public;
    }

    @Override
    protected void initData() {
        // The row order set here (work, service, notice, activity, card) is what onItemClick
        // relies on; all five carry false until setUserInfo replaces them.
        adapter = new PublicCategroyAdapter(activity);
        adapter.add(new PublicCategroyBean(
                "作品发布"
                , "发布您的作品，让大家都能看到"
                , false));
        adapter.add(new PublicCategroyBean(
                "服务发布"
                , "线上预约，线下服务，平台保障资金安全"
                , false));
        adapter.add(new PublicCategroyBean(
                "通告发布"
                , "模特专属通告"
                , false));
        adapter.add(new PublicCategroyBean(
                "活动发布"
                , "官方活动发布"
                , false));
        adapter.add(new PublicCategroyBean(
                "制作模卡/作品卡"
                , "制作您的专属卡片"
                , false));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 5dp above it and every row gets 5dp below and on each side,
                // so rows sit 5dp apart with no doubled gap: 5dp bottom of one row plus 0dp top of
                // the next.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = DisplayUtil.dip2px(activity, 5);
                } else {
                    outRect.top = DisplayUtil.dip2px(activity, 0);
                }
                outRect.bottom = DisplayUtil.dip2px(activity, 5);
                outRect.left = DisplayUtil.dip2px(activity, 5);
                outRect.right = DisplayUtil.dip2px(activity, 5);
            }
        });
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Dispatch is by adapter position 0 to 4; any other position falls through the switch and
        // does nothing.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: {
                        // The picker's result is handled in onActivityResult under
                        // PictureConfig.CHOOSE_REQUEST.
                        PictureSelectorUtils.moreSelecter(activity, 20);
                        break;
                    }
                    case 1: {
                        // Passes "from" = 0 to the category selection screen.
                        backHelper.forward(ServiceCategroySelectActivity.class, "from", 0);
                        break;
                    }
                    case 2: {
                        // Permission is read from LoginManager at tap time rather than from the
                        // row's flag, so the check holds even while placeholder rows are shown.
                        if (LoginManager.getInstance().canPublishNotice()) {
                            backHelper.forward(PubNoticeActivity.class);
                        } else {
                            showWarningMessage("请先认证模特身份后发布");
                        }
                        break;
                    }
                    case 3: {
                        if (LoginManager.getInstance().canPublishActive()) {
                            backHelper.forward(PubActiveActivity.class);
                        } else {
                            showWarningMessage("您还没有权限发布活动");
                        }
                        break;
                    }
                    case 4: {
                        if (albumChooseDialog == null) {
                            albumChooseDialog = new AlbumChooseDialog(activity);
                            albumChooseDialog.setCallback(new AlbumChooseDialog.Callback() {
                                @Override
                                public void callback(int position) {
                                    // Dialog choice 0 opens template selection with no extra and
                                    // choice 1 adds "from" = 1; any other index is ignored.
                                    if (position == 0) {
                                        backHelper.forward(TemplateSelectActivity.class);
                                    } else if (position == 1) {
                                        backHelper.forward(TemplateSelectActivity.class, "from", 1);
                                    }
                                }
                            });
                        }
                        albumChooseDialog.show();
                        break;
                    }
                }
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry puts the layout back into Loading and repeats the same user info request.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getUserInfo();
            }
        });

        // The first request is made once the listeners are in place; setUserInfo sets Success and
        // error sets Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getUserInfo();
    }


    @Override
    public HomePublicCollection.Presenter initPresenter() {
        return new HomePublicCollection.Presenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs on every layout set, so the screen slides in from the bottom.
        overridePendingTransition(R.anim.anim_page_open_from_bottom, R.anim.anim_page_no_anim);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the bottom exit animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.anim_page_no_anim, R.anim.anim_page_exit_from_bottom);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the picture selector's own result code
        if (resultCode == RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                // request code of the picture selector
                case PictureConfig.CHOOSE_REQUEST: {
                    // Null data yields no navigation, so a picker return without an intent leaves
                    // this screen as it is.
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The selected LocalMedia list goes to EditWorkActivity under the "images"
                        // key.
                        backHelper.newIntent().setCls(EditWorkActivity.class)
                                .addParams("images", selectList)
                                .forward();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Left empty because loading state is driven by loadingLayout.setStatus calls instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // Syncing runs before the canPublishNotice and canPublishActive calls below, so those rows
        // reflect the user info just received.
        LoginManager.getInstance().syncLoginInfo(data);

        // Clearing then adding keeps exactly five rows in the original order, so click positions
        // stay valid; work, service and card rows are always true.
        adapter.clear();
        List<PublicCategroyBean> list = new ArrayList<>();
        list.add(new PublicCategroyBean(
                "作品发布"
                , "发布您的作品，让大家都能看到"
                , true));
        list.add(new PublicCategroyBean(
                "服务发布"
                , "线上预约，线下服务，平台保障资金安全"
                , true));
        list.add(new PublicCategroyBean(
                "通告发布"
                , "模特专属通告"
                , LoginManager.getInstance().canPublishNotice()));
        list.add(new PublicCategroyBean(
                "活动发布"
                , "官方活动发布"
                , LoginManager.getInstance().canPublishActive()));
        list.add(new PublicCategroyBean(
                "制作模卡/作品卡"
                , "制作您的专属卡片"
                , true));
        adapter.addAll(list);
    }

    @Override
    public void error() {
        // Only the status changes; the current rows stay in the adapter behind the error view.
        loadingLayout.setStatus(LoadingLayout.Error);
    }
}
