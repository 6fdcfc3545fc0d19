/*
 * Lays out a template card: once the view has a width, it resizes itself to the template's aspect
 * and adds one bordered frame per config cell, each holding a cropped image view. Cell coordinates
 * sit on a 0–100 grid scaled to the view's width and height, and the image for cell i comes from
 * the i-th entry of the optional image list. drawTemplate defers to drawCard through post so the
 * width is measured first.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ModelCardDetailBean;
import com.dw.resphotograph.bean.TemplateEntity;
import com.dw.resphotograph.bean.UpImgBean;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字名片的view
 */
public class ModelCardView extends RelativeLayout {
    private Context context;

    public ModelCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private List<FrameLayout> frameLayoutList;

    private int selectIndex = -1;

    /**
     * Posting to the view's message queue runs drawCard after layout, when getWidth no longer
     * returns 0 for a freshly inflated view.
     */
    public void drawTemplate(TemplateEntity data, List<ModelCardDetailBean.TempImageEntity> temp_image) {
        post(new Runnable() {
            @Override
            public void run() {
                drawCard(data,temp_image);
            }
        });
    }

    public void drawCard(TemplateEntity data, List<ModelCardDetailBean.TempImageEntity> temp_image){
        float templateWidth = getWidth();
        float wSpac = templateWidth / 100f;
        // One vertical grid unit is the width unit divided by getSize, cut to a whole pixel; for
        // example a width of 1080 gives wSpac 10.8, and a size of 0.75 gives 14.4, truncated to
        // 14.
        float hSpac = (int) (wSpac / data.getSize());

        // The cast requires a LinearLayout parent. The view becomes 100 units each way, so the
        // example above gives 1080 by 1400.
        LinearLayout.LayoutParams pLp = (LinearLayout.LayoutParams) getLayoutParams();
        pLp.width = (int) (wSpac * 100);
        pLp.height = (int) (hSpac * 100);
        setLayoutParams(pLp);

        int size = (int) (data.getSize() * templateWidth);

        frameLayoutList = new ArrayList<>();


        List<TemplateEntity.ConfigEntity> config = data.getConfig();

        for (int index = 0; index < config.size(); index++) {
            TemplateEntity.ConfigEntity entity = config.get(index);
            FrameLayout fl = new FrameLayout(context);
            LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            float width = (entity.getTX() - entity.getX()) * wSpac;
            float height = (entity.getTY() - entity.getY()) * hSpac;

            float x = entity.getX() * wSpac;
            float y = entity.getY() * hSpac;

            // Cells not touching the left or top edge lose one unit of size and move one unit
            // inward, which leaves a one-unit gap between neighbours: X 50 to TX 100 at wSpac 10.8
            // gives a width of 529 starting at 550.8.
            if (x != 0) {
                width -= wSpac;
            }
            lp.width = (int) width;

            if (y != 0) {
                height -= hSpac;
            }
            lp.height = (int) height;

            fl.setLayoutParams(lp);

            if (x != 0) {
                x += wSpac;
            }
            fl.setX(x);

            if (y != 0) {
                y += hSpac;
            }
            fl.setY(y);

            fl.setBackgroundResource(R.drawable.shape_bg_template);

            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            ImageView iv = new ImageView(context);
            iv.setLayoutParams(lp2);
            iv.setId(R.id.iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Images pair with cells by index; cells past the end of the list, or all cells when
            // it is null, keep only the frame background.
            if (temp_image != null && temp_image.size() > index){
                UpImgBean bean = new UpImgBean();
                bean.setName(temp_image.get(index).getName());
                bean.setShowUrl(temp_image.get(index).getUrl());

                ImageLoad.loadRound(context,iv,bean.getShowUrl(),R.drawable.ic_default_empty);
            }

            fl.addView(iv);
            // Children from earlier calls are not removed here, so each call adds a further set of
            // frames.
            addView(fl);
            frameLayoutList.add(fl);
        }
    }
  }
