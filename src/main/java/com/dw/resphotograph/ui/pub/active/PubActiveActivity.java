/*
 * Screen for creating or editing an activity listing. It gathers a category, title, cover image,
 * address with coordinates, city, session items and a rich-text description, then hands them all
 * to the presenter's saveActive. When an id extra is present, the existing record is requested
 * with getActiveInfo and setDetail fills both the views and the private fields. Type 1 clears the
 * menu text and disables most rows. Results from the picker screens arrive in onActivityResult by
 * request code, and each sets a field that onMenuClick checks before saving. Cover upload and the
 * detail editor both need an upload token, which is fetched lazily and stored by setToken.
 */
package com.dw.resphotograph.ui.pub.active;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.EditGoodsDetailsAdapter;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.CityBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.PubActiveCollection;
import com.dw.resphotograph.ui.CityAty;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.pub.service.EditDetailActivity;
import com.dw.resphotograph.ui.pub.works.MapActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.widget.SimplePicker;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.loper7.base.utils.BaseApplication;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.List;

/**
 * 编辑活动详情
 */
public class PubActiveActivity extends BaseMvpActivity<PubActiveCollection.View, PubActiveCollection.Presenter> implements PubActiveCollection.View {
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
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.tvField)
    TextView tvField;
    @BindView(R.id.llField)
    LinearLayout llField;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Built only in getCategroySuccess and null until categories arrive, which onViewClicked
     * checks before showing it.
     */
    private SimplePicker<CategroyEntity> categroyPicker;

    /**
     * Form state sent to saveActive. category_id and area_id are ids, and icon is the uploaded
     * cover name from setCoverSuccess. items and description hold JSON strings, either from the
     * sub-editors or from initUI.
     */
    private String category_id;
    private String icon;
    private String area_id;
    private String latitude;
    private String longitude;
    private String items;
    private String description;
    /**
     * Upload token set by setToken. It stays empty until getFileToken answers, and cover selection
     * and the detail editor both wait for it.
     */
    private String token;
    /**
     * Id of the record being edited. Empty means a new entry, which changes validation, the
     * default category and whether details are loaded.
     */
    private String id;

    public static final int requestCode = 22;
    private ActiveDetailBean detailBean;

    /**
     * 0 means editable and 1 means read-only. It is read from the "type" extra and passed on to
     * the session and detail editors.
     */
    public int type = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_active;
    }

    @Override
    protected void initData() {
        // initView reads these two values to set the menu text and disable rows.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        // Only an existing record with type 1 is locked. llField and llDetail stay enabled, so
        // sessions and the web detail can still be opened.
        if (!TextUtils.isEmpty(id)) {
            if (type == 0) {
                titleBar.setMenuText("保存");
            } else if (type == 1) {
                titleBar.setMenuText("");
                llCategroy.setEnabled(false);
                llTitle.setEnabled(false);
                llEditImg.setEnabled(false);
                llAddr.setEnabled(false);
                llArea.setEnabled(false);
                etTitle.setEnabled(false);
            }
        }
        //设置默认地址
        area_id = App.cityId;
        tvArea.setText(App.cityName);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The checks run in order and stop at the first gap. A cover is required only for
                // new entries, because an existing record keeps its icon. For example, editing
                // without picking a new cover passes this check with icon still null.
                String title = etTitle.getText().toString();
                String address = tvAddr.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showWarningMessage("请输入活动名称");
                } else if (TextUtils.isEmpty(id) && TextUtils.isEmpty(icon)) {
                    showWarningMessage("请设置活动封面");
                } else if (TextUtils.isEmpty(address)) {
                    showWarningMessage("请选择活动地址");
                } else if (TextUtils.isEmpty(items)) {
                    showWarningMessage("请设置活动场次");
                } else if (TextUtils.isEmpty(description)) {
                    showWarningMessage("请编辑图文详情");
                } else {
                    loadingDialog.show();
                    // saveActiveSuccess later sets RESULT_OK and closes the screen.
                    presenter.saveActive(id, category_id, title, icon, address, area_id, longitude, latitude, description, items);
                }
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload is reachable only after loadError has put the layout into the Error
                // state.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getActiveInfo(id);
            }
        });
        // New entries show the form at once. Existing ones switch to Loading until setDetail or
        // loadError answers.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (!TextUtils.isEmpty(id)) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getActiveInfo(id);
        }
        // Categories are requested in both modes, because the picker is needed for edits too.
        presenter.getCategroy();
    }

    @Override
    public PubActiveCollection.Presenter initPresenter() {
        return new PubActiveCollection.Presenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void getCategroySuccess(List<CategroyEntity> categroyEntityList) {
        // The picker is rebuilt on each answer, so a repeat request from tapping llCategroy
        // replaces it.
        categroyPicker = new SimplePicker<CategroyEntity>(activity);
        categroyPicker.setDatas(categroyEntityList, new SimplePicker.GetItemStr<CategroyEntity>() {
            @Override
            public String getItem(CategroyEntity categroyEntity) {
                return categroyEntity.getName();
            }
        });
        // New entries default to the first category. Edits keep the category that initUI sets,
        // whichever of the two answers arrives first.
        if (TextUtils.isEmpty(id)) {
            category_id = categroyEntityList.get(0).getId();
            tvCategroy.setText(categroyEntityList.get(0).getName());
        }
    }

    @OnClick({R.id.llCategroy, R.id.llEditImg, R.id.llAddr, R.id.llArea, R.id.llField, R.id.llDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCategroy:
                // While categories are still pending, a tap re-requests them and warns the user.
                // The user must tap again once the picker exists.
                if (categroyPicker == null) {
                    showWarningMessage("正在获取分类信息");
                    presenter.getCategroy();
                } else categroyPicker.show(new SimplePicker.Callback<CategroyEntity>() {
                    @Override
                    public void select(CategroyEntity categroyEntity, int index) {
                        category_id = categroyEntity.getId();
                        tvCategroy.setText(categroyEntity.getName());
                    }
                });
                break;
            case R.id.llEditImg:
                // Same lazy pattern as the category row: fetch the token first, and pick images
                // only once it is set.
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                } else {
                    PictureSelectorUtils.simpleSelecter(activity, true);
                }
                break;
            case R.id.llAddr:
                // Request code 1999 is handled in onActivityResult, which fills the address text
                // and the coordinates.
                backHelper.forward(MapActivity.class, 1999);
                break;
            case R.id.llArea:
                // The city picker answers under code 101 with a "city" extra.
                backHelper.forward(CityAty.class, "type", 1, 101);
                break;
            case R.id.llField:
                // The current items JSON goes out as dataStr, and the edited JSON returns under
                // code 99 in the same extra.
                backHelper.newIntent()
                        .setCls(EditFieldActivity.class)
                        .addParams("dataStr", items)
                        .addParams("type", type)
                        .forward(99);
                break;
            case R.id.llDetail:
                // Read-only mode opens description_url in a web page, using the detailBean that
                // setDetail stored.
                if (type == 1) {
                    WebActivity.start(backHelper, detailBean.getDescription_url());
                } else if (type == 0) {
                    if (TextUtils.isEmpty(token)) {
                        showWarningMessage("正在获取相关数据");
                        presenter.getFileToken();
                    } else {
                        backHelper.newIntent()
                                .setCls(EditDetailActivity.class)
                                .addParams("token", token)
                                .addParams("dataStr", description)
                                .addParams("type", type)
                                .forward(1009);
                    }
                }
                break;
        }
    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // Only the returned name is kept for saving. The show URL is used just for the preview.
        icon = bean.getName();
        ImageLoad.load(activity, tvEditImg, bean.getShowUrl(), R.drawable.ic_default_empty);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void saveActiveSuccess() {
        showSuccessMessage("活动已保存");
        // RESULT_OK tells the calling screen that a save happened.
        this.setResult(RESULT_OK);
        backHelper.backward();
    }
    @Override
    public void setDetail(ActiveDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        detailBean = data;
        initUI(data);
    }

    /**
     * Copies a loaded record into the fields and views. Items and description are turned back into
     * JSON strings, the form the sub-editors take as dataStr and saveActive receives.
     */
    private void initUI(ActiveDetailBean detailBean) {
        if (detailBean != null) {
            category_id = detailBean.getCategory_id();
            area_id = detailBean.getArea_id();

            tvCategroy.setText(detailBean.getCategory_name());
            etTitle.setText(detailBean.getTitle());
            ImageLoad.load(activity, tvEditImg, detailBean.getIcon());
            tvAddr.setText(detailBean.getAddress());
            tvArea.setText(detailBean.getArea_name());
            items = GsonUtils.toJson(detailBean.getItems());
            if (!TextUtils.isEmpty(items)) {
                tvField.setText("已设置");
            }
            List<EditGoodsDetailsAdapter.Data> dataList = detailBean.getDescription();
            // An empty or null description list becomes "". The label is then left as is, and
            // onMenuClick asks for a description.
            if (dataList != null && dataList.size() > 0) {
                description = GsonUtils.toJson(dataList);
            } else {
                description = "";
            }
            if (!TextUtils.isEmpty(description)) {
                tvDetail.setText("已编辑");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either the platform RESULT_OK or BaseApplication.RESULT_OK is accepted as success.
        if (resultCode == RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Each selected image is uploaded on its own with the current token, using
                        // its compressed path. Each setCoverSuccess overwrites icon, so the last
                        // upload to finish becomes the cover.
                        for (LocalMedia m : selectList) {
                            File file = new File(m.getCompressPath());
                            presenter.upCover(activity, file, token);
                        }
                    }
                    break;
                case 1999:
                    // Latitude and longitude are kept as strings and passed unchanged to
                    // saveActive.
                    MapActivity.AreaEntity entity = (MapActivity.AreaEntity) data.getSerializableExtra("data");
                    tvAddr.setText(entity.getName());
                    latitude = entity.getLatitude();
                    longitude = entity.getLongitude();
                    break;
                case 1009:
                    if (data != null) {
                        description = data.getStringExtra("dataStr");
                        tvDetail.setText("已编辑");
                    }
                    break;
                case 99:
                    if (data != null) {
                        items = data.getStringExtra("dataStr");
                        tvField.setText("已设置");
                    }
                    break;
                case 101:
                    //选择城市
                    CityBean city = (CityBean) data.getSerializableExtra("city");
                    if (city != null) {
                        tvArea.setText(city.name);
                        area_id = city.id;
                    }
                    break;
            }
        }
    }
}
