/*
 * Shows the result of a real-name verification, where the status code (2 pending, 3 passed, 4
 * failed) picks the background, icon, texts and bottom button style. The status comes either from
 * an int "type" extra or from the auth_status of an AuthInfoBean extra, and the bean's status wins
 * when present. initData reads the extras, initView applies them, and a click on the submit button
 * branches on the same stored type. The two start helpers each fill only one of the two extras.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.StatusBarHelper;

/**
 * 实名认证状态界面
 * 2是待审核，3是成功，4是失败
 */

public class AuthStatusActivity extends BaseActivity{
    @BindView(R.id.view_statusBarHeight)
    View viewStatusBarHeight;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.linear_authBg)
    RelativeLayout linearAuthBg;
    @BindView(R.id.iv_authImage)
    ImageView ivAuthImage;
    @BindView(R.id.tv_authTitle)
    TextView tvAuthTitle;
    @BindView(R.id.tv_authDesc)
    TextView tvAuthDesc;
    @BindView(R.id.btn_submit)
    HButton btnSubmit;

    /**
     * Status code on screen. It is 2 when no "type" extra is given, and initView replaces it with
     * the bean's status if a bean was passed.
     */
    private int type;
    /**
     * Set only when the screen is opened through the bean overload of start, and null otherwise,
     * in which case the "查看认证信息" click does nothing.
     */
    private AuthInfoBean authInfoBean;

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent first, then the placeholder view is sized so the
        // content starts below it.
        StatusBarHelper.setStatusBar(activity,StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context,viewStatusBarHeight,
                (RelativeLayout.LayoutParams) viewStatusBarHeight.getLayoutParams());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_status;
    }

    @Override
    protected void initData() {
        // Using 2 when the extra is missing makes the pending layout the fallback.
        type = getIntent().getIntExtra("type", 2);
        authInfoBean = (AuthInfoBean) getIntent().getSerializableExtra("authInfoBean");
        // The result is set before any user action, so the caller's onActivityResult receives
        // RESULT_OK when this screen finishes.
        setResult(RESULT_OK);
    }

    @Override
    protected void initView() {
        if (authInfoBean != null) {
            // The bean's status overrides the extra: a bean with status 4 opened together with
            // type 2 shows the failed layout.
            type = authInfoBean.getAuth_status();
        }
        setAuthStatus(type);
        // This must run after setAuthStatus, which writes the fixed failure text, so that the
        // server's remark replaces it only for a failure with a non-empty remark.
        if (authInfoBean != null && type == 4 && !TextUtils.isEmpty(authInfoBean.getAuth_remarks())) {
            tvAuthDesc.setText(authInfoBean.getAuth_remarks());
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                backHelper.backward();
                break;
            case R.id.btn_submit:
                // Type 2 has no case because its button is hidden, and any other value does
                // nothing.
                switch (type) {
                    case 3:
                        //去查看认证信息
                        if (authInfoBean != null) {
                            // With no bean there are no details to show, so the click is ignored.
                            AuthInfoActivity.start(backHelper,authInfoBean,0);
                        }
                        break;
                    case 4:
                        //重新认证
                        backHelper.forward(AuthAutonymFirstActivity.class,0);
                        backHelper.backward();
                        break;
                }
                break;
        }
    }

    public void setAuthStatus(int type) {
        // Any code other than 2, 3 or 4 leaves the views as the layout defines them.
        switch (type) {
            case 2:
                //待审核
                linearAuthBg.setBackgroundResource(R.mipmap.ic_auth_bg_ing);
                ivAuthImage.setImageResource(R.mipmap.ic_auth_ing);
                tvAuthTitle.setText("提交成功，请等待管理员审核！");
                tvAuthDesc.setText("预计3个工作日内审核完毕，审核结果会短信通知到您的注册手机上。");
                btnSubmit.setVisibility(View.GONE);

                break;
            case 3:
                //审核通过
                linearAuthBg.setBackgroundResource(R.mipmap.ic_auth_bg_pass);
                ivAuthImage.setImageResource(R.mipmap.ic_auth_pass);
                tvAuthTitle.setText("恭喜，您已通过审核！");
                tvAuthDesc.setText("恭喜您已通过审核，可以获取更多的优质服务");
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack));
                btnSubmit.setStrokeColor(ContextCompat.getColor(context, R.color.colorBorder),
                        DisplayUtil.dip2px(context, 1));
                btnSubmit.setSolidColor(ContextCompat.getColor(context, R.color.colorBackGround),
                        ContextCompat.getColor(context, R.color.colorBackGround));
                btnSubmit.setText("查看认证信息");
                break;
            case 4:
                //审核失败
                linearAuthBg.setBackgroundResource(R.mipmap.ic_auth_bg_field);
                ivAuthImage.setImageResource(R.mipmap.ic_auth_field);
                tvAuthTitle.setText("抱歉，您的审核未通过！");
                tvAuthDesc.setText("证件无效，上传证件信息与提交的信息不一致");
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                // A stroke width of 0 px hides the border on the red retry button, unlike the 1 dp
                // border in the passed state.
                btnSubmit.setStrokeColor(ContextCompat.getColor(context, R.color.colorBorder),
                        DisplayUtil.dip2px(context, 0));
                btnSubmit.setSolidColor(ContextCompat.getColor(context, R.color.colorRedLight),
                        ContextCompat.getColor(context, R.color.colorRedLight));
                btnSubmit.setText("重新认证");
                break;
        }
    }
    /**
     * Opens the screen with only a status code and no bean, so the passed-state button has nothing
     * to open.
     */
    public static  void start(BackHelper backHelper, int type, int requestCode) {
        Intent intent = new Intent(backHelper.getContext(), AuthStatusActivity.class);
        intent.putExtra("type", type);
        backHelper.forward(intent, requestCode);
    }
    /**
     * Passes the bean itself, and the screen takes its status from the bean's auth_status.
     */
    public static  void start(BackHelper backHelper, AuthInfoBean authInfoBean, int requestCode) {
        Intent intent = new Intent(backHelper.getContext(), AuthStatusActivity.class);
        intent.putExtra("authInfoBean", authInfoBean);
        backHelper.forward(intent, requestCode);
    }
}
