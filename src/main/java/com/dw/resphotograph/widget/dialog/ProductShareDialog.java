/*
 * Shows a share sheet for one product at the bottom of the screen. The user picks a share form,
 * card (shareType 1, the default) or link (2), and then a platform. Tapping a platform dismisses
 * the sheet and passes the form and the Umeng SHARE_MEDIA value to MyClick. The card image can be
 * opened full screen through ShowImagesDialog, which uses the Activity kept by the constructor.
 * setClick must be called before a platform is tapped, because those cases call click directly.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ProductShareDialog extends Dialog {
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ll_QQ)
    LinearLayout llQQ;
    @BindView(R.id.ll_zone)
    LinearLayout llZone;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Assigned only through setClick, so it stays null until that call.
     */
    MyClick click;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.img_url)
    ImageView imgUrl;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.check_card)
    ImageView checkCard;
    @BindView(R.id.check_url)
    ImageView checkUrl;

    /**
     * Keeps its value across taps until the other form is picked, and the check icons are swapped
     * to match it.
     */
    int shareType = 1;

    /**
     * Single-item list holding the share icon, given to the image viewer that opens at index 0.
     */
    List<Object> img = new ArrayList<>();
    Activity activity;

    public ProductShareDialog(@NonNull Activity context, MProductDetailBean data) {
        super(context, R.style.MyDialogStyle);
        activity = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_product_share, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // The card preview and the full-screen viewer both use getShareIcon; the link preview
        // shows getIcon next to the description text.
        img.add(data.getShareIcon());

        ImageLoad.load(context, imgCard, data.getShareIcon());
        ImageLoad.load(context, imgUrl, data.getIcon());
        tvUrl.setText(data.getDescription());
    }

    /**
     * img_url and tv_url are routed here but have no case, so tapping them does nothing.
     */
    @OnClick({R.id.img_card, R.id.check_card, R.id.img_url, R.id.tv_url, R.id.check_url, R.id.ll_wechat, R.id.ll_circle, R.id.ll_QQ, R.id.ll_zone, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_card:
                // Opens the viewer on the only image in img; this sheet is not dismissed.
                new ShowImagesDialog<>(activity).setDatas(img).show(0);
                break;
            case R.id.ll_wechat:
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the share starts.
                dismiss();
                click.onPlat(shareType, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_circle:
                dismiss();
                click.onPlat(shareType, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_QQ:
                dismiss();
                click.onPlat(shareType, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_zone:
                dismiss();
                click.onPlat(shareType, SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // Picking a form only updates shareType and the icons; nothing is shared until a
            // platform is tapped.
            case R.id.check_card:
                shareType = 1;
                checkCard.setImageResource(R.mipmap.ic_share_sel);
                checkUrl.setImageResource(R.mipmap.ic_share_nor);
                break;
            case R.id.check_url:
                shareType = 2;
                checkCard.setImageResource(R.mipmap.ic_share_nor);
                checkUrl.setImageResource(R.mipmap.ic_share_sel);
                break;
        }
    }


    public ProductShareDialog setClick(MyClick click) {
        this.click = click;
        return this;
    }

    public interface MyClick {
        void onPlat(int shareType, SHARE_MEDIA media);
    }
}
