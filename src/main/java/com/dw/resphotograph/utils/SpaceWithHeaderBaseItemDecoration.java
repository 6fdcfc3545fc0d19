/*
 * Spaces items like SpaceBaseItemDecoration, but with one more leading slot. The first three
 * 1-based positions get the full space on top. Every other side, and all sides of later items, get
 * half of space minus DisplayUtil.dip2px(context, 4). Odd and even positions get the same offsets
 * in both ranges.
 */
package com.dw.resphotograph.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loper7.base.utils.DisplayUtil;

public class SpaceWithHeaderBaseItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Context context;

    public SpaceWithHeaderBaseItemDecoration(Context context, int space) {
        this.space = space;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        parent.getLayoutManager();
        // getChildLayoutPosition returns RecyclerView.NO_POSITION (-1) for a view that has not
        // been laid out yet, and adding 1 turns that into 0 here.
        int position = parent.getChildLayoutPosition(view) + 1;
        switch (position) {
            // For the 0 case no offsets are set by this decoration.
            case 0:

                break;
            default:
                // A threshold of 3 rather than the 2 in SpaceBaseItemDecoration gives layout
                // positions 0, 1 and 2 the full top space.
                if (position > 3) {
                    if (position % 2 == 1) {
                        // With space 28 and dip2px(context, 4) returning 8, each side is (28 - 8)
                        // / 2 = 10 pixels.
                        outRect.top = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    } else if (position % 2 == 0) {
                        outRect.top = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    }
                } else {
                    if (position % 2 == 0) {
                        outRect.top = space;
                        outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    } else if (position % 2 == 1) {
                        outRect.top = space;
                        outRect.left = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.right = (space - DisplayUtil.dip2px(context, 4)) / 2;
                        outRect.bottom = (space - DisplayUtil.dip2px(context, 4)) / 2;
                    }
                }
                break;
        }

    }
}
