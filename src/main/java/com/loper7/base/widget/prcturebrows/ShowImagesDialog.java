/*
 * Full-screen dialog that pages through a list of images. setDatas builds one page per item,
 * starts each image loading behind a spinner and keeps a "current / total" label in step with the
 * selected page. show(index) opens the dialog on a chosen page, and tapping any image closes it.
 * The window is sized to the display metrics taken from the hosting Activity.
 */
package com.loper7.base.widget.prcturebrows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.loper7.base.R;
import com.loper7.base.adapter.ShowImagesAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.dialog.SpinView;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item of type T is handed unchanged to ImageLoad.load as that page's image source.
 */
public class ShowImagesDialog<T> extends Dialog {
    private Context mContext;
    private View mView;
    private List<View>mViews;
    private ShowImagesViewPager mViewPager;
    private TextView mIndexText;
    private ShowImagesAdapter mAdapter;
    public ShowImagesDialog(@NonNull Context context) {
        super(context, R.style.transparentBgDialog);
        mContext = context;
        mViews = new ArrayList<>();
        initView();
    }
    /**
     * This runs from the constructor, so the pager and label exist before setDatas is called.
     * Pages are spaced 10 dp apart.
     */
    private void initView(){
        mView = View.inflate(mContext, R.layout.dialog_images_brower, null);
        mViewPager = mView.findViewById(R.id.vp_images);
        mIndexText = mView.findViewById(R.id.tv_image_index);
        mViewPager.setPageMargin(DisplayUtil.dip2px(getContext(), 10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was inflated in the constructor, so setDatas can fill it before the dialog is
        // first shown.
        setContentView(mView);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.height = getWindowDisplayMetrics().heightPixels;
        wl.width = getWindowDisplayMetrics().widthPixels;
        wl.gravity = Gravity.CENTER;
        // Width and height are the full display size in pixels, and FLAG_FULLSCREEN hides the
        // status bar while the dialog shows.
        wl.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(wl);
    }
    public ShowImagesDialog setDatas(@NonNull List<T> mDatas){
        // Old pages are always dropped. With a null or empty list nothing else happens, so the
        // adapter and label keep their earlier state.
        mViews.clear();
        if (null != mDatas && mDatas.size() > 0){
            for (int i= 0;i<mDatas.size();i++){
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_images_item, null);
                PhotoView photoView = view.findViewById(R.id.photoView);
                SpinView spinView = view.findViewById(R.id.spinView);
                ImageLoad.load(getContext(), photoView, mDatas.get(i), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure the spinner stays visible. Returning false in both callbacks
                        // leaves the image target to handle the result as usual.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        spinView.setVisibility(View.GONE);
                        return false;
                    }
                });
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                mViews.add(view);
            }
            // A new adapter is built on every call, over the same mViews list that was just
            // refilled.
            mAdapter = new ShowImagesAdapter(mViews);
            mViewPager.setAdapter(mAdapter);
            // The label is 1-based: with 5 items it starts at "1 / 5", and selecting position 2
            // shows "3 / 5".
            mIndexText.setText("1 / "+mDatas.size());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    mIndexText.setText((position + 1)+" / "+mDatas.size());
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return this;
    }
    public void show(int index) {
        super.show();
        // The index is applied only when it is below the page count, and the jump is made without
        // animation so the chosen image shows at once.
        if (mViewPager != null && index < mViews.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }
    public DisplayMetrics getWindowDisplayMetrics() {
        // mContext must be an Activity, since the cast below throws ClassCastException for any
        // other Context when onCreate first sizes the window.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
