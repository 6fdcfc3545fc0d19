/*
 * Shows the cover image of a newly created notice and lets the user share that image to WeChat,
 * WeChat Moments, QQ or Qzone. initData reads a CreateNoticeResult and an optional title from the
 * launching Intent. initView then loads data.getShareUrl() through Glide and moves the
 * LoadingLayout from Loading to Success or Error; the reload listener repeats the same request.
 * Each share button builds a ShareUtils request for the same URL and uses one shared listener,
 * which hides the loading indicator on result, error or cancel. initData must run before initView,
 * because both the load and every share read data.
 */
package com.dw.resphotograph.ui.pub.notice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CreateNoticeResult;
import com.dw.resphotograph.presenter.PubNoticeSuccessCollection;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.DrawableTextView;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

public class PubNoticeSuccessActivity extends BaseMvpActivity<PubNoticeSuccessCollection.View,PubNoticeSuccessCollection.Presenter> implements PubNoticeSuccessCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.wechat)
    DrawableTextView wechat;
    @BindView(R.id.friendCicle)
    DrawableTextView friendCicle;
    @BindView(R.id.qq)
    DrawableTextView qq;
    @BindView(R.id.qqZone)
    DrawableTextView qqZone;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Result of creating the notice, taken from the serializable extra "data". Its share URL is
     * used both as the displayed cover and as the shared image.
     */
    private CreateNoticeResult data;
    /**
     * Optional text from the "title" extra. If it is missing or empty, the title bar keeps its
     * layout-defined text.
     */
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_notice_success;
    }

    @Override
    protected void initData() {
        data = (CreateNoticeResult) getIntent().getSerializableExtra("data");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        if(!TextUtils.isEmpty(title)){
            titleBar.setTitleText(title);
        }
        // Tapping reload in the Error state sets Loading and sends the same Glide request as the
        // initial load, with the same status handling. A failed cover can therefore be retried any
        // number of times.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                Glide.with(activity).load(data.getShareUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Success needs a non-null drawable. Any other outcome ends in Error, so
                        // the layout does not stay on Loading once the request finishes.
                        if(resource != null){
                            loadingLayout.setStatus(LoadingLayout.Success);
                            ivCover.setImageDrawable(resource);
                        }else {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                });
            }
        });
        // Loading is set before the request so the layout shows progress until onResourceReady
        // or onLoadFailed switches it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // A SimpleTarget receives the decoded Drawable instead of binding straight to ivCover. The
        // image is set only after the status has switched to Success.
        Glide.with(this).load(data.getShareUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource != null){
                    loadingLayout.setStatus(LoadingLayout.Success);
                    ivCover.setImageDrawable(resource);
                }else {
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the Umeng share API after the base handling, without
        // filtering requestCode. This lets share screens opened from here report back to listener.
        UMShareAPI.get(context).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * The four buttons run the same chain and differ only in the SHARE_MEDIA target: show loading,
     * create ShareUtils with the cover URL, call ready(), attach listener, then share. The loading
     * shown here is hidden only by listener's onResult, onError or onCancel.
     */
    @OnClick({R.id.wechat, R.id.friendCicle, R.id.qq, R.id.qqZone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                showLoading();
                new ShareUtils(activity)
                        .setImage(data.getShareUrl())
                        .ready()
                        .setUMShareListener(listener)
                        .share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.friendCicle:
                showLoading();
                new ShareUtils(activity)
                        .setImage(data.getShareUrl())
                        .ready()
                        .setUMShareListener(listener)
                        .share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                showLoading();
                new ShareUtils(activity)
                        .setImage(data.getShareUrl())
                        .ready()
                        .setUMShareListener(listener)
                        .share(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                showLoading();
                new ShareUtils(activity)
                        .setImage(data.getShareUrl())
                        .ready()
                        .setUMShareListener(listener)
                        .share(SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    public PubNoticeSuccessCollection.Presenter initPresenter() {
        return new PubNoticeSuccessCollection.Presenter();
    }

    /**
     * One listener instance serves all four share targets. Only onResult shows a success message
     * ("分享成功", "shared successfully"), before it hides the loading indicator. onStart does
     * nothing.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showSuccessMessage("分享成功");
            hideLoading();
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
