/*
 * Final step of a real-name identity check. A camera preview feeds a shared face detector, and
 * each captured face image is uploaded through the presenter. After the upload, the image's server
 * name is submitted together with the name, ID number and card image passed in from the previous
 * screen. The presenter moves the flow along by calling back setToken, setCoverSuccess,
 * submitAuthSuccess or requestException.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.HIdentityCollection;
import com.dw.resphotograph.utils.faceauth.FaceAuthInterface;
import com.dw.resphotograph.utils.faceauth.RecordVideoSurfaceView;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.io.File;

import org.json.JSONObject;

public class AuthAutonymFaceActivity extends BaseMvpActivity<HIdentityCollection.View, HIdentityCollection.Presenter> implements HIdentityCollection.View {
    @BindView(R.id.cameraSurfaceView)
    RecordVideoSurfaceView cameraSurfaceView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Empty means no upload token has been fetched yet. Once setToken stores one, later captures
     * skip the token request and upload directly.
     */
    private String imgToken = "";
    private String name;
    private String cardNumber;
    private String cardImage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_antonym_face;
    }

    @Override
    protected void initData() {
        // These extras are not checked here; they are only forwarded to authAutonym once the face
        // upload succeeds.
        name = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("cardNumber");
        cardImage = getIntent().getStringExtra("cardImage");
    }

    @Override
    protected void initView() {
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("请把脸移入框内");
        // Screens at 16:9 get one overlay image and every other ratio gets the other.
        if (DisplayUtil.getDimenScale(activity) == DisplayUtil.SCALE_16_9) {
            ivBg.setImageResource(R.mipmap.ic_face_bg_16);
        } else {
            ivBg.setImageResource(R.mipmap.ic_face_bg_18);
        }
    }

    @Override
    protected void initListener() {
        // The listener is set on a per-context singleton, which is why the lifecycle overrides
        // below forward to the same instance.
        FaceAuthInterface.getInstance(context).setOnAuthResultListener(new FaceAuthInterface.OnAuthResultListener() {
            @Override
            public void onFiled(int number) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText("没有监测到人脸");
            }

            @Override
            public void onSuccess(File image) {
                tvMessage.setVisibility(View.GONE);
                // On the first success a token is requested and setToken then uploads. On later
                // successes the cached token is reused for an immediate upload.
                if (TextUtils.isEmpty(imgToken)) {
                    presenter.getFileToken(image);
                } else {
                    presenter.upCover(activity, image, true, imgToken);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        backHelper.backward();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to the shared detector so it follows this screen's own
        // resume, pause and destroy.
        FaceAuthInterface.getInstance(context).onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FaceAuthInterface.getInstance(context).onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FaceAuthInterface.getInstance(context).onDestory();
    }

    @Override
    public HIdentityCollection.Presenter initPresenter() {
        return new HIdentityCollection.Presenter();
    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // The uploaded face image's server name goes in as the fourth argument, after the three
        // extras.
        presenter.authAutonym(name, cardNumber, cardImage, bean.getName());
    }

    @Override
    public void setToken(File file, String token) {
        // Cached so that a repeated capture on this screen skips the token request.
        this.imgToken = token;
        presenter.upCover(activity, file, true, token);
    }

    @Override
    public void setAuthInfo(AuthInfoBean data) {

    }

    @Override
    public void submitAuthSuccess() {
        // RESULT_OK is passed back through the earlier screens, each of which closes on it; the
        // status screen then opens.
        setResult(RESULT_OK);
        backHelper.backward();
        AuthStatusActivity.start(backHelper, 2, 0);
    }

    @Override
    public void checkIdCard(@NonNull JSONObject data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a screen started here, whatever its code, is reported upward as success
        // and closes this screen.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Any failed request ends the attempt and returns to the previous screen, so the capture
        // must start again.
        showErrorMessage("网络请求失败，请重试");
        backHelper.backward();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
