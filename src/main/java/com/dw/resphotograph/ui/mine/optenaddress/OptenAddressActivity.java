/*
 * Edits the user's usual address. The address starts as the "address" extra, and tapping it opens
 * BaiduMapActivity with request code 11. A RESULT_OK reply replaces the held BDLocationBean and
 * the name shown. The title-bar menu saves the bean through the presenter, and saveSuccess
 * finishes with RESULT_OK.
 */
package com.dw.resphotograph.ui.mine.optenaddress;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.presenter.OptenAddressCollection;
import com.dw.resphotograph.ui.bdlocationd.BDLocationBean;
import com.dw.resphotograph.ui.bdlocationd.BaiduMapActivity;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class OptenAddressActivity extends BaseMvpActivity<OptenAddressCollection.View, OptenAddressCollection.Presenter> implements OptenAddressCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Holds the address that will be saved: the intent extra at first, then each location picked
     * on the map screen.
     */
    private BDLocationBean bdLocationBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_often_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        bdLocationBean = (BDLocationBean) getIntent().getSerializableExtra("address");
        // Without an extra the text view keeps whatever the layout gives it until a location is
        // picked.
        if (bdLocationBean != null) {
            tvAddress.setText(bdLocationBean.getName());
        }
    }

    @Override
    protected void initListener() {
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11 must match the case in onActivityResult, or the picked location
                // is ignored.
                BaiduMapActivity.start(backHelper, 11);
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The presenter receives whichever bean is current when the menu is tapped, so a
                // pick made just before saving is included.
                presenter.saveOptenAddress(bdLocationBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do not reach the switch, so the previous address and its label
        // remain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    bdLocationBean = (BDLocationBean) data.getSerializableExtra("location_info");
                    tvAddress.setText(bdLocationBean.getName());
                    break;
            }
        }
    }

    @Override
    public OptenAddressCollection.Presenter initPresenter() {
        return new OptenAddressCollection.Presenter();
    }

    @Override
    public void saveSuccess() {
        showSuccessMessage("保存成功");
        setResult(RESULT_OK);
        backHelper.backward();
    }
}
