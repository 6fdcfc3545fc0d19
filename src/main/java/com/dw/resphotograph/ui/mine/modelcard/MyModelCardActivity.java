/*
 * Shows the user's model cards as a single list, reloaded through the presenter each time the
 * activity starts and on pull-to-refresh, with results arriving in setListData or loadError.
 * Adapter callbacks either save a card's first image after a storage permission request, or share
 * that image to a platform picked in ShareDialog. The id of the card being shared is kept in
 * cardId so that the share listener can report a successful share to the presenter, and
 * shareSuccess then reloads the list. onActivityResult hands results to UMShareAPI so the share
 * SDK can call that listener back.
 */
package com.dw.resphotograph.ui.mine.modelcard;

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
import com.dw.resphotograph.adapter.CMyModelCardAdapter;
import com.dw.resphotograph.bean.CModelCardEntity;
import com.dw.resphotograph.presenter.CMyModelCardCollection;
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

/**
 * Acts as the View for the presenter returned by initPresenter; the presenter answers through
 * setListData, loadError and shareSuccess.
 */
public class MyModelCardActivity extends BaseMvpActivity<CMyModelCardCollection.View, CMyModelCardCollection.Presenter> implements CMyModelCardCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Created in initView and used by the listeners set in initListener, so initListener relies on
     * initView having run first.
     */
    private CMyModelCardAdapter adapter;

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
        titleBar.setTitleText("我的模卡");
        // The menu text is the entry to template selection wired in initListener.
        titleBar.setMenuText("创作模卡");

        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackGround));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Adds 5dp, converted to pixels for the current screen, below every item.
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildLayoutPosition(view);

                outRect.bottom = DisplayUtil.dip2px(activity, 5);
            }
        });
        easyRecyclerView.setAdapter(adapter = new CMyModelCardAdapter(activity));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than once in initData refreshes the list whenever the activity
        // becomes visible again, such as after returning from template selection or from a share
        // app.
        presenter.getList();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Opens template selection, passing optionType 1 and from 1 as extras.
                backHelper.newIntent()
                        .setCls(TemplateSelectActivity.class)
                        .addParams("optionType", 1)
                        .addParams("from", 1)
                        .forward();
            }
        });

        adapter.setCallback(new CMyModelCardAdapter.Callback() {

            @Override
            public void save(CModelCardEntity data) {
                // requestEach emits once per permission, so the image is saved only on the result
                // for the write permission.
                new RxPermissions(activity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                // Only the write-permission result triggers the save; the
                                // read-permission result falls through.
                                if (permission.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                    // Saves only the first image, so the card must have at least
                                    // one image.
                                    ImageLoad.savePicture(activity, data.getImage().get(0));
                                    showSuccessMessage("图片已保存至相册");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                }
                            }
                        });
            }

            @Override
            public void share(CModelCardEntity data) {
                new ShareDialog(activity).setClick(new ShareDialog.MyClick() {
                    @Override
                    public void onPlat(int type, SHARE_MEDIA plat) {
                        // Recorded before sharing so that the listener's onResult can send this id
                        // to the presenter; a later share overwrites it.
                        cardId = data.getId();
                        // The qualified super call reaches the base loading indicator, because
                        // this class overrides showLoading with an empty body.
                        MyModelCardActivity.super.showLoading();
                        // Shares the first image of the card, and the shared listener field
                        // receives the outcome.
                        ShareUtils.getInstance(activity)
                                .setImage(data.getImage().get(0))
                                .ready()
                                .setUMShareListener(listener)
                                .share(plat);
                    }
                }).show();
            }
        });

        // Pull-to-refresh reloads the whole list, since this screen has no paging.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList();
            }
        });

        // The progress view stays until setListData or loadError changes the list state.
        easyRecyclerView.showProgress();
    }



    @Override
    public CMyModelCardCollection.Presenter initPresenter() {
        return new CMyModelCardCollection.Presenter();
    }

    /**
     * Replaces the whole list with the new data and switches to the empty view when nothing is
     * left.
     */
    @Override
    public void setListData(List<CModelCardEntity> data) {
        adapter.clear();
        adapter.addAll(data);
        if (adapter.getCount() == 0) {
            easyRecyclerView.showEmpty();
        }
    }

    /**
     * Shows the error view only when the list has no items, so a failed refresh keeps the cards
     * already shown.
     */
    @Override
    public void loadError() {
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    /**
     * Written in the share dialog's onPlat and read in the listener's onResult.
     */
    private String cardId;
    @Override
    public void shareSuccess() {
        // Reloads the list after the presenter reports the share.
        presenter.getList();
    }

    /**
     * The empty body means calls to showLoading on this activity show nothing; the share flow
     * reaches the base indicator through super.showLoading.
     */
    @Override
    public void showLoading() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the share SDK may never receive the result from the target app,
        // and the listener would not be called.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Every outcome hides the loading indicator, but only onResult shows a message and reports
     * cardId to the presenter.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideLoading();
            showSuccessMessage("分享成功");
            presenter.share(cardId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideLoading();
        }
    };
}
