/*
 * Shows the user's real-name verification status as a colored tag and sends the two buttons to the
 * next screen. initData reads the "user" UserInfoBean from the launching intent, and initView uses
 * its auth status to pick the tag's label and color. For statuses 3 and 4 it also asks the
 * presenter for auth details, which arrive through setAuthInfo and are kept in authInfoBean.
 * Clicks branch on the same status, and a RESULT_OK that comes back for request code 0 closes this
 * screen with RESULT_OK too.
 */
package com.dw.resphotograph.ui.mine.identity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.presenter.HIdentityCollection;
import com.dw.resphotograph.ui.mine.identity.authidentity.AuthIdentityActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthAutonymFirstActivity;
import com.dw.resphotograph.ui.mine.identity.autonym.AuthStatusActivity;
import com.dw.resphotograph.widget.HTagView;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;

import org.json.JSONObject;

public class IdentityActivity extends BaseMvpActivity<HIdentityCollection.View, HIdentityCollection.Presenter>
        implements HIdentityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tag_verified)
    HTagView tagVerified;
    @BindView(R.id.tag_authentication)
    HTagView tagAuthentication;

    /**
     * Set only in initData from the "user" extra; initView and every click read its status, so the
     * extra must be present when the screen starts.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("user");
    }

    @Override
    protected void initView() {
        // The result is set to RESULT_OK before anything else, so the caller receives it even if
        // the user just backs out.
        setResult(RESULT_OK);
        tagVerified.setVisibility(View.VISIBLE);
        // Statuses 1 to 4 each get a label and fill color; any other value leaves the tag visible
        // with whatever text and color it already has.
        switch (userInfoBean.getAuth_status()) {
            case 1:
                tagVerified.setSolidColor(Color.parseColor("#FFCCCCCC"));
                tagVerified.setText("未认证");
                break;
            case 2:
                tagVerified.setSolidColor(Color.parseColor("#FFFFC656"));
                tagVerified.setText("认证中");
                break;
            case 3:
                tagVerified.setSolidColor(Color.parseColor("#FF5DA3F8"));
                tagVerified.setText("已认证");
                // Details are requested only for statuses 3 and 4, so authInfoBean stays null
                // while the status is 1 or 2.
                presenter.getAuthInfo();
                break;
            case 4:
                tagVerified.setSolidColor(Color.parseColor("#FFE55E4F"));
                tagVerified.setText("认证失败");
                presenter.getAuthInfo();
                break;
        }
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.btn_verified, R.id.btn_authentication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_authentication: {
                // Identity certification needs a status of exactly 3; statuses 1, 2 and 4 all show
                // the warning instead.
                if (userInfoBean.getAuth_status() != 3) {
                    showWarningMessage("未认证实名不可进行身份认证");
                } else
                    backHelper.forward(AuthIdentityActivity.class);
                break;
            }
            case R.id.btn_verified: {
                switch (userInfoBean.getAuth_status()) {
                    case 1:
                        // Request code 0 ties this launch to onActivityResult, which closes this
                        // screen when the first form comes back with RESULT_OK.
                        backHelper.forward(AuthAutonymFirstActivity.class, 0);
                        break;
                    case 2:
                        // For status 2 only the status number is passed, because no auth details
                        // are fetched in that case.
                        AuthStatusActivity.start(backHelper, userInfoBean.getAuth_status(),1);
                        break;
                    case 3:
                        // Until setAuthInfo has delivered data, a tap does nothing for status 3
                        // (and likewise for status 4 below).
                        if (authInfoBean != null)
                            AuthStatusActivity.start(backHelper, authInfoBean,1);
                        break;
                    case 4:
                        if (authInfoBean != null)
                            AuthStatusActivity.start(backHelper, authInfoBean,1);
                        break;
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 0, used when opening the first verification form, finishes this
            // screen; any other result is ignored.
            if (requestCode == 0) {
                setResult(RESULT_OK);
                backHelper.backward();
            }
        }
    }

    /**
     * Left empty: of the view callbacks, this screen only acts on setAuthInfo.
     */
    @Override
    public void setToken(File file, String token) {

    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {

    }

    /**
     * Null until the presenter answers getAuthInfo; onViewClicked checks it before opening the
     * status page.
     */
    private AuthInfoBean authInfoBean;

    @Override
    public void setAuthInfo(AuthInfoBean data) {
        authInfoBean = data;
    }

    @Override
    public void submitAuthSuccess() {

    }

    @Override
    public HIdentityCollection.Presenter initPresenter() {
        return new HIdentityCollection.Presenter();
    }

    @Override
    public void checkIdCard(@NonNull JSONObject data) {

    }
}
