/*
 * Read-only summary of a stored real-name record, received as a serializable extra through the
 * static start helper. It shows the name and the ID number formatted by HUtil.formatIDCard. It
 * also shows two status labels, which depend on whether the card and face image fields are empty.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;

public class AuthInfoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tv_cardImage)
    TextView tvCardImage;
    @BindView(R.id.tv_faceImage)
    TextView tvFaceImage;
    private AuthInfoBean authInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected void initData() {
        // Callers must supply this extra through start, because initView reads the bean without a
        // null check.
        authInfoBean = (AuthInfoBean) getIntent().getSerializableExtra("authInfoBean");
    }

    @Override
    protected void initView() {
        tvRealName.setText(authInfoBean.getReal_name());
        tvCardNumber.setText(HUtil.formatIDCard(authInfoBean.getIdentification_code()));
        // The card label changes only when an image is present; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(authInfoBean.getIdentificationimage())) {
            tvCardImage.setText("已认证");
        }
        // Unlike the card label, the face label is set in both cases.
        if (!TextUtils.isEmpty(authInfoBean.getFace_image())) {
            tvFaceImage.setText("已完善");
        } else {
            tvFaceImage.setText("未完善");
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * request becomes the request code, so the caller gets this screen's result in
     * onActivityResult under that code.
     */
    public static void start(BackHelper backHelper, AuthInfoBean authInfoBean, int request) {
        Intent intent = new Intent(backHelper.getContext(), AuthInfoActivity.class);
        intent.putExtra("authInfoBean", authInfoBean);
        backHelper.forward(intent, request);
    }
}
