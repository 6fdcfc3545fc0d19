/*
 * Supplies the points balance header row for the list adapter and keeps it current. The balance is
 * stored as a string and written to the view whenever the adapter binds it, and setData stores a
 * new value and rebinds at once if a view has already been bound.
 */
package com.dw.resphotograph.ui.mine.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 积分的Header
 */

public class IntegralHeader implements RecyclerArrayAdapter.ItemView{
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private View headerView;
    /**
     * Shown until setData supplies a value.
     */
    private String balance = "0.00";
    private Context context;
    public IntegralHeader(Context context) {
        this.context = context;
    }
    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with a null parent, so the view is not attached here and the adapter places it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_integral, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // The bound view is remembered so that setData can refresh it later.
        this.headerView = headerView;
        tvBalance.setText(balance);
    }

    public void setData(String balance) {
        this.balance = balance;
        // Before the first bind only the value is stored, and onBindView shows it later.
        if (headerView != null) {
            onBindView(headerView);
        }
    }
}
