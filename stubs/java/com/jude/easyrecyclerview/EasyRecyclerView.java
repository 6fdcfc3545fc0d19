// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written from the app's callers: a
// RecyclerView inside a SwipeRefreshLayout, with progress, empty and error views shown in its place.
// Views are built in code; the library's layout attributes are not read.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EasyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout swipe;
    private RecyclerView recycler;
    private FrameLayout progressBox, emptyBox, errorBox;
    private boolean emptySet;

    /**
     * Only these three change events are heard here, so notifyItemChanged, notifyItemRangeChanged
     * and notifyItemMoved never re-run update(). The library's data observer also reacts to range
     * changes and moves.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        FrameLayout content = new FrameLayout(context);
        recycler = new RecyclerView(context);
        recycler.setClipToPadding(false);
        content.addView(recycler, match());
        progressBox = box(content, new ProgressBar(context));
        // In this stub the empty and error boxes start out holding fixed texts. The library's
        // boxes hold nothing until a layout attribute or setEmptyView/setErrorView gives them a
        // view.
        emptyBox = box(content, tip(context, "暂无数据"));
        errorBox = box(content, tip(context, "加载失败"));
        swipe.addView(content, match());
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recycler.getVisibility() == VISIBLE && recycler.canScrollVertically(-1);
            }
        });
        addView(swipe, match());
    }

    private static LayoutParams match() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static TextView tip(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    private static FrameLayout box(FrameLayout parent, View inner) {
        FrameLayout box = new FrameLayout(parent.getContext());
        box.addView(inner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        box.setVisibility(GONE);
        parent.addView(box, match());
        return box;
    }

    /** After the adapter's data changes: rows are shown, or the empty view when there are none. */
    private void update() {
        swipe.setRefreshing(false);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // getItemCount() also counts header and footer rows, so a RecyclerArrayAdapter with a
        // header and no data keeps the list shown. The library counts that adapter's data rows
        // through getCount() instead.
        if (adapter != null && adapter.getItemCount() == 0 && emptySet) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipe;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recycler.setItemAnimator(animator);
    }

    /** The padding goes to the list, which scrolls under it. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (recycler == null) {
            super.setPadding(left, top, right, bottom);
        } else {
            recycler.setPadding(left, top, right, bottom);
        }
    }

    // ---- refresh ----

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        swipe.setColorSchemeColors(colors);
    }

    public void setRefreshingColorResources(int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        swipe.setColorSchemeColors(colors);
    }

    // ---- states ----

    public void setEmptyView(View view) {
        emptyBox.removeAllViews();
        emptyBox.addView(view, match());
        emptySet = true;
    }

    private void only(View shown) {
        recycler.setVisibility(shown == recycler ? VISIBLE : INVISIBLE);
        progressBox.setVisibility(shown == progressBox ? VISIBLE : GONE);
        emptyBox.setVisibility(shown == emptyBox ? VISIBLE : GONE);
        errorBox.setVisibility(shown == errorBox ? VISIBLE : GONE);
    }

    public void showRecycler() {
        only(recycler);
    }

    public void showProgress() {
        only(progressBox);
    }

    public void showEmpty() {
        only(emptyBox);
    }

    public void showError() {
        only(errorBox);
    }
}
