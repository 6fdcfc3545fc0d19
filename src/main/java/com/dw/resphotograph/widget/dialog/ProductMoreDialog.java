/*
 * Builds a full-width action sheet anchored at the bottom for one product. It has a horizontal
 * icon row whose buttons depend on the product's flags, and up to three moderator rows shown only
 * to group or category managers. The icon buttons go to ProductMoreAdapter together with the
 * MoreClick and this dialog. The moderator rows are handled here: each dismisses the sheet, then
 * reports 7, 8 or 9 through MoreClick.onSelect.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ProductMoreAdapter;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.dw.resphotograph.bean.ProductButtonBean;
import com.loper7.base.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductMoreDialog extends Dialog {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_jinghua)
    LinearLayout llJinghua;
    @BindView(R.id.tv_jinghua)
    TextView tvJinghua;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    
    /**
     * Receives the action codes; onViewClicked calls it without checking, so it must be non-null.
     */
    MoreClick click;
    
    public interface MoreClick {
        void onSelect(int type);
    }

    int position;


    public ProductMoreDialog(@NonNull Context context, MProductDetailBean info, MoreClick click) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_product_more, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        this.click = click;

        // Button order is collect (1), long image (2), then either home top (3), section top (4)
        // and delete (5) for the user's own product, or report (6) for another user's product not
        // yet reported. The list therefore holds 2, 3 or 5 entries.
        List<ProductButtonBean> list = new ArrayList<>();
        // The collect button keeps code 1 in both states; only its icon and label show whether the
        // product is already collected.
        if (info.isIsCollect()) {
            list.add(new ProductButtonBean(R.mipmap.ic_produtc_collect_sel, "取消收藏", 1));
        } else {
            list.add(new ProductButtonBean(R.mipmap.ic_produtc_collect_nor, "收藏", 1));
        }

        list.add(new ProductButtonBean(R.mipmap.ic_produtc_pics, "生成长图", 2));

        if (info.isIsSelf()) {
            list.add(new ProductButtonBean(R.mipmap.ic_produtc_home_top, "首页置顶", 3));
            list.add(new ProductButtonBean(R.mipmap.ic_produtc_area_top, "板块置顶", 4));
            list.add(new ProductButtonBean(R.mipmap.ic_produtc_delete, "删除", 5));
        } else {
            if (!info.isIsReport())
                list.add(new ProductButtonBean(R.mipmap.ic_produtc_report, "举报", 6));

        }

        gridView.setAdapter(new ProductMoreAdapter(context, list, click, this));
        // Must run after setAdapter, because changeGridView sizes the grid from the adapter's item
        // count.
        changeGridView(gridView);

        // All three moderator rows start hidden, and the manager checks below reveal them;
        // llBottom is not hidden here, only made visible.
        llTop.setVisibility(View.GONE);
        llJinghua.setVisibility(View.GONE);
        llSuggest.setVisibility(View.GONE);

        // Group managers get the pin and essence rows, and each label reads set or cancel
        // according to the product's current group flags.
        if (info.isIsGroupManager()) {//社区管理员
            llTop.setVisibility(View.VISIBLE);
            llJinghua.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (info.isIsGroupTop())
                tvTop.setText("取消置顶");
            else
                tvTop.setText("设为置顶");

            if (info.isIsGroupCream())
                tvJinghua.setText("取消精华");
            else
                tvJinghua.setText("设为精华");
        }

        // Category managers get the essence and recommend rows. Because this block runs after the
        // group block, a user with both roles sees the essence label set by the category flag.
        if (info.isIsCategoryManager()) {//版块管理者
            llJinghua.setVisibility(View.VISIBLE);
            llSuggest.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (info.isIsCategoryCream())
                tvJinghua.setText("取消精华");
            else
                tvJinghua.setText("设为精华");

            if (info.isIsCategoryRecommend())
                tvSuggest.setText("取消推荐");
            else
                tvSuggest.setText("设为推荐");
        }

    }

    @OnClick({R.id.ll_top,R.id.ll_jinghua, R.id.ll_suggest, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each moderator row dismisses first and then reports only which row was tapped (7 pin, 8
        // essence, 9 recommend), without a set or cancel direction; cancel only dismisses.
        switch (view.getId()) {
            case R.id.ll_top:
                dismiss();
                click.onSelect(7);
                break;
            case R.id.ll_jinghua:
                dismiss();
                click.onSelect(8);
                break;
            case R.id.ll_suggest:
                dismiss();
                click.onSelect(9);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Lays the grid out as a single row with one column per item, each column 45 dp wide with 37
     * dp spacing, and gives the grid a fixed width so no stretching is needed. Example: if dip2px
     * returns 90 and 74 and there are 3 items, wh = (90 - 1 + 74) * 3 = 489 px.
     */
    private void changeGridView(GridView gridView) {
        int width = DisplayUtil.dip2px(getContext(), 45);
        int padding = DisplayUtil.dip2px(getContext(), 37);
        // Allows one spacing per item, which is one more than the gaps between columns, less 1 px
        // per item.
        int wh = (width - 1 + padding) * gridView.getAdapter().getCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(width);
        gridView.setHorizontalSpacing(padding);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(gridView.getAdapter().getCount());
    }
}
