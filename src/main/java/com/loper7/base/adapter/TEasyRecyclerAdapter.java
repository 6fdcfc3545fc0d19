package com.loper7.base.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The plain RecyclerArrayAdapter for lists that are edited in place (add, remove, and swap while
 * dragging; the caller tells the view of a move itself) and have no load-more footer.
 */
public abstract class TEasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {

    public TEasyRecyclerAdapter(Context context) {
        super(context);
    }
}
