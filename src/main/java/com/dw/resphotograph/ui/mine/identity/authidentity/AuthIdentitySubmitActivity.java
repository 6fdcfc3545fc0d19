/*
 * Lets the user submit a verification request for the identity passed in the launching Intent,
 * with a text note and a grid of images. Picked images are compressed by the gallery picker and
 * then uploaded through the presenter. The first batch goes to getFileToken, whose answer arrives
 * in setToken and is cached in imgToken; later batches upload with that cached token directly.
 * Each uploaded image puts its display URL into the grid adapter and its name into imageUrls.
 * Submit sends the identity id, the note and imageUrls as JSON, and saveSuccess returns RESULT_OK
 * and closes the screen.
 */
package com.dw.resphotograph.ui.mine.identity.authidentity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ImageGridAdapter;
import com.dw.resphotograph.bean.AuthIdentityInfoBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.presenter.HMyIdentityCollection;
import com.dw.resphotograph.widget.ScrollGridView;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.prcturebrows.ShowImagesDialog;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthIdentitySubmitActivity extends BaseMvpActivity<HMyIdentityCollection.View, HMyIdentityCollection.Presenter> implements HMyIdentityCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.edit_value)
    EditText editValue;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.gridView_images)
    ScrollGridView gridViewImages;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Read from the "identity" extra in initData. Both initView and the submit handler dereference
     * it, so the launching Intent must carry that extra.
     */
    private UserIdentityBean identity;

    /**
     * An empty value means no upload token has been fetched yet, and onActivityResult uses that to
     * decide whether to request one first.
     */
    private String imgToken = "";
    /**
     * Holds uploaded image names, appended together with the adapter's URLs in upLoadSuccess and
     * removed at the same position in onRemove. This keeps index i in both lists pointing at the
     * same image.
     */
    private List<String> imageUrls = new ArrayList<>();

    private ImageGridAdapter imageGridAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_identity_submit;
    }

    @Override
    protected void initData() {
        identity = (UserIdentityBean) getIntent().getSerializableExtra("identity");
    }

    @Override
    protected void initView() {
        // The adapter is assigned inline because initListener registers its handler on
        // imageGridAdapter.
        gridViewImages.setAdapter(imageGridAdapter = new ImageGridAdapter(context, gridViewImages, 6));

        tvIdentity.setText("您当前认证的身份为：" + identity.getName());
    }

    @Override
    protected void initListener() {
        imageGridAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {
                // Opens the preview on the tapped image, with every image currently in the grid
                // available to swipe through.
                new ShowImagesDialog<>(context)
                        .setDatas(imageGridAdapter.getAllData())
                        .show(position);
            }

            @Override
            public void onAdd() {
                // multiple selection mode, result comes back with request code 11
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .previewImage(true)
                        .maxSelectNum(imageGridAdapter.getSurplus())
                        .minSelectNum(1)
                        .compress(true)
                        .forResult(11);
            }

            @Override
            public void onRemove(int position) {
                // The same position is dropped from both lists so they stay aligned.
                imageGridAdapter.remove(position);
                imageUrls.remove(position);
            }
        });

        // Each callback recounts from the field's current text after trimming, so surrounding
        // spaces don't count; for example, "  ab " shows "2/300".
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String content = editValue.getText().toString().trim();
                tvAlert.setText(content.length() + "/300");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = editValue.getText().toString().trim();
                tvAlert.setText(content.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = editValue.getText().toString().trim();
                tvAlert.setText(content.length() + "/300");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageUrls holds uploaded names rather than local files, so only images that
                // finished uploading are submitted.
                presenter.authIdentity(identity.getId(), HUtil.ValueOf(editValue), GsonUtils.toJson(imageUrls));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any request code other than 11 fall through with no effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            // The compressed file is used because the picker was opened with
                            // compress(true).
                            File file = new File(selectList.get(i).getCompressPath());
                            files.add(file);
                        }
                        // An empty token sends the files to getFileToken, and setToken later
                        // uploads them; otherwise the cached token is reused.
                        if (TextUtils.isEmpty(imgToken)) {
                            presenter.getFileToken(files);
                        } else {
                            presenter.upLoad(activity, files, imgToken);
                        }
                    }
                    break;
            }
        }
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
        showSuccessMessage("提交认证成功");
        // The result is set before backward() so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void upLoadSuccess(List<UpImgBean> mList) {
        // Appends in the order the server returned, so grid position and imageUrls index match.
        for (UpImgBean data : mList) {
            imageGridAdapter.add(data.getShowUrl());
            imageUrls.add(data.getName());
        }
    }

    @Override
    public void setToken(List<File> file, String token) {
        // Caches the token for later batches, then uploads the files that were waiting on it.
        imgToken = token;
        presenter.upLoad(activity, file, token);
    }

    @Override
    public void setAuthIdentityInfo(AuthIdentityInfoBean authIdentityInfo) {

    }
}
