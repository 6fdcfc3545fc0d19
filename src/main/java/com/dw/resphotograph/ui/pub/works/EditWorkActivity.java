/*
 * Lets the user compose a photo work (description, pictures, category, address, area and vote) and
 * publish it, either as a new post or as an edit. initData builds the image adapter from the
 * intent's pictures, initView and initListener wire the views to it, and getActiveList is then
 * requested. setActiveData delivers the data that the pickers, the category popup and the upload
 * token depend on. Publishing runs in two steps: the title menu validates the form and starts the
 * image upload, then upLoadSuccess turns the uploaded names into JSON and calls publish.
 */
package com.dw.resphotograph.ui.pub.works;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ImageAdapter;
import com.dw.resphotograph.bean.PubWorksResultBean;
import com.dw.resphotograph.bean.PublishData;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.presenter.EditWorkCollection;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.widget.SimplePicker;
import com.dw.resphotograph.widget.dialog.WorksCategroySelectPopupwindow;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.loper7.base.utils.BaseApplication;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

/**
 * The presenter's asynchronous results re-enter the screen through setActiveData, upLoadSuccess,
 * upLoadFail, publishSuccess and loadError.
 */
public class EditWorkActivity extends BaseMvpActivity<EditWorkCollection.View,EditWorkCollection.Presenter> implements EditWorkCollection.View {
    public static final int requestCode=19;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.picRecyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.llWorkCategroy)
    LinearLayout llWorkCategroy;
    @BindView(R.id.llAddr)
    LinearLayout llAddr;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.llActive)
    LinearLayout llActive;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvActive)
    TextView tvActive;
    @BindView(R.id.tvWorkCategroy)
    TextView tvWorkCategroy;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Created in initData; initView and initListener both use it, so they must run after initData.
     */
    private ImageAdapter adapter;
    /**
     * Both pickers stay null until setActiveData, and onViewClicked treats null as still loading.
     */
    private SimplePicker<PublishData.VoteListEntity> activePicker;
    private SimplePicker<PublishData.AreaListEntity> areaPicker;
    /**
     * Null until setActiveData; while it is null the publish check refetches instead of uploading,
     * and afterwards it supplies the upload token.
     */
    private PublishData data;

    /**
     * Both are set together by the category popup's callback and passed to publish.
     */
    private String category_pid;
    private String category_id;
    private String area_id;
    /**
     * JSON array text of the uploaded image names, built in upLoadSuccess.
     */
    private String images;
    /**
     * Comes from the intent, from the first vote in setActiveData, or from the vote picker;
     * publishing requires it.
     */
    private String vote_id;
    private WorksCategroySelectPopupwindow worksCategroySelectPopupwindow;
    /**
     * Filled from the map screen's result together with the address text.
     */
    private String latitude;
    private String longitude;

    private ItemTouchHelper itemTouchHelper;

    //0.从发布作品进来  1.从作品管理编辑进来
    private int from=0;
    /**
     * Drag-only reordering for the picture grid, attached in initListener.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int swipFlag = 0;
            // Dragging in all four directions fits the four-column grid; swiping is off, which is
            // why onSwiped is empty.
            final int dragflag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT| ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragflag,swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Refuses any move that starts at or lands on the last adapter position, where
            // initData appends the empty-string entry while under the max. Returning false leaves
            // both cells where they are.
            if (target.getAdapterPosition() < adapter.getCount()&&target.getAdapterPosition() != adapter.getCount() - 1 && viewHolder.getAdapterPosition() != adapter.getCount() - 1){
                //得到当拖拽的viewHolder的Position
                int fromPosition = viewHolder.getAdapterPosition();
                //拿到当前拖拽到的item的Position
                int toPosition = target.getAdapterPosition();
                // The move is animated first, then the backing list follows it with the positions
                // read before the move: the picture passes each cell in between, as in the grid.
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Example: dragging from 1 to 4 steps +1 and swaps (1,2), (2,3), (3,4), so the
                // picture ends at 4 and the old 2..4 shift back by one; from 4 to 1 steps -1 with
                // swaps (4,3), (3,2), (2,1).
                for (int i = fromPosition; i != toPosition; i += Integer.signum(toPosition - fromPosition)) {
                    adapter.swap(i, i + Integer.signum(toPosition - fromPosition));
                }
                return true;
            }else{
                return false;
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        // Any hovered cell is a drop candidate; onMove still vetoes the last position.
        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
        // A long press on a cell starts the drag, so no separate handle is needed.
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };


    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_pub_edit;
    }

    @Override
    protected void initData() {
        // A missing "from" counts as 0; the value decides the vote preselection in setActiveData
        // and what publishSuccess does.
        from=getIntent().getIntExtra("from",0);
        vote_id=getIntent().getStringExtra("vote_id");
        String voteName=getIntent().getStringExtra("voteName");
        // Pictures handed over by the previous screen are added by their compressed file paths.
        List<LocalMedia> list=getIntent().getParcelableArrayListExtra("images");
        adapter=new ImageAdapter(activity);
        if(list!=null&&list.size()>0){
            for (LocalMedia m:list){
                adapter.add(new File(m.getCompressPath()));
            }
        }
        // The empty-string entry is appended only while below the adapter's max, so a full grid
        // gets none.
        if(adapter.getCount()<adapter.getMax()){
            adapter.add("");
        }
        // A vote passed in the intent is shown and llActive is disabled, so its click never
        // reaches onViewClicked and the vote stays fixed.
        if(!TextUtils.isEmpty(vote_id)){
            tvActive.setText(voteName);
            llActive.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        // The flag defaults to true and is written false at once, so the tip shows only on the
        // first opening; tapping the tip hides it.
        boolean bool= (boolean) SharedPreferencesUtils.getParam("public_works_conut",true);
        if(bool){
            ivTip.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.setParam("public_works_conut",false);
            ivTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivTip.setVisibility(View.GONE);
                }
            });
        }

        picRecyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        picRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10dp above it; the super call has already zeroed the other sides.
                outRect.top= DisplayUtil.dip2px(activity,10);
            }
        });
        picRecyclerView.setAdapter(adapter);
        // Area defaults to the app's current city until the area picker changes it.
        area_id= App.cityId;
        tvArea.setText(App.cityName);
    }

    @Override
    protected void initListener() {
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(picRecyclerView);
        adapter.setCallback(new ImageAdapter.Callback() {
            @Override
            public void delect(int position) {
                adapter.removeItem(position);
            }

            @Override
            public void add() {
                // Asks the picture selector for 20 minus the selected image count, e.g. 15 more
                // when 5 are selected.
                PictureSelectorUtils.moreSelecter(activity,20-adapter.getSelectImg().size());
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The checks run in this order and only the first failure is shown; passing all of
                // them shows the dialog and starts the upload, whose result comes back in
                // upLoadSuccess or upLoadFail.
                String desc=etDesc.getText().toString();
                String addr=tvAddr.getText().toString();
                // Without publish data there is no upload token, so the tap only re-requests the
                // data.
                if(data==null){
                    showWarningMessage("正在获取相关数据");
                    presenter.getActiveList();
                }else if(TextUtils.isEmpty(desc)){
                    showWarningMessage("请输入您的描述");
                }else if(adapter.getAllData().size()==0){
                    showWarningMessage("请上传您的图片");
                }else if(TextUtils.isEmpty(category_id)){
                    showWarningMessage("请选择作品的分类");
                }else if(TextUtils.isEmpty(addr)){
                    showWarningMessage("请选择发布地址");
                }else if(TextUtils.isEmpty(area_id)){
                    showWarningMessage("请选择所在区域");
                }else if(TextUtils.isEmpty(vote_id)){
                    showWarningMessage("请选择参加的投票活动");
                }else{
                    loadingDialog.show();
                    presenter.upLoad(activity,adapter.getAllData(),data.getUploadToken());
                }
            }
        });
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry after loadError: the layout goes back to loading and the data is fetched
                // again.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getActiveList();
            }
        });
        // Initial fetch; setActiveData switches the layout to Success and loadError switches it to
        // Error.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.getActiveList();
    }

    @Override
    public EditWorkCollection.Presenter initPresenter() {
        return new EditWorkCollection.Presenter();
    }

    /**
     * Rows whose data comes from getActiveList check for a null picker or popup, re-request the
     * list and return, so an early tap only starts another fetch.
     */
    @OnClick({R.id.llWorkCategroy, R.id.llAddr, R.id.llArea, R.id.llActive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llWorkCategroy:
                if(worksCategroySelectPopupwindow==null){
                    showWarningMessage("作品分类列表正在获取中...");
                    presenter.getActiveList();
                    return;
                }
                worksCategroySelectPopupwindow.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
                break;
            case R.id.llAddr:
                // Opens the map screen with request code 1999; onActivityResult reads the chosen
                // place back under the same code.
                backHelper.forward(MapActivity.class,1999);
                break;
            case R.id.llArea:
                if(areaPicker==null){
                    showWarningMessage("地区列表正在获取中...");
                    presenter.getActiveList();
                    return;
                }
                // The callback overwrites both the label and area_id, replacing the city default
                // set in initView.
                areaPicker.show(new SimplePicker.Callback<PublishData.AreaListEntity>() {
                    @Override
                    public void select(PublishData.AreaListEntity areaListEntity, int index) {
                        tvArea.setText(areaListEntity.getName());
                        area_id=areaListEntity.getId();
                    }
                });
                break;
            case R.id.llActive:
                if(activePicker==null){
                    showWarningMessage("投票活动列表正在获取中...");
                    presenter.getActiveList();
                    return;
                }
                activePicker.show(new SimplePicker.Callback<PublishData.VoteListEntity>() {
                    @Override
                    public void select(PublishData.VoteListEntity voteListEntity, int index) {
                        tvActive.setText(voteListEntity.getTitle());
                        vote_id=voteListEntity.getId();
                    }
                });

                break;
        }
    }


    @Override
    public void setActiveData(PublishData data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        this.data=data;
        activePicker=new SimplePicker<PublishData.VoteListEntity>(activity).setDatas(data.getVoteList(), new SimplePicker.GetItemStr<PublishData.VoteListEntity>() {
            @Override
            public String getItem(PublishData.VoteListEntity voteListEntity) {
                // String concatenation makes a null title show as "null" instead of throwing.
                return ""+voteListEntity.getTitle();
            }
        });
        areaPicker=new SimplePicker<PublishData.AreaListEntity>(activity).setDatas(data.getAreaList(), new SimplePicker.GetItemStr<PublishData.AreaListEntity>() {
            @Override
            public String getItem(PublishData.AreaListEntity areaListEntity) {
                return ""+areaListEntity.getName();
            }
        });
        // A new publish preselects the first vote, unless a vote_id was passed in the intent or
        // the vote list is empty (null once the response interceptor has turned [] into null).
        if(from==0&&TextUtils.isEmpty(vote_id)&&data.getVoteList()!=null&&!data.getVoteList().isEmpty()){
            tvActive.setText(data.getVoteList().get(0).getTitle());
            vote_id=data.getVoteList().get(0).getId();
        }

        // The category choice arrives through this callback, which fills category_pid, category_id
        // and the label.
        worksCategroySelectPopupwindow=new WorksCategroySelectPopupwindow(activity);
        worksCategroySelectPopupwindow.setData(data.getCateList()).setCallback(new WorksCategroySelectPopupwindow.Callback() {
            @Override
            public void select(String name, String category_pid, String category_id) {
                EditWorkActivity.this.category_pid=category_pid;
                EditWorkActivity.this.category_id=category_id;
                tvWorkCategroy.setText(name);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void upLoadSuccess(List<UpImgBean> list) {
        // Names are added in the order the presenter returns them, so two uploads named a and b
        // become ["a","b"].
        JSONArray array=new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            UpImgBean bean=list.get(i);
            array.put(bean.getName());
        }
        images=array.toString();
        // Description and address are read again here, so edits made during the upload are what
        // gets published.
        String desc=etDesc.getText().toString();
        String addr=tvAddr.getText().toString();
        // Argument order puts longitude before latitude.
        presenter.publish(category_pid,category_id,area_id,images,desc,addr,longitude,latitude,vote_id);
    }

    @Override
    public void upLoadFail() {
        hideLoading();
    }

    @Override
    public void loadError() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void publishSuccess(PubWorksResultBean data) {
        // A new publish opens the success screen with the result, and an edit returns RESULT_OK
        // with the work id; for either case and any other from value, the screen then closes.
        if(from==0){
            backHelper.newIntent().setCls(PublicWorksSuccessActivity.class).addParams("data",data).forward();
        }else if(from==1){
            setResult(Activity.RESULT_OK,backHelper.newIntent().addParams("id",data.getId()).getIntent());
        }
        backHelper.backward();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result constant counts as success; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        // Picker results are appended with addItem, each by its compressed path.
                        List<LocalMedia>selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia m:selectList){
                            File file=new File(m.getCompressPath());
                            adapter.addItem(file);
                        }
                    }
                    break;
                // The map result carries a serializable AreaEntity under "data" holding the name
                // and coordinates.
                case 1999:
                    //获取地址数据
                    MapActivity.AreaEntity entity= (MapActivity.AreaEntity) data.getSerializableExtra("data");
                    tvAddr.setText(entity.getName());
                    latitude = entity.getLatitude();
                    longitude = entity.getLongitude();
                    break;
                default:
                    break;
            }
        }
    }
}
