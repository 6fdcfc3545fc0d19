/*
 * Gives RecyclerView items spacing derived from a pixel space value. Items at 1-based positions 1
 * and 2 get the full space on top. Every other side, and all sides of later items, get half of
 * space minus DisplayUtil.dip2px(context, 4). The odd and even branches set the same values.
 */
package com.dw.resphotograph.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loper7.base.utils.DisplayUtil;

public class SpaceBaseItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Context context;

    public SpaceBaseItemDecoration(Context context, int space) {
        this.space = space;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        parent.getLayoutManager();
        // Adding 1 makes positions 1-based: layout position 0 becomes 1, so the first two items (1
        // and 2) take the else branch.
        int position = parent.getChildLayoutPosition(view) + 1;
        if (position > 2) {
            if (position % 2 == 1) {
                // If space is 28 and dip2px(context, 4) returns 8, each side is (28 - 8) / 2 = 10;
                // integer division drops any odd remainder.
                outRect.top = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
            } else if (position % 2 == 0) {
                outRect.top = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.bottom = (space - DisplayUtil .dip2px(context, 4)) / 2;
            }
        } else {
            if (position % 2 == 1) {
                // The full space on top sets the first row further from the top edge than the gaps
                // between later rows.
                outRect.top = space;
                outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
            } else if (position % 2 == 0) {
                outRect.top = space;
                outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
            }
        }
    }
}
