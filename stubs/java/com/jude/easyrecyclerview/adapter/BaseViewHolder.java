// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview), written from the app's
// callers: a RecyclerView.ViewHolder that inflates its item layout and receives its row's data.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Called when the row is bound; subclasses show the data. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** This row's index in the adapter's data list (headers not counted). */
    protected int getDataPosition() {
        int pos = getAdapterPosition();
        return owner == null ? pos : pos - owner.getHeaderCount();
    }
}
