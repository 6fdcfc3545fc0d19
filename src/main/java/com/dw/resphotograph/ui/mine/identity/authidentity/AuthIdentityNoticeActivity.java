/*
 * Shows the note page for one identity type, then leads on to the form that submits it. The
 * identity arrives as the serializable extra "identity" and drives both the title and the page
 * URL. Tapping submit sets RESULT_OK for the caller, opens AuthIdentitySubmitActivity with the
 * same identity and closes this screen.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

/**
 * What certifying an identity takes (the backend's note page for it), and the way on to the
 * certification form.
 */
public class AuthIdentityNoticeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    private UserIdentityBean identity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_identity_notice;
    }

    @Override
    protected void initData() {
        // Read with no fallback, and initView dereferences it, so callers must always pass it.
        identity = (UserIdentityBean) getIntent().getSerializableExtra("identity");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(identity.getName() + "认证");
        webView.setWebViewClient(new WebViewClient());
        // Only the id changes between identities: id 3 loads the note address with 3 appended.
        webView.loadUrl(FactoryInters.authIdentityNote + identity.getId());
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // As from the info screen: the list reloads once this screen is gone, and back from the
        // form returns to the list.
        setResult(RESULT_OK);
        Intent intent = new Intent(context, AuthIdentitySubmitActivity.class);
        intent.putExtra("identity", identity);
        // Forwarding first and going back after leaves the form on top with this screen gone from
        // beneath it.
        backHelper.forward(intent, 0);
        backHelper.backward();
    }
}
