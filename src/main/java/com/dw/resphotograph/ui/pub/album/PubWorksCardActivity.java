/*
 * Lets the user fill a photo template laid out in percent units, then saves the filled template as
 * a works card. A cell is filled either by picking an image from the gallery or by long-pressing a
 * photo in the album grid below and dragging it onto the cell. Intent extras choose how the screen
 * starts: with "id", album photos are fetched and the template is drawn when they arrive; with
 * "cardId", an existing card's detail supplies both the template and its current images; otherwise
 * the template from extras is drawn at once. On save, images are uploaded only if some cell holds
 * a new local file; the resulting names go to the presenter with the template id. The long-click
 * handler, dispatchTouchEvent and onActivityResult share the drag state in targetView, imgTouch,
 * isTouch and finalI.
 */
package com.dw.resphotograph.ui.pub.album;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.AlbumAdapter;
import com.dw.resphotograph.bean.ModelCardDetailBean;
import com.dw.resphotograph.bean.PubCardResultBean;
import com.dw.resphotograph.bean.TemplateEntity;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.WorksCardDetailBean;
import com.dw.resphotograph.presenter.PubWorksCardCollection;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.utils.ScrollStaggeredGridLayoutManager;
import com.dw.resphotograph.utils.SpaceBaseItemDecoration;
import com.dw.resphotograph.utils.UCropUtil;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.yalantis.ucrop.UCrop;
import com.loper7.base.utils.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 发布编辑作品
 */
