/*
 * Collects the fields of a new notice and submits them through the presenter. On start the loading
 * layout shows its loading state and categories are requested. getCategroySuccess builds the
 * category picker, and setToken stores the upload token and switches the layout to its content.
 * Row clicks open pickers or other screens, and their results come back through callbacks or
 * onActivityResult into the fields below. The title-bar menu validates the inputs and calls
 * createNotice, and createNoticeSuccess opens the success screen and closes this form.
 */
package com.dw.resphotograph.ui.pub.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.CityBean;
import com.dw.resphotograph.bean.CreateNoticeResult;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.PubNoticeCollection;
import com.dw.resphotograph.ui.CityAty;
import com.dw.resphotograph.ui.pub.service.EditDetailActivity;
import com.dw.resphotograph.ui.pub.works.MapActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.utils.TimePickerUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PubNoticeActivity extends BaseMvpActivity<PubNoticeCollection.View, PubNoticeCollection.Presenter> implements PubNoticeCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvCategroy)
    TextView tvCategroy;
    @BindView(R.id.llCategroy)
    LinearLayout llCategroy;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvEditImg)
    ImageView tvEditImg;
    @BindView(R.id.llEditImg)
    LinearLayout llEditImg;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llAddr)
    LinearLayout llAddr;
    @BindView(R.id.tvLimitTime)
    TextView tvLimitTime;
    @BindView(R.id.llLimitTime)
    LinearLayout llLimitTime;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.llNumber)
    LinearLayout llNumber;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Built in getCategroySuccess and null until categories arrive, which the category row checks
     * before showing it.
     */
    private SinglePicker<String> categroyPicker;
    /**
     * Created on the first time-row click and reused afterwards, so its callback is registered
     * once.
     */
    private TimePickerUtils pickerUtils;

    /**
     * Name returned by the cover upload in setCoverSuccess; the submit check requires it.
     */
    private String icon;
    /**
     * Text returned by the editor screen under "dataStr". The submit check does not require it, so
     * it can still be null when sent.
     */
    private String description;
    /**
     * Upload token from setToken. While it is empty, the cover and detail rows do not open and
     * instead request it again.
     */
    private String token;
    /**
     * Id of the entity at the picked index. The submit check does not look at it, so it stays null
     * until a category is chosen.
     */
    private String category_id;
    /**
     * Starts as the app's current city in initView and is replaced by a city chosen in CityAty.
     */
    private String area_id;
    /**
     * Set together with tvLimitTime from the time picker, in the "yyyy-MM-dd HH:mm" format.
     */
    private String date_time;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_notice;
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {
        area_id = App.cityId;
        tvArea.setText(App.cityName);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                String title = etTitle.getText().toString();
                String price = etPrice.getText().toString();
                String number = etNumber.getText().toString();
                String address = tvAddr.getText().toString();

                // The checks run in this fixed order and stop at the first empty value, so a form
                // missing both title and price only warns about the title. Price and number are
                // checked for emptiness only and are sent as the typed strings.
                if (TextUtils.isEmpty(title)) {
                    showWarningMessage("请填写通告主题");
                } else if (TextUtils.isEmpty(price)) {
                    showWarningMessage("请填写通告价格");
                } else if (TextUtils.isEmpty(number)) {
                    showWarningMessage("请填写通告人数");
                } else if (TextUtils.isEmpty(address)) {
                    showWarningMessage("请填写通告地址");
                }  else if (TextUtils.isEmpty(icon)) {
                    showWarningMessage("请选择通告封面");
                } else if (TextUtils.isEmpty(date_time)) {
                    showWarningMessage("请选择通告时间");
                } else {
                    // The dialog is shown before the request goes out; on success
                    // createNoticeSuccess leaves this screen.
                    loadingDialog.show();
                    presenter.createNotice(
                            title,
                            icon,
                            address,
                            category_id,
                            date_time,
                            price,
                            number,
                            area_id,
                            description
                    );
                }

            }
        });

        // Reload after an error repeats the first request and puts the layout back into its
        // loading state.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getCategroy();
            }
        });

        // The layout leaves Loading only through setToken (Success) or loadError (Error);
        // getCategroySuccess does not change it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getCategroy();
    }

    @Override
    public PubNoticeCollection.Presenter initPresenter() {
        return new PubNoticeCollection.Presenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.llCategroy, R.id.llTitle, R.id.llAddr, R.id.llLimitTime, R.id.llEditImg, R.id.llArea, R.id.llDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCategroy:
                // A tap before categories have loaded shows a warning and requests them again
                // instead of opening a picker.
                if (categroyPicker == null) {
                    showWarningMessage("正在获取分类信息");
                    presenter.getCategroy();
                    return;
                }

                categroyPicker.show();
                break;
            case R.id.llAddr:
                // The chosen place comes back in onActivityResult under request code 1999.
                backHelper.forward(MapActivity.class, 1999);
                break;
            case R.id.llLimitTime:
                if (pickerUtils == null) {
                    pickerUtils = TimePickerUtils.newInstance(activity).setCallback(new TimePickerUtils.Callback() {
                        @Override
                        public void callback(Date date, View v) {
                            // Uses a 24-hour clock with minutes, so 9:05 pm ends in "21:05".
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String format = simpleDateFormat.format(date);
                            tvLimitTime.setText(format);
                            date_time = format;
                        }
                    });
                }
                pickerUtils.show();
                break;
            case R.id.llEditImg:
                // Both the cover upload and the detail editor need the token, so without it a tap
                // only triggers a new token request.
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                    return;
                }
                // Picked images come back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorUtils.simpleSelecter(activity, 2, 1);
                break;
            case R.id.llArea:
                // Opens the city list with extra "type" set to 1; the chosen city comes back under
                // request code 101.
                backHelper.forward(CityAty.class, "type", 1, 101);
                break;
            case R.id.llDetail:
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                    return;
                }
                // Passes the current description so the editor starts from it; the edited text
                // comes back under request code 1009.
                backHelper.newIntent().setCls(EditDetailActivity.class)
                    .addParams("token", token)
                    .addParams("dataStr", description)
                    .forward(1009);
                break;
        }
    }

    @Override
    public void getCategroySuccess(final List<CategroyEntity> categroyEntityList) {
        // Names are copied in list order, so a picker index maps straight back to the same entity
        // for its id.
        String[] categoryNames = new String[categroyEntityList.size()];
        for (int i = 0; i < categroyEntityList.size(); i++) {
            categoryNames[i] = categroyEntityList.get(i).getName();
        }

        categroyPicker = new SinglePicker<>(activity, categoryNames);

        categroyPicker.setAnimationStyle(R.style.Animation_CustomPopup);
        categroyPicker.setCancelTextColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));
        categroyPicker.setSubmitTextColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));
        categroyPicker.setTopLineHeight(0);
        categroyPicker.setLineSpaceMultiplier(3);
        categroyPicker.setDividerColor(Color.parseColor("#ffe8e8e8"));
        categroyPicker.setTextColor(
                ContextCompat.getColor(activity, R.color.colorTextBlack),
                ContextCompat.getColor(activity, R.color.colorTextGray)
        );
        categroyPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvCategroy.setText(item);
                // The captured list is the one this picker was built from, so the index and the id
                // stay aligned.
                category_id = categroyEntityList.get(index).getId();
            }
        });
    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // createNotice sends this stored name as the cover, not the display URL.
        icon = bean.getName();
        ImageLoad.load(activity, tvEditImg, bean.getShowUrl());
    }

    @Override
    public void setToken(String token) {
        this.token = token;
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void createNoticeSuccess(CreateNoticeResult data) {
        // Forwards the result to the success screen, then closes this form so back does not return
        // to it.
        backHelper.newIntent().setCls(PubNoticeSuccessActivity.class).addParams("data", data).forward();
        backHelper.backward();
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1024 is accepted as well as RESULT_OK; any other code, such as a cancel,
        // leaves every field unchanged.
        if (resultCode != RESULT_OK && resultCode != 1024) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: {
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Each selected file is uploaded by its compressed path. With several files,
                    // each successful upload overwrites icon, so the last one to finish becomes
                    // the cover.
                    for (LocalMedia m : selectList) {
                        File file = new File(m.getCompressPath());
                        presenter.upCover(activity, file, token);
                    }
                }
                break;
            }
            case 1009: {
                if (data != null) {
                    // The editor's text replaces the description, and the row shows a fixed label
                    // instead of the text itself.
                    description = data.getStringExtra("dataStr");
                    tvDetail.setText("已编辑");
                }
                break;
            }
            case 1999: {
                // Only the place name is kept; submit later reads it back from tvAddr as the
                // address.
                MapActivity.AreaEntity entity = (MapActivity.AreaEntity) data.getSerializableExtra("data");
                tvAddr.setText(entity.getName());
                break;
            }
            case 101: {
                CityBean cityBean = (CityBean) data.getSerializableExtra("city");

                // A result without a city leaves the current area unchanged.
                if (cityBean != null) {
                    tvArea.setText(cityBean.name);
                    area_id = cityBean.id;
                }
                break;
            }
        }
    }

    @Override
    public void showLoading() {

    }
}
