/*
 * First screen of the real-name check, where the user types a name and ID number and picks a
 * cropped photo of the ID card's front. The photo is sent to the presenter for card recognition,
 * and the JSON result is posted through a Handler to fill the two text fields. The same photo is
 * also uploaded, using a token that is fetched once and then cached. card_image is set only after
 * the upload succeeds, and the next button needs it plus both fields before it passes all three on
 * with request code 0.
 */
package com.dw.resphotograph.ui.mine.identity.autonym;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.AuthInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.HIdentityCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthAutonymFirstActivity extends BaseMvpActivity<HIdentityCollection.View, HIdentityCollection.Presenter> implements HIdentityCollection.View {

    @BindView(R.id.edit_realName)
    EditText editRealName;
    @BindView(R.id.edit_cardNumber)
    EditText editCardNumber;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Stays empty until the presenter first delivers a token through setToken; later picks reuse
     * it.
     */
    private String imgToken = "";
    /**
     * Server name of the uploaded card photo. It is set only by setCoverSuccess, and the next
     * button refuses to continue while it is empty.
     */
    private String card_image = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_antonym_first;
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

    @OnClick({R.id.btn_next, R.id.iv_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The checks run in order, and the first failure shows its warning and stops. For
                // example, a filled name with a blank number shows only the ID-number warning.
                if (TextUtils.isEmpty(HUtil.ValueOf(editRealName))) {
                    showWarningMessage("请输入真实姓名");
                    break;
                }
                if (TextUtils.isEmpty(HUtil.ValueOf(editCardNumber))) {
                    showWarningMessage("请输入身份证号码");
                    break;
                }
                if (TextUtils.isEmpty(card_image)) {
                    showWarningMessage("请上传身份证正面照片");
                    break;
                }

                Intent nextIntent = new Intent(context, AuthAutonymSecondActivity.class);
                nextIntent.putExtra("name", HUtil.ValueOf(editRealName));
                nextIntent.putExtra("cardNumber", HUtil.ValueOf(editCardNumber));
                nextIntent.putExtra("cardImage", card_image);
                // Request code 0 matches case 0 in onActivityResult, which closes this screen once
                // the later steps report success.
                backHelper.forward(nextIntent, 0);
                break;
            case R.id.iv_card:
                // Opens a single-image picker with camera allowed, a crop fixed at 16:9 and
                // compression. Request code 10 routes the result to case 10 below.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(16, 9)
                        .compress(true)//是否压缩
                        .forResult(10);//结果回调onActivityResult code
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes, leaving the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(RESULT_OK);
                    backHelper.backward();
                    break;
                case 10:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The compressed path of the only selected item is used both for the
                        // upload file and for the recognition bitmap.
                        File imgFile = new File(selectList.get(0).getCompressPath());
                        Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(0).getCompressPath());
                        // Recognition and upload start independently. Recognition fills the text
                        // fields, while the upload sets the preview and card_image.
                        presenter.checkIdCard(bitmap);
                        if (TextUtils.isEmpty(imgToken)) {
                            presenter.getFileToken(imgFile);
                        } else {
                            presenter.upCover(activity, imgFile, false, imgToken);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public HIdentityCollection.Presenter initPresenter() {
        return new HIdentityCollection.Presenter();
    }

    @Override
    public void setAuthInfo(AuthInfoBean data) {

    }

    @Override
    public void submitAuthSuccess() {

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Reads the JSON stored by checkIdCard and fills the fields only when "errormsg"
                // equals "OK". A missing key throws JSONException, which shows the same warning as
                // a non-OK result.
                if ("OK".equals(cardObj.getString("errormsg"))) {
                    String name = cardObj.getString("name");
                    String id = cardObj.getString("id");
                    editRealName.setText(name);
                    editCardNumber.setText(id);
                } else {
                    showWarningMessage("身份证识别失败，请重新上传");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showWarningMessage("身份证识别失败，请重新上传");
            }
        }
    };

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // Shows the uploaded photo from its display URL, with a placeholder drawable until it
        // loads.
        ImageLoad.load(context, ivCard, bean.getShowUrl(), R.drawable.ic_default_empty);
        card_image = bean.getName();
    }

    @Override
    public void setToken(File file, String token) {
        imgToken = token;
        presenter.upCover(activity, file, false, token);
    }

    /**
     * Shared between checkIdCard and the handler. If a newer result arrives before the message is
     * handled, the handler reads the newer one.
     */
    JSONObject cardObj;

    @Override
    public void checkIdCard(@NonNull JSONObject data) {
        // The message carries nothing; the data travels through cardObj, so the field must be
        // stored before sending.
        cardObj = data;
        handler.sendEmptyMessage(0);
    }

}
