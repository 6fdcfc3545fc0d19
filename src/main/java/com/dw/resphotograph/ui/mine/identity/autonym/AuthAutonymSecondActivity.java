/*
 * Middle step of the real-name check. It shows the entered name with a masked ID number and asks
 * for camera and storage permissions on submit. Only when both are granted does it open face
 * capture with the same three extras. A successful result from that screen is passed back to the
 * first step.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class AuthAutonymSecondActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_userInfo)
    TextView tvUserInfo;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    private String name;
    private String cardNumber;
    private String cardImage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_antonym_second;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        cardNumber = getIntent().getStringExtra("cardNumber");
        cardImage = getIntent().getStringExtra("cardImage");
    }

    @Override
    protected void initView() {
        // Keeps only the first and last characters of the number. For example, name "Li" with
        // number "110105199001011234" shows "Li  1***4".
        tvUserInfo.setText(name + "  " + cardNumber.charAt(0) + "***" + cardNumber.charAt(cardNumber.length() - 1));
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single true only if every requested permission is granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent nextIntent = new Intent(context, AuthAutonymFaceActivity.class);
                            nextIntent.putExtra("name", name);
                            nextIntent.putExtra("cardNumber", cardNumber);
                            nextIntent.putExtra("cardImage", cardImage);
                            backHelper.forward(nextIntent, 0);
                        } else {
                            // Denial only warns; the user must grant in settings and tap again.
                            showWarningMessage("您拒绝了相关权限，请前往设置->应用 打开权限");
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed back; a cancelled face step leaves this screen open for another
        // try.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            backHelper.backward();
        }
    }
}
