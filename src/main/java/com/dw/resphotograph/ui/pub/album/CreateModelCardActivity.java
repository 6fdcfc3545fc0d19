/*
 * Builds a model card from six body measurements and one picture per slot of a template, then
 * saves it. A new card (no "id" extra) is drawn straight from the intent's template. An existing
 * card is fetched first, and setDetail draws it with its saved pictures already in the slots.
 * Pictures picked in onActivityResult go into imageList at the slot recorded by indexClick. On the
 * menu click, the form is checked and the pictures are uploaded if any is a new file.
 * upLoadSuccess then sends the picture names and measurements to saveModelCard, and
 * saveModelCardSuccess leaves the screen.
 */
package com.dw.resphotograph.ui.pub.album;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ModelCardDetailBean;
import com.dw.resphotograph.bean.PubCardResultBean;
import com.dw.resphotograph.bean.TemplateEntity;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.WorksCardDetailBean;
import com.dw.resphotograph.presenter.PubWorksCardCollection;
import com.dw.resphotograph.ui.mine.modelcard.MyModelCardActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CreateModelCardActivity extends BaseMvpActivity<PubWorksCardCollection.View, PubWorksCardCollection.Presenter> implements PubWorksCardCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.templateLayout)
    FrameLayout templateLayout;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.edit_height)
    EditText editHeight;
    @BindView(R.id.edit_weight)
    EditText editWeight;
    @BindView(R.id.etBust)
    EditText etBust;
    @BindView(R.id.etWaist)
    EditText etWaist;
    @BindView(R.id.etHips)
    EditText etHips;
    @BindView(R.id.etCupCover)
    EditText etCupCover;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * The template whose config defines the slots. It comes from the intent for a new card and is
     * replaced by the fetched detail's template when editing.
     */
    private TemplateEntity templateData;

    /**
     * templateList and imageList run in parallel by slot index. Both are null until drawCard runs.
     */
    private List<FrameLayout> templateList;
    /**
     * Each entry starts as "" and becomes a File when a new picture is picked, or an UpImgBean
     * when an existing picture is preloaded.
     */
    private List<Object> imageList;
    private ModelCardDetailBean detailBean;

    /**
     * The slot tapped last, read by onActivityResult to know which slot to fill; it is -1 before
     * any tap.
     */
    private int indexClick = -1;

    /**
     * Set through setToken after presenter.getFileToken; saving is refused while it is empty.
     */
    private String token;
    private String images;

    /**
     * 0, the default, opens MyModelCardActivity after a successful save.
     */
    private int optionType = 0;//列表进来则不需要跳转
    private String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_save_model_card;
    }

    @Override
    protected void initData() {
        templateData = (TemplateEntity) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        optionType = getIntent().getIntExtra("optionType", 0);
    }

    @Override
    protected void initView() {
        // With an id, drawing waits until setDetail has the card's template and pictures.
        if ((TextUtils.isEmpty(id))) {
            drawTemplate(templateData);
        }
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                String height = editHeight.getText().toString();
                String weight = editWeight.getText().toString();
                String waist = etWaist.getText().toString();
                String bust = etBust.getText().toString();
                String hips = etHips.getText().toString();
                String cupCover = etCupCover.getText().toString();
                if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(waist) || TextUtils.isEmpty(bust) || TextUtils.isEmpty(hips) || TextUtils.isEmpty(cupCover)) {
                    showWarningMessage("所填项均为必填");
                    return;
                }

                // The token requested in initListener may not have arrived yet, so it is requested
                // again and the user must tap again.
                if (TextUtils.isEmpty(token)){
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                    return;
                }

                // templateList is still null while the details are loading or after loading
                // failed.
                if (templateList!=null) {
                    for (int i = 0; i < imageList.size(); i++) {
                        if ("".equals(imageList.get(i))) {
                            showWarningMessage("模板上的图片必须全部选择");
                            return;
                        }
                    }
                    // isFile ends true if any slot holds a newly picked File; only then is the
                    // whole list handed to the upload, whose result returns through upLoadSuccess.
                    boolean isFile = false;
                    for (Object obj : imageList) {
                        if (obj instanceof File) {
                            isFile = true;
                            break;
                        } else {
                            isFile = false;
                        }
                    }
                    if (isFile) {
                        presenter.upLoad(activity, imageList, token);
                    } else {
                        // Every slot already holds a saved picture, so the upload is skipped and
                        // the existing names are saved directly.
                        List<UpImgBean> upImgBeanList = new ArrayList<>();
                        for (Object obj : imageList) {
                            if (obj instanceof UpImgBean && !"".equals(obj)) {
                                upImgBeanList.add((UpImgBean) obj);
                            }
                        }
                        upLoadSuccess(upImgBeanList);
                    }
                }else{
                    showWarningMessage("没有找到相关模板信息");
                }


            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getModelCardInfo(id);
            }
        });
        // The form shows at once for a new card. When editing, the layout switches to Loading
        // until setDetail or loadError arrives.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (!TextUtils.isEmpty(id)) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getModelCardInfo(id);
        }
        // The token is requested on every entry, since any save needs it.
        presenter.getFileToken();
    }


    //画模板
    private void drawTemplate(TemplateEntity data) {
        // post delays drawing until after layout, so templateLayout.getWidth returns the real
        // width rather than 0.
        templateLayout.post(new Runnable() {
            @Override
            public void run() {
                drawCard(data);
            }
        });
    }

    //画模板的方法
    @SuppressLint("ResourceType")
    private void drawCard(TemplateEntity data) {
        templateList = new ArrayList<>();
        //容器宽度，高度按比例生成
        int templateWidth = templateLayout.getWidth();
        //容器宽度一百份
        int wUnit = templateWidth / 100;
        //根据高度比例算容器的其他相关宽高
        int hUnit = (int) (wUnit / data.getSize());//画布高度的单位
        int wSpac = wUnit;//单位边间距
        int hSpac = hUnit;//单位边间距
        // The cast needs templateLayout's parent to be a LinearLayout. Resizing to whole units
        // makes the slot grid fill the canvas exactly.
        LinearLayout.LayoutParams pLp = (LinearLayout.LayoutParams) templateLayout.getLayoutParams();
        pLp.width = wUnit * 100;
        pLp.height = hUnit * 100;
        templateLayout.setLayoutParams(pLp);
        tvLabel.setText("点击选择图片");
        int templateHeight = (int) (templateWidth * data.getSize());//画布高度
        List<TemplateEntity.ConfigEntity> config = data.getConfig();
        imageList = new ArrayList<>();
        // Each config entry gives slot corners X,Y to TX,TY in grid units, turned into pixels by
        // wUnit and hUnit.
        for (int index = 0; index < 0 + config.size(); index++) {
            imageList.add("");
            TemplateEntity.ConfigEntity entity = config.get(index);//子项所需的数据实体
            FrameLayout fl = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int width = (entity.getTX() - entity.getX()) * wUnit;
            int height = (entity.getTY() - entity.getY()) * hUnit;
            int x = (entity.getX() * wUnit);
            int y = (entity.getY() * hUnit);
            // A slot away from the left or top edge is moved in by one unit and shrunk by one
            // unit, so its far edge stays put and a one-unit gap is left. For example, with wUnit
            // 10, X=50 and TX=100 place the slot at 510 with width 490, ending at 1000.
            lp.width = x == 0 ? width : (width - wSpac);
            lp.height = y == 0 ? height : (height - hSpac);
            fl.setLayoutParams(lp);
            fl.setX(x == 0 ? x : (x + wSpac));
            fl.setY(y == 0 ? y : (y + hSpac));
            fl.setBackgroundResource(R.drawable.shape_bg_template);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The camera icon is limited to half of the slot's shorter side; its other dimension
            // wraps.
            if (width > height) {
                lp1.height = height / 2;
                lp1.height = height / 2;
            } else {
                lp1.width = width / 2;
                lp1.width = width / 2;
            }
            lp1.gravity = Gravity.CENTER;
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(lp1);
            imageView.setImageResource(R.mipmap.ic_camera);
            fl.addView(imageView);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(lp2);
            // This id is how onActivityResult finds the picture view inside the tapped slot.
            iv.setId(R.id.iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When editing, temp_image is read by slot index and needs at least one entry per
            // config slot. Filling the placeholder lets the card be saved without picking again.
            if (detailBean != null) {
                UpImgBean upImgBean = new UpImgBean();
                upImgBean.setName(detailBean.getTemp_image().get(index).getName());
                upImgBean.setShowUrl(detailBean.getTemp_image().get(index).getUrl());
                imageList.set(index, upImgBean);
                ImageLoad.loadRound(activity, iv, detailBean.getTemp_image().get(index).getUrl());
            }
            fl.addView(iv);
            // The loop index is copied for the listener; the slot's pixel size goes to the picker.
            int finalI = index;
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexClick = finalI;
                    PictureSelectorUtils.simpleSelecter(activity, width, height);
                }
            });
            templateList.add(fl);
            templateLayout.addView(fl);
        }
    }

    @Override
    public PubWorksCardCollection.Presenter initPresenter() {
        return new PubWorksCardCollection.Presenter();
    }

    @Override
    public void setAlbums(List<UpImgBean> albumList) {

    }

    @Override
    public void saveWorksCardSuccess(PubCardResultBean data) {

    }

    //图片上传完成后
    @Override
    public void upLoadSuccess(List<UpImgBean> data) {
        // The names are kept in slot order, and the JSON array string becomes the saved image
        // list.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < data.size(); i++) {
            jsonArray.put(data.get(i).getName());
        }
        images = jsonArray.toString();
        loadingDialog.show();
        String height = editHeight.getText().toString();
        String weight = editWeight.getText().toString();
        String waist = etWaist.getText().toString();
        String bust = etBust.getText().toString();
        String hips = etHips.getText().toString();
        String cupCover = etCupCover.getText().toString();
        // id is null for a new card, because no "id" extra was given.
        presenter.saveModelCard(id,templateData.getId(), images, height, weight, waist, bust, hips, cupCover);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void saveModelCardSuccess() {
        showSuccessMessage("模卡已保存");
        if (optionType == 0) {
            backHelper.forward(MyModelCardActivity.class);
        }
        // backward then closes this screen, whether or not the list was opened first.
        backHelper.backward();
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setDetail(WorksCardDetailBean data) {

    }

    @Override
    public void setDetail(ModelCardDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        detailBean = data;
        // detailBean is assigned before drawing so that drawCard preloads the saved pictures.
        templateData = data.getTempleteInfo();
        drawTemplate(templateData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK && resultCode != 1024) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Every selected item goes into the same slot, so with several selections the
                    // last one stays. The compressed file path is used.
                    for (LocalMedia m : selectList) {
                        File file = new File(m.getCompressPath());
                        ImageLoad.loadRound(activity, (ImageView) templateList.get(indexClick).findViewById(R.id.iv), file);
                        imageList.set(indexClick, file);
                    }
                }
                break;
        }
    }
}
