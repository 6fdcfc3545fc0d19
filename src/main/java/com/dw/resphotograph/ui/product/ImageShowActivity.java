/*
 * Shows one image full screen in a zoomable view, loaded with Glide either from a local file or
 * from the string in the "path" extra, depending on "isFile". A loading indicator stays up until
 * Glide answers; on failure it shows an error and leaves the screen. Tapping the image closes it,
 * and when "needDownLoad" is true a save button stores the image at path. The view callbacks
 * required by the active presenter contract are all left empty, and this screen makes no presenter
 * calls.
 */
package com.dw.resphotograph.ui.product;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.ActiveEntity;
import com.dw.resphotograph.presenter.ActiveCollection;
import com.loper7.base.utils.img.ImageLoad;
import com.luck.picture.lib.photoview.PhotoView;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

public class ImageShowActivity extends BaseMvpActivity<ActiveCollection.View, ActiveCollection.Presenter> implements ActiveCollection.View {

    @BindView(R.id.img)
    PhotoView img;
    @BindView(R.id.saveImg)
    ImageView saveImg;

    /**
     * Either a filesystem path or a string Glide loads directly, depending on isFile; the save
     * button passes the same string on.
     */
    private String path;
    private boolean isFile = false;
    private boolean needDownLoad = false;

    @Override
    protected int getContentViewId() {
        return R.layout.c_activity_image_show;
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("path");
        isFile = getIntent().getBooleanExtra("isFile", false);
        needDownLoad = getIntent().getBooleanExtra("needDownLoad", false);
    }

    @Override
    protected void initView() {
        // Shown before loading starts; every branch of both Glide callbacks below hides it again.
        showLoading("生成中...");
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture itself closes the viewer.
                backHelper.backward();
            }
        });
        // Without needDownLoad the save button is removed from layout entirely, not just hidden.
        if (needDownLoad){
            saveImg.setVisibility(View.VISIBLE);
        }else{
            saveImg.setVisibility(View.GONE);
        }
        if (isFile) {
            // Wrapping path in a File makes Glide read it from disk; with isFile false the same
            // string goes to Glide as is, such as a URL.
            Glide.with(this).load(new File(path)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    hideLoading();
                    showErrorMessage("没有找到当前图片");
                    backHelper.backward();
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        hideLoading();
                        img.setImageDrawable(resource);
                    } else {
                        hideLoading();
                        showErrorMessage("没有找到当前图片");
                        backHelper.backward();
                    }
                }
            });
        } else {
            // Same handling as the file branch; only the load source differs.
            Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    hideLoading();
                    showErrorMessage("没有找到当前图片");
                    backHelper.backward();
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        hideLoading();
                        img.setImageDrawable(resource);
                    } else {
                        hideLoading();
                        showErrorMessage("没有找到当前图片");
                        backHelper.backward();
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setListData(List<ActiveEntity> list) {

    }

    @Override
    public void loadError() {

    }

    @Override
    public void publishSuccess(int position) {

    }

    @Override
    public void delectSuccess() {

    }

    @Override
    public void setToken(String data) {

    }

    @Override
    public void setDetail(ActiveDetailBean data) {

    }

    @Override
    public void saveDescSuccess() {

    }

    @Override
    public ActiveCollection.Presenter initPresenter() {
        return new ActiveCollection.Presenter();
    }



    @OnClick(R.id.saveImg)
    public void onViewClicked() {
        // Saves from the same path string that was displayed; the button is visible only when
        // needDownLoad was true.
        ImageLoad.savePictureToast(activity, path);
    }

}
