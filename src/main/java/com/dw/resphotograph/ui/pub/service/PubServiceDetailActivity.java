/*
 * Lets the user create, edit or view a store service listing and submits it through
 * presenter.publishService. The listing holds a category pair, title, cover, price, minimum hours,
 * maximum number, area and a rich description. When an "id" extra is present, getServiceInfo loads
 * the listing and setDetail fills the form through initUI; type 1 disables input and turns the
 * detail row into a web link. The category, city, cover picture and description come back from
 * child screens in onActivityResult, keyed by request codes 100, 101, the picture selector code
 * and 1009. The cover picker and description editor need the upload token from getFileToken;
 * without it they request it again.
 */
package com.dw.resphotograph.ui.pub.service;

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
import com.dw.resphotograph.bean.CityBean;
import com.dw.resphotograph.bean.ImageBean;
import com.dw.resphotograph.bean.ServiceDetailBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.PublicServiceDetailCollection;
import com.dw.resphotograph.ui.CityAty;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.google.gson.reflect.TypeToken;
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
import java.util.ArrayList;
import java.util.List;

/**
 * @description：发布门店服务
 */
public class PubServiceDetailActivity extends BaseMvpActivity<PublicServiceDetailCollection.View, PublicServiceDetailCollection.Presenter>
        implements PublicServiceDetailCollection.View {
    /**
     * Request code ServiceCategroySelectActivity uses when it opens this screen; it closes itself
     * once this screen finishes with RESULT_OK for that code.
     */
    public static final int requestCode = 18;
    /**
     * Screen mode from the "type" extra: 0 edits and saves, 1 only views; onViewClicked checks it
     * for the detail row whether or not an id was passed.
     */
    public int type = 0;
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
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.etLimitTime)
    EditText etLimitTime;
    @BindView(R.id.llLimitTime)
    LinearLayout llLimitTime;
    @BindView(R.id.etLimitNumber)
    EditText etLimitNumber;
    @BindView(R.id.llLimitNumber)
    LinearLayout llLimitNumber;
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
     * Parent category id; pid, cid, category_id and category_postion are always reassigned
     * together wherever the category changes.
     */
    private String pid;
    private String cid;

    private String pName;
    private String cName;
    private String token;
    private String id;
    private String category_id;
    /**
     * Category path in the form "|pid|cid|", e.g. pid "3" and cid "12" give "|3|12|".
     */
    private String category_postion;
    /**
     * Starts as App.cityId in initView, then is replaced by the loaded listing's area or by the
     * city picker result.
     */
    private String area_id;
    /**
     * Name returned by the cover upload and sent as the icon; initUI never sets it, so when
     * editing it stays unset unless a new cover is uploaded.
     */
    private String icon;
    /**
     * JSON list of EditGoodsDetailsAdapter.Data items, exchanged with EditDetailActivity as
     * "dataStr" and converted to ImageBean JSON on submit.
     */
    private String description;

    /**
     * Last loaded listing; read-only mode uses its description URL.
     */
    private ServiceDetailBean detailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pub_service_detail;
    }

    @Override
    protected void initData() {
        pid = getIntent().getStringExtra("pid");
        cid = getIntent().getStringExtra("cid");
        pName = getIntent().getStringExtra("pName");
        cName = getIntent().getStringExtra("cName");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        category_id = cid;
        // Same path format as everywhere else, built from the extras; with no extras it becomes
        // "|null|null|", but submit rejects an empty pid or cid first.
        category_postion = "|" + pid + "|" + cid + "|";
        // Without an id this is a new listing and the title bar keeps its default menu text.
        if (!TextUtils.isEmpty(id)) {
            if (type == 0) {
                titleBar.setMenuText("保存");
            } else if (type == 1) {
                // View mode hides the save menu and disables every editable row except the detail
                // row, which stays clickable to open the description.
                titleBar.setMenuText("");
                llCategroy.setEnabled(false);
                llEditImg.setEnabled(false);
                etTitle.setEnabled(false);
                etPrice.setEnabled(false);
                etLimitTime.setEnabled(false);
                etLimitNumber.setEnabled(false);
                llArea.setEnabled(false);
            }


        }
    }

    @Override
    protected void initView() {
        // The label is shown only when both ids arrived, as when ServiceCategroySelectActivity
        // opens this screen with from 0.
        if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(cid)) {
            tvCategroy.setText(pName + " " + cName);
        }
        // Default area for new listings; setDetail later overwrites both the id and the label for
        // an existing one.
        area_id = App.cityId;
        tvArea.setText(App.cityName);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {

            @Override
            public void onMenuClick() {
                // Validation runs in order: any empty text field, then a missing category, then a
                // missing cover; the cover is only demanded when id is empty.
                String title = etTitle.getText().toString();
                String price = etPrice.getText().toString();
                String min_hour = etLimitTime.getText().toString();
                String max_number = etLimitNumber.getText().toString();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(price) || TextUtils.isEmpty(min_hour) || TextUtils.isEmpty(max_number)) {
                    showWarningMessage("所填项均不能为空");
                } else if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(cid)) {
                    showWarningMessage("请选择服务分类");
                } else if (TextUtils.isEmpty(id) && TextUtils.isEmpty(icon)) {
                    showWarningMessage("请选择门店封面");

                } else {
                    // Stays an empty string when no description was edited or loaded.
                    String desc = "";
                    if (!TextUtils.isEmpty(description)) {
                        // Re-parses the editor JSON and copies each item's type and value into an
                        // ImageBean, so the request carries ImageBean JSON rather than the adapter
                        // items.
                        List<EditGoodsDetailsAdapter.Data> dataList = GsonUtils.fromJson(description, new TypeToken<List<EditGoodsDetailsAdapter.Data>>() {
                        }.getType());
                        List<ImageBean> imageBeans = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setType(dataList.get(i).getType());
                            imageBean.setValue(dataList.get(i).getValue());
                            imageBeans.add(imageBean);
                        }
                        desc = GsonUtils.toJson(imageBeans);
                    }
                    // id is empty for a new listing; a successful save arrives in
                    // publishServiceSuccess.
                    presenter.publishService(id, title, icon, category_id, category_postion, price, min_hour, max_number, area_id, desc);
                }
            }
        });
        // Retry fetches the same listing again by id.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getServiceInfo(id);
            }
        });
        //获取上传图片token
        presenter.getFileToken();
        // Success is set first so a new listing shows the form at once; with an id the layout
        // switches to Loading until setDetail or loadError.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (!TextUtils.isEmpty(id)) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getServiceInfo(id);
        }
    }

    /**
     * Copies server values into the fields later sent by publishService, so saving an edit keeps
     * the loaded category, id and area. The description list is re-serialised into the editor's
     * JSON format; a null or empty list gives "" and leaves the detail label unchanged.
     */
    private void initUI(ServiceDetailBean detailBean) {
        if (detailBean != null) {
            pid = detailBean.getCategory_id1();
            cid = detailBean.getCategory_id2();
            pName = detailBean.getCategory_name1();
            cName = detailBean.getCategory_name2();
            id = detailBean.getId();
            area_id = detailBean.getArea_id();
            category_id = cid;
            category_postion = "|" + pid + "|" + cid + "|";
            tvCategroy.setText(detailBean.getCategory_name1() + " " + detailBean.getCategory_name2());
            etTitle.setText(detailBean.getTitle());
            ImageLoad.load(context, tvEditImg, detailBean.getIcon());
            etPrice.setText(detailBean.getPrice());
            etLimitTime.setText(detailBean.getMin_hour());
            etLimitNumber.setText(detailBean.getMax_number());
            tvArea.setText(detailBean.getArea_name());
            List<EditGoodsDetailsAdapter.Data> dataList = detailBean.getDescription();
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
    public PublicServiceDetailCollection.Presenter initPresenter() {
        return new PublicServiceDetailCollection.Presenter();
    }

    /**
     * Click targets wired by the generated binding.
     */
    @OnClick({R.id.llCategroy, R.id.llEditImg, R.id.llArea, R.id.llDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llArea:
                // Opens the city picker with "type" 1; the chosen CityBean comes back under
                // request code 101.
                backHelper.forward(CityAty.class, "type", 1, 101);
                break;
            case R.id.llCategroy:
                // FROM 1 makes the category screen return the picked pair as a result under code
                // 100 instead of opening a new detail screen.
                backHelper.newIntent().setCls(ServiceCategroySelectActivity.class)
                        .addParams(ServiceCategroySelectActivity.FROM, 1)
                        .forward(100);
                break;
            case R.id.llDetail:
                // Edit mode opens EditDetailActivity with the token and current description and
                // gets the result under 1009; view mode opens the loaded description URL once
                // detailBean is set.
                if (type == 0) {
                    // With no token yet, the click only warns and refetches; the user must tap
                    // again after setToken runs.
                    if (TextUtils.isEmpty(token)) {
                        showWarningMessage("正在获取相关数据");
                        presenter.getFileToken();
                    } else {
                        backHelper.newIntent().setCls(EditDetailActivity.class)
                                .addParams("token", token)
                                .addParams("dataStr", description)
                                .addParams("type", type)
                                .forward(1009);
                    }
                } else if (type == 1) {
                    if (detailBean != null) {
                        WebActivity.start(backHelper, detailBean.getDescription_url());
                    }
                }

                break;
            case R.id.llEditImg:
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                } else {
                    // Opens the picture selector; selected files come back under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelectorUtils.simpleSelecter(activity, true);
                }
                break;
        }
    }


    @Override
    public void publishServiceSuccess() {
        showSuccessMessage("保存服务成功");
        // RESULT_OK lets a calling ServiceCategroySelectActivity close as well.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // The upload's name is kept for publishService, while the show URL is only used to display
        // the cover.
        icon = bean.getName();
        ImageLoad.load(PubServiceDetailActivity.this.activity, tvEditImg, bean.getShowUrl(), R.drawable.ic_default_icon);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void loadError() {
        // On a failed fetch the layout returns to Success, leaving the form with the values from
        // initData and initView.
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void setDetail(ServiceDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        detailBean = data;
        initUI(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result constant counts as success.
        if ((resultCode == RESULT_OK || resultCode == BaseApplication.RESULT_OK)) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // Category picked in ServiceCategroySelectActivity with FROM 1; the path
                        // is derived as in initData.
                        pid = data.getStringExtra("pid");
                        cid = data.getStringExtra("cid");
                        pName = data.getStringExtra("pName");
                        cName = data.getStringExtra("cName");
                        category_id = cid;
                        category_postion = "|" + pid + "|" + cid + "|";
                        tvCategroy.setText(pName + " " + cName);
                    }
                    break;
                case 101:
                    // The city picker returns its choice as a serialised CityBean under "city".
                    CityBean city = (CityBean) data.getSerializableExtra("city");
                    if (city != null) {
                        tvArea.setText(city.name);
                        area_id = city.id;
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        // Each selected picture is uploaded from its compressed path with the
                        // token; every success calls setCoverSuccess, so with several pictures the
                        // last one to finish sets icon.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia m : selectList) {
                            File file = new File(m.getCompressPath());
                            presenter.upCover(activity, file, token);
                        }
                    }
                    break;
                case 1009:
                    if (data != null) {
                        // Whatever string the editor returns replaces description, and the label
                        // is marked edited.
                        description = data.getStringExtra("dataStr");
                        tvDetail.setText("已编辑");
                    }
                    break;
            }
        }
    }
}
