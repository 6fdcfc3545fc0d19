/*
 * Lets the user edit a profile. The form is filled from a UserHomeBean passed in the intent, and
 * the user can pick new background and portrait images, a gender and a birthday. Everything goes
 * to the presenter when the title bar menu is tapped. PictureSelector crops and compresses the
 * picked images, which come back in onActivityResult and are uploaded with a token that is fetched
 * once and then reused. A successful upload stores the server-side name that the save request
 * sends, and a successful save returns RESULT_OK to the caller and closes the screen.
 */
package com.dw.resphotograph.ui.mine.userinfo.self;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserHomeBean;
import com.dw.resphotograph.presenter.EditUserInfoCollection;
import com.dw.resphotograph.widget.dialog.EditUserGuideDialog;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

public class EditUserInfoActivity extends BaseMvpActivity<EditUserInfoCollection.View, EditUserInfoCollection.Presenter> implements EditUserInfoCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_user_bg)
    ImageView ivUserBg;
    @BindView(R.id.iv_userPortrait)
    ImageView ivUserPortrait;
    @BindView(R.id.edit_nickName)
    EditText editNickName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.edit_height)
    EditText editHeight;
    @BindView(R.id.edit_weight)
    EditText editWeight;
    @BindView(R.id.edit_bust)
    EditText editBust;
    @BindView(R.id.edit_waist)
    EditText editWaist;
    @BindView(R.id.edit_hip)
    EditText editHip;
    @BindView(R.id.edit_cup)
    EditText editCup;

    /**
     * Order matters here, because a picked index plus one becomes the gender code stored on the
     * bean.
     */
    private String[] gender = {"男", "女", "保密"};
    /**
     * Empty until the first upload has fetched a token; onActivityResult uses this to choose
     * between requesting a token and uploading directly.
     */
    private String imgToken = "";
    /**
     * Names of uploaded images to save; each stays empty unless an upload of that kind has
     * succeeded.
     */
    private String bgUrl = "", portraitUrl = "";

    private UserHomeBean userHomeBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initData() {
        // The caller must pass a UserHomeBean under this key; initView, the gender picker and the
        // save all read it.
        userHomeBean = (UserHomeBean) getIntent().getSerializableExtra("userInfo");
    }

    @Override
    protected void initView() {
        // The guide dialog appears only the first time, because the stored flag keeps it from
        // showing again.
        if ((Boolean) SharedPreferencesUtils.getParam("edit_user_first", true)) {
            new EditUserGuideDialog(context).show();
            SharedPreferencesUtils.setParam("edit_user_first", false);
        }
        ImageLoad.load(context, ivUserBg, userHomeBean.getHomeBgImg(), R.drawable.ic_default_empty);
        ImageLoad.loadCircle(context, ivUserPortrait, userHomeBean.getPortrait(), R.drawable.ic_default_header);
        editNickName.setText(userHomeBean.getName());
        tvGender.setText(userHomeBean.getGenderString());
        tvBirthday.setText(userHomeBean.getBirthday());
        editHeight.setText(userHomeBean.getHeight());
        editWeight.setText(userHomeBean.getWeight());
        editBust.setText(userHomeBean.getBust());
        editWaist.setText(userHomeBean.getWaist());
        editCup.setText(userHomeBean.getCup());
        editHip.setText(userHomeBean.getHip());
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Gender is taken from the bean rather than the text view, so a choice made in the
                // picker is sent as its number; for example, 2 becomes "2".
                presenter.saveUserInfo(portraitUrl, bgUrl, HUtil.ValueOf(editNickName), HUtil.ValueOf(tvBirthday),
                        userHomeBean.getGender() + "", HUtil.ValueOf(editHeight), HUtil.ValueOf(editWeight),
                        HUtil.ValueOf(editWaist), HUtil.ValueOf(editBust), HUtil.ValueOf(editHip), HUtil.ValueOf(editCup));

            }
        });
    }

    @OnClick({R.id.iv_user_bg, R.id.iv_userPortrait, R.id.tv_gender, R.id.tv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_bg:
                // Background picks are cropped to 5:3 and use request code 11, which
                // onActivityResult maps to type bg.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(5, 3)
                        .compress(true)
                        .forResult(11);
                break;
            case R.id.iv_userPortrait:
                // Portrait picks are cropped square with a circular overlay and use request code
                // 10, which is mapped to type portrait.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .circleDimmedLayer(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .compress(true)
                        .forResult(10);
                break;
            case R.id.tv_gender:
                HSelector.item(context, "选择性别", gender, userHomeBean.getGenderString(), new HSelector.DialogListener.OnItemClick() {
                    @Override
                    public void onItemClick(int position, String value) {
                        // Picking the second entry gives position 1 and stores gender 2.
                        userHomeBean.setGender(position + 1);//1:男 2:女 3:保密
                        tvGender.setText(value);
                    }
                });
                break;
            case R.id.tv_birthday:
                HSelector.chooseSingleDate(context, "选择生日", HUtil.ValueOf(tvBirthday), 2, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String Time) {
                        tvBirthday.setText(Time);
                    }
                });
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick continues; cancelling the picker leaves the form untouched.
        if (resultCode == Activity.RESULT_OK) {
            String type = "";
            switch (requestCode) {
                case 10:
                    type = "portrait";
                    break;
                case 11:
                    type = "bg";
                    break;
                default:
                    break;
            }
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Uploads the compressed copy of the single selected image.
                File file = new File(selectList.get(0).getCompressPath());
                // The first upload goes through getFileToken, whose result arrives in setToken;
                // later uploads reuse the stored token.
                if (TextUtils.isEmpty(imgToken))
                    presenter.getFileToken(type, file);
                else
                    presenter.upCover(activity, type, file, imgToken);
            }
        }
    }

    @Override
    public EditUserInfoCollection.Presenter initPresenter() {
        return new EditUserInfoCollection.Presenter();
    }

    @Override
    public void setCoverSuccess(String type, UpImgBean bean) {
        // Any type other than bg is treated as the portrait. The displayed image uses the show
        // URL, while the saved field keeps the returned name.
        if (TextUtils.equals(type, "bg")) {
            ImageLoad.load(context, ivUserBg, bean.getShowUrl(), R.drawable.ic_default_empty);
            bgUrl = bean.getName();
        } else {
            ImageLoad.loadCircle(context, ivUserPortrait, bean.getShowUrl(), R.drawable.ic_default_header);
            portraitUrl = bean.getName();
        }
    }

    @Override
    public void setToken(String type, File file, String token) {
        // Caching the token here lets later image picks skip the token request.
        imgToken = token;
        presenter.upCover(activity, type, file, token);
    }

    @Override
    public void saveSuccess() {
        // The result is set before going back so that the calling screen sees the edit succeeded.
        setResult(Activity.RESULT_OK);
        backHelper.backward();
    }

}
