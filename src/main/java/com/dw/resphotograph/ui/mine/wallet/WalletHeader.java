/*
 * Supplies the balance header row for the wallet list adapter. onCreateView inflates the layout
 * and binds this object's views, and onBindView remembers the row view and prints the stored
 * balance. setData updates that balance and redraws it when the views already exist. The
 * withdrawal and recharge buttons pass the stored balance to a listener set by the owning screen.
 */
package com.dw.resphotograph.ui.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.HUtil;

public class WalletHeader implements RecyclerArrayAdapter.ItemView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    private View headerView;
    private Context context;
    /**
     * Shown, and passed to the listeners, until setData supplies a value.
     */
    private String balance = "0.00";
    private OnHandlerListener onHandlerListener;

    public WalletHeader(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_wallet, null);
        // Binding against this object fills the TextView fields and wires onViewClicked to the two
        // buttons.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBindView(View headerView) {
        this.headerView = headerView;
        // The balance goes through HUtil.double2String only for display; the click listeners
        // receive the raw stored string.
        tvBalance.setText(HUtil.double2String(balance));
    }

    public void setData(String balance) {
        this.balance = balance;
        // Calls onBindView with the saved view once tvBalance is bound; before that the saved
        // balance is shown when the adapter first binds the header.
        if (tvBalance != null) {
            onBindView(headerView);
        }
    }

    @OnClick({R.id.tv_withdrawal, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                // Clicks that arrive before setOnHandlerListener has been called are ignored.
                if (onHandlerListener != null) {
                    onHandlerListener.onClickWithdrawal(balance);
                }
                break;
            case R.id.tv_recharge:
                if (onHandlerListener != null) {
                    onHandlerListener.onClickRecharge(balance);
                }
                break;
        }
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {
        void onClickWithdrawal(String balance);
        void onClickRecharge(String balance);
    }
}
