/*
 * Shows one model-card image, passed in the launching intent's "image" extra, and lets the user
 * save it to the device. initData reads the extra, and initView loads it into the rounded cover
 * view at a width of the window minus 32dp. The commit button asks for storage write permission
 * and saves that same image once the permission is granted.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.Manifest;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.RoundImageView;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ModelCardDetailsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivCover)
    RoundImageView ivCover;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    /**
     * Image reference from the "image" extra; both the cover load and the save action read it.
     */
    private String images;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_model_card_details;
    }

    @Override
    protected void initData() {
        images = getIntent().getStringExtra("image");
    }

    @Override
    protected void initView() {
        ivCover.setRadio(3);
        // The target width is the window width less 32dp converted to pixels, e.g. a 1080px window
        // at density 3 gives 1080 - 96 = 984px.
        ImageLoad.loadOverrideRound(context, DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 32.0F), ivCover, images, R.drawable.ic_default_icon);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits one Permission result for the single permission requested; the image
        // is saved only in the granted branch, so a denial saves nothing.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            ImageLoad.savePictureToast(activity, images);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        }
                    }
                });
    }
}