public class PubWorksCardActivity extends BaseMvpActivity<PubWorksCardCollection.View, PubWorksCardCollection.Presenter> implements PubWorksCardCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.templateLayout)
    FrameLayout templateLayout;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.btnNewAlbum)
    HButton btnNewAlbum;
    @BindView(R.id.ivTouch)
    ImageView ivTouch;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tvAlbumNum)
    TextView tvAlbumNum;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Template being filled; it starts from the "data" extra and is replaced by the card detail's
     * template when setDetail runs.
     */
    private TemplateEntity templateData;
    /**
     * One FrameLayout cell per template config entry, in the same order as imageList; null until
     * drawCard first runs.
     */
    private List<FrameLayout> templateList;
    /**
     * One slot per cell, in cell order: an empty string until filled, a File for a newly chosen
     * local image, or an UpImgBean for an image already on the server. drawCard resets it on every
     * draw.
     */
    private List<Object> imageList;
    /**
     * When non-empty, album photos are loaded by getWorksImage, and the template is drawn only
     * after they arrive.
     */
    private String id = "";
    private String cardId;
    /**
     * Index of the cell that the next gallery pick fills; it is set by tapping a cell and also by
     * a drop.
     */
    private int indexClick = -1;
    private int optionType = 0;
    /**
     * Upload token delivered through setToken; the save button re-requests it instead of saving
     * while it is empty.
     */
    private String token;
    private String images;
    /**
     * Album item captured on long press; it is only set when that item is an UpImgBean.
     */
    private UpImgBean imgTouch;
    /**
     * True from the moment the long-press bitmap arrives until the next ACTION_UP, which ends the
     * drag.
     */
    private boolean isTouch = false;
    /**
     * The pressed album item's view; its size is used to centre the drag preview on the finger.
     */
    private View targetView;
    /**
     * Index of the cell that received the last drop; the crop result is written to this cell.
     */
    private int finalI;
    private AlbumAdapter adapter;
    private ScrollStaggeredGridLayoutManager scrollStaggeredGridLayoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_save_works;
    }

    @Override
    protected void initData() {
        templateData = (TemplateEntity) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        cardId = getIntent().getStringExtra("cardId");
        optionType = getIntent().getIntExtra("optionType", 0);
        adapter = new AlbumAdapter(activity);
    }

    @Override
    protected void initView() {
        // When id is set, drawing is left to setAlbums, so the template is drawn after the album
        // loads.
        if (TextUtils.isEmpty(id)){
            drawTemplate(templateData);
        }

        tvAlbumNum.setVisibility(View.GONE);
        titleBar.setTitleText("相册制作");
        titleBar.setShowBorder(false);

        //设置背景颜色
        easyRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        easyRecyclerView.setPadding(DisplayUtil.dip2px(activity, 16), 0, DisplayUtil.dip2px(activity, 16), 0);
        easyRecyclerView.addItemDecoration(new SpaceBaseItemDecoration(activity, DisplayUtil.dip2px(activity, 16)));
        scrollStaggeredGridLayoutManager = new ScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(scrollStaggeredGridLayoutManager);

        easyRecyclerView.setAdapter(adapter);
        btnNewAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving cannot start without a token, so the button only requests one and asks
                // the user to wait.
                if (TextUtils.isEmpty(token)) {
                    showWarningMessage("正在获取相关数据");
                    presenter.getFileToken();
                } else {
                    // A null templateList means no template has been drawn yet, so there are no
                    // cells to save.
                    if (templateList != null) {
                        // A slot that still holds the empty-string marker belongs to a cell with
                        // no image.
                        for (int i = 0; i < imageList.size(); i++) {
                            if ("".equals(imageList.get(i))) {
                                showWarningMessage("模板上的图片必须全部选择");
                                return;
                            }
                        }

                        loadingDialog.show();

                        boolean haveFile = false;
                        // Stops at the first File found, so haveFile is true exactly when some
                        // slot needs uploading; for example [bean, File, bean] gives true.
                        for (Object obj : imageList) {
                            if (obj instanceof File) {
                                haveFile = true;
                                break;
                            } else {
                                haveFile = false;
                            }
                        }

                        if (haveFile) {
                            presenter.upLoad(activity, imageList, token);
                        } else {
                            // At this point no slot is empty and none is a File, so every slot is
                            // an UpImgBean already on the server and can be saved without
                            // uploading.
                            List<UpImgBean> beans = new ArrayList<>();
                            for (Object obj : imageList) {
                                beans.add((UpImgBean) obj);
                            }
                            upLoadSuccess(beans);
                        }
                    } else {
                        showWarningMessage("没有找到相关模板信息");
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // A long press renders the item view to a bitmap off the main thread. On the main thread
        // it then shows the bitmap in ivTouch and stops grid scrolling, so the following move
        // drags instead of scrolls. It also expands the app bar so the template is visible as a
        // drop target.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                showMessage("请滑动图片至模板内");
                Observable.create(new ObservableOnSubscribe<Bitmap>() {

                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        targetView = easyRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
                        Bitmap bm = presenter.view2bitmap(targetView);
                        e.onNext(bm);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(Bitmap value) {
                        Object obj = adapter.getAllData().get(position);
                        if (obj instanceof UpImgBean) {
                            imgTouch = (UpImgBean) obj;
                        }
                        scrollStaggeredGridLayoutManager.setScrollEnabled(false);
                        isTouch = true;
                        ivTouch.setImageBitmap(value);
                        setTop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        Logger.e("onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Returning false does not consume the long press.
                return false;
            }
        });
        // Retry follows the same priority as the first load: id first, then cardId.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (!TextUtils.isEmpty(id)) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    presenter.getWorksImage(id);
                } else if (!TextUtils.isEmpty(cardId)) {
                    loadingLayout.setStatus(LoadingLayout.Loading);
                    presenter.getWorksCardDetail(cardId);
                }
            }
        });
        // Success is set first so that the screen shows content when neither id nor cardId is
        // given.
        loadingLayout.setStatus(LoadingLayout.Success);
        if (!TextUtils.isEmpty(id)) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getWorksImage(id);
        } else if (!TextUtils.isEmpty(cardId)) {
            loadingLayout.setStatus(LoadingLayout.Loading);
            presenter.getWorksCardDetail(cardId);
        } else {
            tvAlbumNum.setVisibility(View.GONE);
        }

        // The token is requested on every start, whichever load path was taken.
        presenter.getFileToken();
    }

    /**
     * 生成模版
     *
     * @param data
     */
    private void drawTemplate(final TemplateEntity data) {
        templateLayout.post(new Runnable() {
            @Override
            public void run() {
                drawCard(data);
            }
        });
    }

    @SuppressLint("ResourceType")
    private void drawCard(final TemplateEntity data) {
        // This list is rebuilt on every draw. Cells from an earlier draw are removed from
        // templateLayout first, so new cells do not stack over the old ones.
        if (templateList != null) {
            for (FrameLayout old : templateList) {
                templateLayout.removeView(old);
            }
        }
        templateList = new ArrayList<>();

        // The width is split into 100 integer units, and the height unit is the width unit divided
        // by the template's size ratio. For example, a width of 1080 gives wUnit 10, and a size of
        // 1.5 gives hUnit (int)(10/1.5) = 6.
        int templateWidth = templateLayout.getWidth();

        int wUnit = templateWidth / 100;

        int hUnit = (int) (wUnit / data.getSize());

        int wSpac = wUnit;
        int hSpac = hUnit;
        // The layout params are cast to LinearLayout.LayoutParams, so templateLayout's parent must
        // be a LinearLayout.
        LinearLayout.LayoutParams pLp = (LinearLayout.LayoutParams) templateLayout.getLayoutParams();
        // The layout is resized to exactly 100 units each way, dropping the remainder, so cell
        // unit coordinates line up with it; in the example above it becomes 1000 by 600.
        pLp.width = wUnit * 100;
        pLp.height = hUnit * 100;
        templateLayout.setLayoutParams(pLp);
        tvLabel.setText(data.getName());

        int templateHeight = (int) (templateWidth * data.getSize());

        final List<TemplateEntity.ConfigEntity> config = data.getConfig();
        imageList = new ArrayList<>();
        // Each config entry gives one cell, with corners (X, Y) and (TX, TY) in units.
        for (int index = 0; index < config.size(); index++) {
            imageList.add("");
            TemplateEntity.ConfigEntity entity = config.get(index);

            final FrameLayout fl = new FrameLayout(activity);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With wUnit 10 and hUnit 6, the entry X=50, Y=0, TX=100, TY=100 gives 500 by 600 at
            // x=500. Because x is not 0, the cell shrinks by one unit and moves right by one unit:
            // it is 490 wide at x=510, leaving a gap between neighbouring cells.
            int width = (entity.getTX() - entity.getX()) * wUnit;
            int height = (entity.getTY() - entity.getY()) * hUnit;
            int x = entity.getX() * wUnit;
            int y = entity.getY() * hUnit;

            lp.width = x == 0 ? width : width - wSpac;
            lp.height = y == 0 ? height : height - hSpac;
            fl.setLayoutParams(lp);
            fl.setX(x == 0 ? x : x + wSpac);
            fl.setY(y == 0 ? y : y + hSpac);
            fl.setBackgroundResource(R.drawable.shape_bg_template);

            FrameLayout.LayoutParams imageLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The camera placeholder gets half of the cell's shorter side, and its other dimension
            // wraps its content.
            if (width > height) {
                imageLp.height = height / 2;
                imageLp.height = height / 2;
            } else {
                imageLp.width = width / 2;
                imageLp.width = width / 2;
            }

            imageLp.gravity = Gravity.CENTER;
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imageLp);
            imageView.setImageResource(R.mipmap.ic_camera);

            fl.addView(imageView);

            FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // This view, with id R.id.iv, lies over the placeholder and shows the chosen image;
            // onActivityResult finds it by that id.
            final ImageView iv = new ImageView(activity);
            iv.setLayoutParams(ivLp);
            iv.setId(R.id.iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // When a card is being edited, each slot is prefilled from temp_image at the same
            // index, so temp_image needs an entry for every config entry.
            if (detailBean != null) {
                UpImgBean bean = new UpImgBean();
                bean.setName(detailBean.getTemp_image().get(index).getName());
                bean.setShowUrl(detailBean.getTemp_image().get(index).getUrl());
                imageList.set(index, bean);
                ImageLoad.loadRound(activity, iv, detailBean.getTemp_image().get(index).getUrl());
            }
            fl.addView(iv);

            final int finalPosition = index;
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexClick = finalPosition;
                    // The picker receives the cell's pixel size before gaps; its result comes back
                    // to onActivityResult under CHOOSE_REQUEST.
                    PictureSelectorUtils.simpleSelecter(activity, width, height);
                }
            });

            if (templateList == null) {
                templateList = new ArrayList<>();
            }

            templateList.add(fl);
            templateLayout.addView(fl);
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Replaces the grid contents and redraws the template. The redraw resets imageList to empty or
     * detail values, which discards any earlier choices.
     */
    @Override
    public void setAlbums(List<UpImgBean> list) {
        loadingLayout.setStatus(LoadingLayout.Success);
        adapter.clear();
        adapter.addAll(list);

        if (templateData != null) {
            drawTemplate(templateData);
        }

        tvAlbumNum.setVisibility(View.GONE);
        // A null or empty list shows a count of 0 and the grid's empty view.
        if (list != null && list.size() > 0) {
            tvAlbumNum.setVisibility(View.VISIBLE);
            tvAlbumNum.setText("作品照片（" + list.size() + "）");
        } else {
            tvAlbumNum.setVisibility(View.VISIBLE);
            tvAlbumNum.setText("作品照片（0）");
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void saveWorksCardSuccess(PubCardResultBean data) {
        showSuccessMessage("作品卡已保存");
        // Opens the success screen with the result and optionType, then goes back from this
        // screen.
        backHelper.newIntent()
                .setCls(PubAlbumSuccessActivity.class)
                .addParams("data", data)
                .addParams("optionType", optionType)
                .forward();
        backHelper.backward();
    }

    @Override
    public void saveModelCardSuccess() {

    }

    @Override
    public void upLoadSuccess(List<UpImgBean> list) {
        // Builds a JSON array of image names in cell order; for example, names a and b give
        // ["a","b"]. It is called by the presenter after an upload and directly by the save
        // button.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).getName());
        }

        images = array.toString();
        loadingDialog.show();
        // cardId from the extras is passed as given, so it can be null or empty for a new card.
        presenter.saveWorksCard(cardId, templateData.getId(), images);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    private WorksCardDetailBean detailBean;

    @Override
    public void setDetail(WorksCardDetailBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // detailBean is stored before drawing, because drawCard reads it to prefill the cells.
        detailBean = data;
        TemplateEntity templateData = data.getTempleteInfo();
        this.templateData = templateData;
        drawTemplate(templateData);
    }

    @Override
    public void setDetail(ModelCardDetailBean data) {

    }

    @Override
    public PubWorksCardCollection.Presenter initPresenter() {
        return new PubWorksCardCollection.Presenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are accepted under either OK constant.
        if (resultCode == RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (data != null) {
                        // Each selected image is loaded into cell indexClick from its compressed
                        // path; if several are returned, the last one stays in the slot.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia m : selectList) {
                            File file = new File(m.getCompressPath());
                            ImageLoad.loadRound(activity, templateList.get(indexClick).findViewById(R.id.iv), file);
                            imageList.set(indexClick, file);
                        }
                    }
                    break;
                // A crop result goes to cell finalI, the cell chosen by the drop. The file comes
                // from the result URI; a malformed URI is logged and the cell stays unchanged.
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        File file = new File(new URI(resultUri.toString()));
                        ImageLoad.loadRound(context, templateList.get(finalI).findViewById(R.id.iv), resultUri);
                        imageList.set(finalI, file);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs before any child sees the touch, which lets the drag preview follow the finger across
     * views. x and y are the preview's top-left corner, placed so the finger sits at its centre: a
     * raw point of (400, 900) with a 300 by 400 item gives (250, 700).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int x = 0;
        int y = 0;
        if (targetView != null) {
            x = (int) (ev.getRawX() - targetView.getWidth() / 2);
            y = (int) (ev.getRawY() - targetView.getHeight() / 2);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //Do nothing
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (isTouch) {
                ivTouch.setX(x);
                ivTouch.setY(y);
                ivTouch.setVisibility(View.VISIBLE);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Grid scrolling is re-enabled on every ACTION_UP, whether or not a drag was in
            // progress.
            scrollStaggeredGridLayoutManager.setScrollEnabled(true);
            if (isTouch) {
                isTouch = false;

                // The drop goes to the first cell that contains the finger point. The dragged
                // image's showUrl is loaded as a bitmap, saved to the gallery, and opened in UCrop
                // at the cell's size; the crop result arrives under REQUEST_CROP.
                for (int i = 0; i < templateList.size(); i++) {
                    if (isTouchPointInView(templateList.get(i), x, y)) {
                        finalI = i;
                        indexClick = finalI;
                        TemplateEntity.ConfigEntity entity = templateData.getConfig().get(finalI);

                        // The same unit arithmetic as in drawCard gives the cell's pixel size
                        // before gaps.
                        int templateWidth = templateLayout.getWidth();

                        int wUnit = templateWidth / 100;

                        int hUnit = (int) (wUnit / templateData.getSize());

                        int width = (entity.getTX() - entity.getX()) * wUnit;
                        int height = (entity.getTY() - entity.getY()) * hUnit;

                        Glide.with(context)
                                .asBitmap()
                                .load(imgTouch.getShowUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        UCropUtil.startUCrop(activity, ImageLoad.saveImageToGallery(context, resource), width, height);
                                    }
                                });
                        break;
                    }
                }
            }
            ivTouch.setVisibility(View.GONE);
        }
        // The event is always passed on, so normal taps and scrolls keep working.
        return super.dispatchTouchEvent(ev);
    }

    //判断点是否在view中
    private boolean isTouchPointInView(View view, int x, int y) {
        boolean result = false;
        if (view != null) {

            int centerX = x + targetView.getWidth() / 2;
            int centerY = y + targetView.getHeight() / 2;

            int[] viewPosition = new int[2];

            view.getLocationOnScreen(viewPosition);

            int left = viewPosition[0];
            int top = viewPosition[1];
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            if (centerY >= top && centerY <= bottom && centerX >= left && centerX <= right) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sets the app bar offset back to 0 so the bar is fully expanded and the template is on screen
     * while dragging; this only happens when the behavior is an AppBarLayout.Behavior.
     */
    private void setTop() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}
