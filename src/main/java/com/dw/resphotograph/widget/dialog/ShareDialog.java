/*
 * Reuses the product share layout as a general share sheet at the bottom of the screen. It hides
 * the ll0 block and the vLine divider and reports the chosen share form (1 card by default, 2
 * link) with the tapped Umeng platform to MyClick. It takes no product data and sets no preview
 * content. setClick must come before any platform tap, because those cases call click directly.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {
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
    @BindView(R.id.ll0)
    LinearLayout ll0;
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
    @BindView(R.id.vLine)
    TextView vLine;

    /**
     * Assigned only by setClick, which returns this so the call can be chained.
     */
    MyClick click;
    /**
     * The current share form: check_card sets it to 1 and check_url sets it to 2, and it is read
     * when a platform is tapped.
     */
    int shareType = 1;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_product_share, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // ll0 and vLine are hidden here, and nothing in the class shows them again.
        vLine.setVisibility(View.GONE);
        ll0.setVisibility(View.GONE);
    }

    /**
     * img_card, img_url and tv_url are routed here but have no case, so clicks on them are
     * ignored.
     */
    @OnClick({R.id.img_card, R.id.check_card, R.id.img_url, R.id.tv_url, R.id.check_url, R.id.ll_wechat, R.id.ll_circle, R.id.ll_QQ, R.id.ll_zone, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // Dismisses first and then reports, in the same order as the other platform cases.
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


    public ShareDialog setClick(MyClick click) {
        this.click = click;
        return this;
    }

    public interface MyClick {
        void onPlat(int shareType, SHARE_MEDIA media);
    }
}
