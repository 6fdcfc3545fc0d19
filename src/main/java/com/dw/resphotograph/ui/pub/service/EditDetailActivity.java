/*
 * Lets the user build an ordered list of text and image blocks and returns it as JSON to the
 * screen that started it. initData decodes any existing list from the "dataStr" extra into the
 * adapter. Text blocks are appended directly. An image goes through the picture selector and then
 * presenter.imgsTemp, whose callback setCoverSuccess appends the uploaded image. Items can be
 * reordered by long-press drag and removed through the adapter's listener. The title-bar menu
 * writes the adapter contents back as "dataStr" with RESULT_OK and leaves the screen.
 */
package com.dw.resphotograph.ui.pub.service;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.EditGoodsDetailsAdapter;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.EditDetailCollection;
import com.dw.resphotograph.widget.HButton;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.File;
import java.util.List;

public class EditDetailActivity extends BaseMvpActivity<EditDetailCollection.View, EditDetailCollection.Presenter> implements EditDetailCollection.View {

    public static final int requestCode = 1009;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private EditGoodsDetailsAdapter adapter;
    @BindView(R.id.btnAddText)
    HButton btnAddText;
    @BindView(R.id.btnAddImg)
    HButton btnAddImg;
    @BindView(R.id.llOption)
    LinearLayout llOption;

    private String dataStr;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Token from the "token" extra, passed unchanged to presenter.imgsTemp with each picked image.
     */
    private String token;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_detail;
    }

    /**
     * Read from the "type" extra, defaulting to 0, and handed to the adapter. When it is 1,
     * initView hides the add buttons and clears the menu text.
     */
    private int type;

    @Override
    protected void initData() {
        dataStr = getIntent().getStringExtra("dataStr");
        token = getIntent().getStringExtra("token");
        type = getIntent().getIntExtra("type",0);
        // The adapter is created here, before initView attaches it, so the decoded items are
        // already in place on first display.
        adapter = new EditGoodsDetailsAdapter(context,type);
        if(!TextUtils.isEmpty(dataStr)){
            // The TypeToken keeps the generic element type for Gson. A null or empty result leaves
            // the adapter empty, and initView then shows the empty state.
            List<EditGoodsDetailsAdapter.Data> dataList = (List<EditGoodsDetailsAdapter.Data>) GsonUtils.fromJson(dataStr, new TypeToken<List<EditGoodsDetailsAdapter.Data>>() {}.getType());
            if(dataList != null && dataList.size() > 0){
                adapter.addAll(dataList);
            }
        }
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets a 10dp top gap, converted to pixels for
                // the current display.
                outRect.top = DisplayUtil.dip2px(activity,10);
            }
        });
        easyRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);
        if(adapter.getCount() == 0){
            easyRecyclerView.showEmpty();
        }
        if(type == 1){
            llOption.setVisibility(View.GONE);
            titleBar.setMenuText("");
        }
    }

    @Override
    protected void initListener() {
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(easyRecyclerView.getRecyclerView());
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                List<EditGoodsDetailsAdapter.Data> dataList = adapter.getAllData();
                // An empty list is returned as an empty string, not "[]". Both branches set
                // RESULT_OK before backHelper leaves the screen.
                if(dataList != null && dataList.size() >0){
                    String str = GsonUtils.toJson(dataList);
                    Intent it = backHelper.newIntent().addParams("dataStr",str).getIntent();
                    setResult(RESULT_OK,it);
                }else {
                    Intent it = backHelper.newIntent().addParams("dataStr","").getIntent();
                    setResult(RESULT_OK,it);
                }
                backHelper.backward();
            }
        });

        adapter.setOnHandlerListener(new EditGoodsDetailsAdapter.OnHandlerListener() {
            @Override
            public void onRemove(int position) {
                adapter.remove(position);
            }
        });
    }

    @Override
    public EditDetailCollection.Presenter initPresenter() {
        return new EditDetailCollection.Presenter();
    }

    @OnClick({R.id.btnAddText, R.id.btnAddImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddText:
                EditGoodsDetailsAdapter.Data detail = new EditGoodsDetailsAdapter.Data();
                detail.setType("text");
                adapter.add(detail);
                // Scrolls to index count-1 so the newly appended text block is visible.
                easyRecyclerView.getRecyclerView().scrollToPosition(adapter.getCount()-1);
                break;
            case R.id.btnAddImg:
                // Opens the gallery for a single image, with a camera option and compression. The
                // pick comes back to onActivityResult under request code 10.
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10 is handled, and a null Intent is ignored. The compressed
        // file of the first selection is uploaded with token, and the presenter reports back
        // through setCoverSuccess.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 10:
                    if(data == null){
                        return;
                    }
                  List<LocalMedia> selectList =PictureSelector.obtainMultipleResult(data);
                    presenter.imgsTemp(activity,new File(selectList.get(0).getCompressPath()),token);
                    break;
            }
        }
    }

    @Override
    public void setCoverSuccess(UpImgBean bean) {
        // Builds an "img" block from the upload's name and show URL and appends it to the end of
        // the list.
        adapter.add(new EditGoodsDetailsAdapter.Data("img",bean.getName(),bean.getShowUrl()));
    }

    /**
     * Allows dragging only: up and down drag flags, no swipe, and a long press starts the drag.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipFlag = 0;
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Rejects a target at or beyond the adapter's data count, so a drag can only land on a
            // data item.
            if (target.getAdapterPosition() >= adapter.getCount()) {
                return false;
            }
            // Each move step notifies the view and then swaps the two data entries. For example,
            // dragging item 3 up past items 2 and 1 performs swaps 3↔2 and then 2↔1, leaving it at
            // index 1.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };
}
