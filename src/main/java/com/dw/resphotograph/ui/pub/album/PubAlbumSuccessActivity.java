/*
 * Shows a published card's image with four share buttons and a save button. The save button stays
 * disabled until a share succeeds. Each share shows a loading state that the shared listener
 * hides. The share SDK only reports back after onActivityResult passes the result to UMShareAPI.
 * Both the title bar's back and the hardware back key go the same way: to MyWorksCardActivity when
 * optionType is 0, then this screen finishes.
 */
package com.dw.resphotograph.ui.pub.album;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PubCardResultBean;
import com.dw.resphotograph.presenter.PublicWorksSuccessActivityCollection;
import com.dw.resphotograph.ui.mine.workscard.MyWorksCardActivity;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.DrawableTextView;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

public class PubAlbumSuccessActivity extends BaseMvpActivity<PublicWorksSuccessActivityCollection.View, PublicWorksSuccessActivityCollection.Presenter> implements PublicWorksSuccessActivityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnSave)
    HButton btnSave;
    @BindView(R.id.wechat)
    DrawableTextView wechat;
    @BindView(R.id.friendCicle)
    DrawableTextView friendCicle;
    @BindView(R.id.qq)
    DrawableTextView qq;
    @BindView(R.id.qqZone)
    DrawableTextView qqZone;

    private PubCardResultBean data;

    private int optionType = 0;//列表进来则不需要跳转

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_album_success;
    }

    @Override
    protected void initData() {
        optionType = getIntent().getIntExtra("optionType", 0);
        // The "data" extra must be present, since initListener and every button read its image.
        data = (PubCardResultBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        // Saving is unlocked only in the share listener's onResult.
        btnSave.setEnabled(false);
    }

    @Override
    protected void initListener() {
        ImageLoad.load(activity, ivCover, data.getImage(), R.drawable.ic_default_empty);
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                if (optionType == 0) {
                    backHelper.forward(MyWorksCardActivity.class);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the share SDK cannot deliver results to listener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The single callback for all four share targets. Only a successful share enables saving;
     * errors and cancels just hide the loading state.
     */
    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showSuccessMessage("分享成功");
            btnSave.setEnabled(true);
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

    @OnClick({R.id.wechat, R.id.friendCicle, R.id.qq, R.id.qqZone,R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                // The loading state is hidden again by one of the listener's result callbacks.
                super.showLoading();
                new ShareUtils(activity).setImage(data.getImage()).ready().setUMShareListener(listener).share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.friendCicle:
                super.showLoading();
                new ShareUtils(activity).setImage(data.getImage()).ready().setUMShareListener(listener).share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                super.showLoading();
                new ShareUtils(activity).setImage(data.getImage()).ready().setUMShareListener(listener).share(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                super.showLoading();
                new ShareUtils(activity).setImage(data.getImage()).ready().setUMShareListener(listener).share(SHARE_MEDIA.QZONE);
                break;
            case R.id.btnSave:
                RxPermissions rxPermissions = new RxPermissions(activity);
                // requestEach emits once per permission, so the picture is saved only on the
                // write permission's result.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                // A denied write permission, whether or not it can be asked again,
                                // leads to no action in the branches below.
                                if (permission.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                    ImageLoad.savePicture(activity, data.getImage());
                                    showSuccessMessage("图片已保存至相册");
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                }
                            }
                        });
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of through super, so it follows the same path as the title
        // bar. False is returned for every key, and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (optionType == 0) {
                backHelper.forward(MyWorksCardActivity.class);
            }
            finish();
        }
        return false;
    }

    @Override
    public PublicWorksSuccessActivityCollection.Presenter initPresenter() {
        return new PublicWorksSuccessActivityCollection.Presenter();
    }
}
