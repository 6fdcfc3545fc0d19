/*
 * Shows the review result of one identity certification: a status line, the failure reason, a
 * description and an image grid. The UserIdentityBean comes from the "identity" extra, and its id
 * drives getAuthIdentityInfo in initView and on reload. The reply arrives in setAuthIdentityInfo,
 * which fills the views and clears isFirst. As on the list screen, isFirst decides whether loading
 * and errors use the full-screen LoadingLayout. For a rejected status, the submit button opens
 * AuthIdentitySubmitActivity with the same identity.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ImageGridAdapter;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.presenter.HMyIdentityCollection;
import com.dw.resphotograph.widget.ScrollGridView;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.List;

public class AuthIdentityInfoActivity extends BaseMvpActivity<HMyIdentityCollection.View, HMyIdentityCollection.Presenter>
        implements HMyIdentityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_filedCase)
    TextView tvFiledCase;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.gridView_images)
    ScrollGridView gridViewImages;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    private ImageGridAdapter imageGridAdapter;
    /**
     * Read from the "identity" extra in initData; initView and the reload listener both need its
     * id, so the extra must be present.
     */
    private UserIdentityBean identity;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_identity_info;
    }

    @Override
    protected void initData() {
        identity = (UserIdentityBean) getIntent().getSerializableExtra("identity");

    }

    @Override
    protected void initView() {
        // The grid adapter is created here, before initListener attaches its handlers.
        gridViewImages.setAdapter(imageGridAdapter = new ImageGridAdapter(context, gridViewImages, -1));
        presenter.getAuthIdentityInfo(identity.getId());
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getAuthIdentityInfo(identity.getId());
            }
        });

        // Only taps do anything here; add and remove are left empty, so the grid is read-only on
        // this screen.
        imageGridAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onAdd() {

            }

            @Override
            public void onRemove(int i) {

            }

            @Override
            public void onClick(int i) {
                // The preview dialog gets every image in the grid and opens at the tapped index i.
                ShowImagesDialog<Object> dialog = new ShowImagesDialog<>(context);
                dialog.setDatas(imageGridAdapter.getAllData());
                dialog.show(i);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before either navigation call, so the list screen reloads when
                // this screen finishes.
                setResult(RESULT_OK);
                Intent intent = new Intent(context, AuthIdentitySubmitActivity.class);
                intent.putExtra("identity", identity);
                backHelper.forward(intent, 0);
                backHelper.backward();
            }
        });
    }

    @Override
    public HMyIdentityCollection.Presenter initPresenter() {
        return new HMyIdentityCollection.Presenter();
    }

    @Override
    public void setIdentityList(List<UserIdentityBean> data) {

    }

    @Override
    public void setAllIdentityList(List<UserIdentityBean> data) {

    }

    @Override
    public void saveSuccess() {

    }

    @Override
    public void upLoadSuccess(List<UpImgBean> mList) {

    }

    @Override
    public void setToken(List<File> file, String token) {

    }

    @Override
    public void setAuthIdentityInfo(AuthIdentityInfoBean authIdentityInfo) {
        // Cleared on the first reply, so later loads and errors no longer switch the full-screen
        // loading states.
        isFirst = false;
        // Statuses 2 and 3 hide the failure reason and the submit button; only status 4 shows them
        // and allows resubmission. Other values leave both as the layout set them.
        switch (authIdentityInfo.getAuth_status()) {
            case 2: {
                tvIdentity.setText("您的" + authIdentityInfo.getName() + "认证正在审核中");
                tvIdentity.setTextColor(ContextCompat.getColor(context, R.color.colorAccentBlue));
                tvFiledCase.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                break;
            }
            case 3: {
                tvIdentity.setTextColor(ContextCompat.getColor(context, R.color.colorTextGreen));
                tvIdentity.setText("您的" + authIdentityInfo.getName() + "认证已通过");
                tvFiledCase.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                break;
            }
            case 4: {
                tvIdentity.setTextColor(ContextCompat.getColor(context, R.color.colorTextRedLight));
                tvIdentity.setText("您的" + authIdentityInfo.getName() + "认证未通过，原因为");
                tvFiledCase.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                break;
            }
        }
        // These three fields are filled whatever the status is; the failure remarks text is set
        // even when its view is hidden.
        tvFiledCase.setText(authIdentityInfo.getAuth_fail_remarks());
        tvValue.setText(authIdentityInfo.getAuth_description());
        // The image grid is filled from the auth_yimage field of the reply.
        imageGridAdapter.addAllToString(authIdentityInfo.getAuth_yimage());
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Before the first reply, codes 1003 and 1002 show the no-network state and other codes
        // show their message. Afterwards, only the base handling runs.
        if (isFirst) {
            if (e.code == 1003 || e.code == 1002)
                loadingLayout.setStatus(LoadingLayout.No_Network);
            else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        // Only the first request blocks the screen; later requests use the base class's indicator.
        if (isFirst) //第一次阻塞
            loadingLayout.setStatus(LoadingLayout.Loading);
        else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // The layout is reset to Success on every hide, including after non-blocking loads.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
