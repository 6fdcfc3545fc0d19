/*
 * Shows the outcome of publishing a work and offers follow-up actions. It reads a
 * PubWorksResultBean from the "data" extra and displays its cover image and the points earned. The
 * buttons can save the cover to the gallery after a storage permission request, or share it
 * through ShareUtils to one of four targets. Another button opens TemplateSelectActivity with the
 * work id. A successful share is reported to the presenter via worksShare. onActivityResult
 * forwards results to UMShareAPI so the sharing SDK receives replies from the apps it launched.
 */
package com.dw.resphotograph.ui.pub.works;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PubWorksResultBean;
import com.dw.resphotograph.presenter.PublicWorksSuccessActivityCollection;
import com.dw.resphotograph.ui.pub.album.TemplateSelectActivity;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.DrawableTextView;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

public class PublicWorksSuccessActivity extends BaseMvpActivity<PublicWorksSuccessActivityCollection.View, PublicWorksSuccessActivityCollection.Presenter>
        implements PublicWorksSuccessActivityCollection.View {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.wechat)
    DrawableTextView wechat;
    @BindView(R.id.friendCicle)
    DrawableTextView friendCicle;
    @BindView(R.id.qq)
    DrawableTextView qq;
    @BindView(R.id.qqZone)
    DrawableTextView qqZone;
    @BindView(R.id.btnMarkCard)
    HButton btnMarkCard;
    @BindView(R.id.btnSave)
    HButton btnSave;
    private PubWorksResultBean data;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_works_success;
    }

    @Override
    protected void initData() {
        // initView dereferences data without a check, so the starting Intent must carry a
        // PubWorksResultBean under "data".
        data = (PubWorksResultBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        btnSave.setEnabled(true);
        btnSave.setText("保存");
        ImageLoad.load(activity, ivCover, data.getShareIcon(), R.drawable.ic_default_icon);
        // The integral value is concatenated into the HTML, so a value of 5 appears as the number
        // inside the coloured span.
        tvScore.setText(Html.fromHtml("<font>发布成功&nbsp;&nbsp;<span color='#5DA3F8'>获得" + data.getIntegral() + "积分</span></font>"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public PublicWorksSuccessActivityCollection.Presenter initPresenter() {
        return new PublicWorksSuccessActivityCollection.Presenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK after the base class has handled it; this is how
        // share callbacks reach listener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btnSave, R.id.wechat, R.id.friendCicle, R.id.qq, R.id.qqZone, R.id.btnMarkCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // requestEach emits once per permission, so the picture is saved only on the
                // emission for the write permission.
                new RxPermissions(activity)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                // A denied write permission leaves the picture unsaved and shows
                                // no message.
                                if (permission.granted && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
                                    ImageLoad.savePicture(activity, data.getShareIcon());
                                    showSuccessMessage("图片已保存至相册");
                                } else if (permission.shouldShowRequestPermissionRationale) {

                                }
                            }
                        });
                break;
            case R.id.wechat:
                // The loading indicator is closed by listener on result, error or cancel. onStart
                // does not close it.
                showLoading();
                new ShareUtils(activity).setImage(data.getShareIcon()).ready().setUMShareListener(listener).share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.friendCicle:
                showLoading();
                new ShareUtils(activity).setImage(data.getShareIcon()).ready().setUMShareListener(listener).share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                showLoading();
                new ShareUtils(activity).setImage(data.getShareIcon()).ready().setUMShareListener(listener).share(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                showLoading();
                new ShareUtils(activity).setImage(data.getShareIcon()).ready().setUMShareListener(listener).share(SHARE_MEDIA.QZONE);
                break;
            case R.id.btnMarkCard:
                // Starts template selection with this work's id, then leaves this screen through
                // backward().
                backHelper
                        .newIntent()
                        .setCls(TemplateSelectActivity.class)
                        .addParams("id", data.getId())
                        .forward();
                backHelper.backward();
                break;
        }
    }

    UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideLoading();
            btnSave.setText("保存");
            btnSave.setEnabled(true);
            // The share is reported to the presenter only on success, using the published work's
            // id. Errors and cancels just hide the loading indicator.
            presenter.worksShare(data.getId());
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
