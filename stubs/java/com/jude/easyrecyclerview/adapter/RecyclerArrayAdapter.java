// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview), written from the
// app's callers: a RecyclerView adapter over a data list with header and footer views, item clicks and
// a load-more footer (more / no-more / error) that asks its listener for the next page when it shows.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** Asked for the next page when the load-more footer comes into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_MORE = -1000;
    private static int nextItemViewType = -2000;

    private static final int STATE_NONE = 0, STATE_MORE = 1, STATE_LOADING = 2, STATE_NO_MORE = 3,
            STATE_ERROR = 4;

    protected List<T> mObjects;
    private Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private OnLoadMoreListener loadMoreListener;
    private View moreView, noMoreView, errorView;
    private int moreState = STATE_NONE;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at data position {@code position}. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data ----

    public void add(T object) {
        mObjects.add(object);
        // Every data change in this stub calls notifyDataSetChanged, whereas the library reports
        // adds and removals with notifyItemInserted, notifyItemRangeInserted or notifyItemRemoved,
        // so observers and item animations here see a full refresh instead of ranged changes.
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        dataAdded(collection == null ? 0 : collection.size());
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        if (moreState == STATE_LOADING) {
            moreState = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void swap(int from, int to) {
        Collections.swap(mObjects, from, to);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data rows (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    private void dataAdded(int added) {
        if (moreState == STATE_LOADING) {
            moreState = added == 0 ? STATE_NO_MORE : STATE_MORE;
        }
        notifyDataSetChanged();
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        headerTypes.add(nextItemViewType--);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        footerTypes.add(nextItemViewType--);
        notifyDataSetChanged();
    }

    public void removeFooter(ItemView view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            footerTypes.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooter() {
        footers.clear();
        footerTypes.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- load more ----

    /** Shows {@code view} after the rows and calls {@code listener} whenever it comes into view. */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        loadMoreListener = listener;
        if (moreState != STATE_LOADING) {
            moreState = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void setNoMore(View view) {
        noMoreView = view;
        notifyDataSetChanged();
    }

    public void setError(View view) {
        errorView = view;
        notifyDataSetChanged();
    }

    /** No further pages: shows the no-more view (if any) and stops asking. */
    public void stopMore() {
        moreState = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    /** Loading the next page failed: shows the error view; a click on it asks again. */
    public void pauseMore() {
        moreState = STATE_ERROR;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        moreState = loadMoreListener == null ? STATE_NONE : STATE_MORE;
        notifyDataSetChanged();
    }

    private boolean hasMoreFooter() {
        if (loadMoreListener == null || mObjects.isEmpty()) {
            return false;
        }
        switch (moreState) {
            case STATE_MORE:
            case STATE_LOADING:
                return true;
            case STATE_NO_MORE:
                return noMoreView != null;
            case STATE_ERROR:
                return errorView != null;
            default:
                return false;
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ---- grid support ----

    /** Lets headers, footers and the load-more row span the full width of a grid. */
    public void setLoadMoreViewSpanSizeLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int data = position - headers.size();
                    return data >= 0 && data < mObjects.size() ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasMoreFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headerTypes.get(position);
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            return getViewType(position);
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            return footerTypes.get(position);
        }
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return fullSpan(parent, box);
        }
        int i = headerTypes.indexOf(viewType);
        if (i >= 0) {
            return fullSpan(parent, headers.get(i).onCreateView(parent));
        }
        i = footerTypes.indexOf(viewType);
        if (i >= 0) {
            return fullSpan(parent, footers.get(i).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.owner = this;
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPos = position - headers.size();
        if (dataPos < mObjects.size()) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(holder.getDataPosition());
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return itemLongClickListener.onItemLongClick(holder.getDataPosition());
                    }
                });
            }
            holder.setData(mObjects.get(dataPos));
            return;
        }
        int footerPos = dataPos - mObjects.size();
        if (footerPos < footers.size()) {
            footers.get(footerPos).onBindView(holder.itemView);
            return;
        }
        bindMoreFooter((FrameLayout) holder.itemView);
    }

    private void bindMoreFooter(FrameLayout box) {
        View show;
        if (moreState == STATE_NO_MORE) {
            show = noMoreView;
        } else if (moreState == STATE_ERROR) {
            show = errorView;
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resumeMore();
                }
            });
        } else {
            if (moreView == null) {
                moreView = new ProgressBar(mContext);
                moreView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            show = moreView;
        }
        if (show != null && (box.getChildCount() != 1 || box.getChildAt(0) != show)) {
            box.removeAllViews();
            ViewParent parent = show.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(show);
            }
            box.addView(show);
        }
        if (moreState == STATE_MORE) {
            moreState = STATE_LOADING;
            // Asked after the current layout pass: the listener may change this adapter.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (moreState == STATE_LOADING && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    /** A header, footer or load-more row fills the whole width of a staggered grid. */
    private BaseViewHolder fullSpan(ViewGroup parent, View view) {
        if (parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams full = lp == null
                    ? new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new StaggeredGridLayoutManager.LayoutParams(lp);
            full.setFullSpan(true);
            view.setLayoutParams(full);
        }
        return new PlainHolder(view);
    }

    private static class PlainHolder extends BaseViewHolder<Object> {
        PlainHolder(View view) {
            super(view);
        }
    }
}
