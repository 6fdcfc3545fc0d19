/*
 * Collects an Alipay account, real name and mobile number and sends them to the presenter to bind
 * them as the withdrawal account. The presenter calls bindSuccess when binding succeeds, which
 * shows a message and closes the screen.
 */
package com.dw.resphotograph.ui.mine.wallet.withdrawal;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.presenter.WallectCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class BindAlipayActivity extends BaseMvpActivity<WallectCollection.BindAliView, WallectCollection.BindALiPresenter> implements WallectCollection.BindAliView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edit_account)
    EditText editAccount;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String account = HUtil.ValueOf(editAccount);
        String name = HUtil.ValueOf(editName);
        String mobile = HUtil.ValueOf(editMobile);
        // Fields are checked in account, name, mobile order, and only the first empty one is
        // reported; the presenter is called only when all three are filled.
        if (TextUtils.isEmpty(account)) {
            showWarningMessage("请输入支付宝账号");
        } else if (TextUtils.isEmpty(name)) {
            showWarningMessage("请输入支付宝的真实姓名");
        } else if (TextUtils.isEmpty(mobile)) {
            showWarningMessage("请输入绑定支付宝的手机号");
        } else {
            presenter.bindZhifubao(account, name, mobile);
        }
    }

    @Override
    public void bindSuccess() {
        showSuccessMessage("绑定支付宝账号成功");
        // Finishing returns to the launching screen; WithdrawalActivity refetches the bound
        // account in its onResume, so its display updates after binding.
        finish();
    }

    @Override
    public WallectCollection.BindALiPresenter initPresenter() {
        return new WallectCollection.BindALiPresenter();
    }
}
