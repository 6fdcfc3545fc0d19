/*
 * Lists the user's work cards vertically. Each card's first image can be saved after storage
 * permission is granted, or shared through a share dialog, and the title menu opens template
 * selection to create a new card. The whole list is fetched again on every onStart and on every
 * pull-to-refresh, and setListData replaces it each time. A share records the card's position,
 * starts the share and shows the base loading. The listener's callbacks hide that loading, and on
 * success they report the share and mark the card. onActivityResult forwards results to UMShareAPI
 * so that replies from other apps reach the listener.
 */
package com.dw.resphotograph.ui.mine.workscard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.CMyWorksCardAdapter;
import com.dw.resphotograph.bean.CWorksCardEntity;
import com.dw.resphotograph.presenter.CMyWorksCardCollection;
import com.dw.resphotograph.ui.pub.album.TemplateSelectActivity;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.dialog.ShareDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyWorksCardActivity extends BaseMvpActivity<CMyWorksCardCollection.View, CMyWorksCardCollection.Presenter> implements CMyWorksCardCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private CMyWorksCardAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBar.setShowBorder(false);
        titleBar.setTitleText("我的作品卡");
        titleBar.setMenuText("创作作品卡");

        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackGround));

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Adds 5dp of space below every card.
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildLayoutPosition(view);
                outRect.bottom = DisplayUtil.dip2px(activity, 5);
            }
        });

        easyRecyclerView.setAdapter(adapter = new CMyWorksCardAdapter(activity));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart reloads the list each time the screen returns to the foreground, for
        // example after a card is created from the template screen.
        presenter.getList();

    }

    @Override
    protected void initListener() {
        adapter.setCallback(new CMyWorksCardAdapter.Callback() {
            @Override
            public void save(CWorksCardEntity data) {
                // Both storage permissions are requested together.
                new RxPermissions(activity)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                // requestEach emits once per permission, so the first image is
                                // saved only on the write permission's result. The first image
                                // is assumed to exist.
                                if (permission.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                    ImageLoad.savePicture(activity, data.getImage().get(0));
                                    showSuccessMessage("图片已保存至相册");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                }
                            }
                        });
            }

            @Override
            public void share(CWorksCardEntity data, int position) {
                new ShareDialog(activity)
                        .setClick(new ShareDialog.MyClick() {
                            @Override
                            public void onPlat(int t, SHARE_MEDIA share_media) {
                                // The share listener is one field shared by all shares, so the
                                // position is kept here for onResult to find which card was
                                // shared.
                                sharePosition = position;
                                ShareUtils.getInstance(activity)
                                        .setImage(data.getImage().get(0))
                                        .ready()
                                        .setUMShareListener(listener)
                                        .share(share_media);
                                // This calls the base loading directly, because this class's
                                // showLoading override does nothing.
                                MyWorksCardActivity.super.showLoading();
                            }
                        }).show();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Opens template selection with optionType 1 and from 0.
                backHelper.newIntent()
                        .setCls(TemplateSelectActivity.class)
                        .addParams("optionType", 1)
                        .addParams("from", 0)
                        .forward();
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList();
            }
        });
        // Shown once at setup; setListData or loadError replaces it with content, the empty view
        // or the error view.
        easyRecyclerView.showProgress();
    }

    /**
     * Each callback except onStart hides the loading shown when the share began.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyWorksCardActivity.super.hideLoading();
            showSuccessMessage("分享成功");
            // On success the share is reported for the card at sharePosition, and that card's
            // isShare is set to "2" locally so the list redraws without a reload.
            presenter.worksShare(adapter.getItem(sharePosition).getId());
            adapter.getItem(sharePosition).setIsShare("2");
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyWorksCardActivity.super.hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyWorksCardActivity.super.hideLoading();
        }
    };
    /**
     * The adapter index of the card being shared, set in onPlat and read in onResult.
     */
    private int sharePosition;

    @Override
    public CMyWorksCardCollection.Presenter initPresenter() {
        return new CMyWorksCardCollection.Presenter();
    }

    @Override
    public void setListData(List<CWorksCardEntity> list) {
        // Each result replaces the whole list; an empty result shows the empty view instead of a
        // blank list.
        adapter.clear();
        adapter.addAll(list);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void loadError() {
        // A failed load shows the error view only when nothing is displayed; otherwise the
        // previous cards stay.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void showLoading() {
        // list progress is shown once in initListener; the share flow calls the base loading directly
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI deliver share results from other apps to the listener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
