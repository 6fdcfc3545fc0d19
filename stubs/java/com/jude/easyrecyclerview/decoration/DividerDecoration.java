// Stand-in for EasyRecyclerView's DividerDecoration (com.jude.easyrecyclerview), written from the app's
// callers: draws a coloured line of the given height (inset left/right) after each row of a list.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /**
     * Header and footer rows are the only ones this stub can leave out, so every data row, the
     * last one too, gets a divider. The library's version also has setDrawLastItem for dropping
     * the divider after the last row.
     */
    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /** Whether the row at adapter position {@code position} gets a divider. */
    private boolean divides(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (drawHeaderFooter || !(adapter instanceof RecyclerArrayAdapter)) {
            return true;
        }
        RecyclerArrayAdapter a = (RecyclerArrayAdapter) adapter;
        int data = position - a.getHeaderCount();
        return data >= 0 && data < a.getCount();
    }

    private boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager m = parent.getLayoutManager();
        return !(m instanceof LinearLayoutManager)
                || ((LinearLayoutManager) m).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!divides(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (vertical(parent)) {
            outRect.bottom = height;
        } else {
            outRect.right = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!divides(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (vertical) {
                int top = child.getBottom();
                c.drawRect(child.getLeft() + paddingLeft, top, child.getRight() - paddingRight, top + height, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, child.getTop() + paddingLeft, left + height, child.getBottom() - paddingRight, paint);
            }
        }
    }
}
