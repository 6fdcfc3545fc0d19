/*
 * Shows the user's promotion QR code and lets them share or copy the promotion link. initView asks
 * the presenter for data, and the presenter answers through setPromotionInfo, which stores the
 * bean and loads the QR image. Every save, share and copy action first checks promoteBean, so taps
 * before the data arrives do nothing. The title bar menu opens PromoteDetailsActivity for the
 * detailed records.
 */
package com.dw.resphotograph.ui.mine.promote;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PromoteBean;
import com.dw.resphotograph.presenter.PromoteCollection;
import com.dw.resphotograph.utils.ScreenshotsUtils;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PromoteActivity extends BaseMvpActivity<PromoteCollection.View, PromoteCollection.Presenter> implements PromoteCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.linear_ewm)
    LinearLayout linearEwm;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_share_wechat)
    TextView btnShareWechat;
    @BindView(R.id.btn_share_circle)
    TextView btnShareCircle;
    @BindView(R.id.btn_share_copy_url)
    TextView btnShareCopyUrl;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Set only by setPromotionInfo. It stays null until the presenter delivers data, which is why
     * every action below tests it first.
     */
    private PromoteBean promoteBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_promote;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Fired during view setup; the result arrives later through setPromotionInfo, not as a
        // return value.
        presenter.getData();
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(PromoteDetailsActivity.class);
            }
        });
        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only asks for confirmation; saving happens in the dialog's confirm
                // callback.
                HSelector.choose(context, "是否将此二维码保存至相册？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        if (promoteBean != null) {
                            // The description is hidden while the QR container is turned into a
                            // bitmap and saved, then shown again. INVISIBLE rather than GONE keeps
                            // the container's layout size unchanged during the capture.
                            tvDesc.setVisibility(View.INVISIBLE);
                            ImageLoad.saveImageToGallery(context, ScreenshotsUtils.convertViewToBitmap(activity, linearEwm));
                            showMessage("图片已保存至相册");
                            tvDesc.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * All three buttons need promoteBean; while it is null a tap has no effect.
     */
    @OnClick({R.id.btn_share_wechat, R.id.btn_share_circle, R.id.btn_share_copy_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share_wechat:
                // Builds a web share from the bean's url, icon, title and description and sends it
                // to WeChat. All four listener callbacks are empty, so the screen shows nothing on
                // success, error or cancel.
                if (promoteBean != null)
                    ShareUtils.getInstance(activity)
                            .setWeb(promoteBean.getUrl())
                            .setThumb(promoteBean.getShare_icon())
                            .setTitle(promoteBean.getShare_title())
                            .setDescription(promoteBean.getShare_description())
                            .ready().setUMShareListener(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                            .share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_share_circle:
                // The same share as the WeChat button, but the target is WEIXIN_CIRCLE (Moments).
                if (promoteBean != null)
                    ShareUtils.getInstance(activity).setWeb(promoteBean.getUrl())
                            .setThumb(promoteBean.getShare_icon())
                            .setTitle(promoteBean.getShare_title())
                            .setDescription(promoteBean.getShare_description())
                            .ready().setUMShareListener(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                            .share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_share_copy_url:
                // The link is passed in, but clipboardText also reads the bean's description, so
                // this null check covers both.
                if (promoteBean != null)
                    clipboardText(promoteBean.getUrl());
                break;
        }
    }


    @Override
    public PromoteCollection.Presenter initPresenter() {
        return new PromoteCollection.Presenter();
    }

    @Override
    public void setPromotionInfo(PromoteBean data) {
        // Stored before the image is requested so the actions work as soon as this returns. data
        // must be non-null, because getEwm is called on it directly.
        this.promoteBean = data;
        ImageLoad.load(context, ivImage, data.getEwm());
    }


    /**
     * 剪切板
     */
    private void clipboardText(String content) {
        // Writes plain text made of the share description, a newline, a fixed join prompt and the
        // link. For description "D" and link "U" the clipboard holds "D", then a new line, then
        // the prompt followed by "U". It reads promoteBean directly, so callers must have checked
        // it is non-null.
        ClipboardManager c = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        c.setText(promoteBean.getShare_description() + "\n打开链接立即加入：" + content);
        showSuccessMessage("已复制到粘贴板");
    }

}
