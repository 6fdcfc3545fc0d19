/*
 * Shows one activity's detail page. It reads the activity id from the launching intent and asks
 * the presenter for the detail, passing the device location. When getInfo is called back it fills
 * the header, session list, price and description web page. Picking a session records selectedItem
 * and updates the count and price; the pay button forwards that session to the order preview. Two
 * copies of the top bar, black and white, swap as the page scrolls, and the collect icons in both
 * track the isCollection value returned by the server.
 */
package com.dw.resphotograph.ui.active;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ActiveSessionAdapter;
import com.dw.resphotograph.bean.MActiveDetailBean;
import com.dw.resphotograph.presenter.MActiveDetailCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.MyScorllView;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：活动详情
 */

public class ActiveDetailAty extends BaseMvpActivity<MActiveDetailCollection.ActiveView, MActiveDetailCollection.ActivePresenter> implements MActiveDetailCollection.ActiveView {

    @BindView(R.id.img_back_black)
    ImageView imgBackBlack;
    @BindView(R.id.img_call_black)
    ImageView imgCallBlack;
    @BindView(R.id.img_collect_black)
    ImageView imgCollectBlack;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.img_back_gray)
    ImageView imgBackGray;
    @BindView(R.id.img_call_gray)
    ImageView imgCallGray;
    @BindView(R.id.img_collect_gray)
    ImageView imgCollectGray;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.view_status_bar1)
    View viewStatusBar1;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.scrollView)
    MyScorllView scrollView;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    String id;
    boolean whiteBg;
    /**
     * Collection flag from the server, refreshed by getInfo and handSuccess. A value of 2 shows
     * the red/selected icons, and any other value shows the gray/normal ones.
     */
    int isCollection;
    List<MActiveDetailBean.ItemsBean> list;
    ActiveSessionAdapter adapter;
    MActiveDetailBean info;
    /**
     * Session chosen in the list; stays null until the user taps one, which blocks the pay button.
     */
    MActiveDetailBean.ItemsBean selectedItem;

    /**
     * The status bar is translucent, so both placeholder views, one per top bar, are sized to its
     * height to keep the bars below it.
     */
    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_activie_detail;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // The adapter keeps this list, and getInfo later fills it. It must exist before the
        // adapter is created.
        list=new ArrayList<>();
        adapter=new ActiveSessionAdapter(list,activity);
        listView.setAdapter(adapter);

        // Uses the id read in initData; the answer comes back through getInfo.
        presenter.getActive(id,App.location.getLatitude(),App.location.getLongitude());
    }

    @Override
    protected void initListener() {
        adapter.setClick(new ActiveSessionAdapter.MyClick() {
            @Override
            public void onItem(int position) {
                // Walks the items in info rather than the adapter's list. Both hold the same item
                // objects, because getInfo copied them into the adapter list, so setSelected here
                // changes the rows the adapter draws. Exactly one item ends up selected, for
                // example tapping position 2 of 4 marks only item 2.
                List<MActiveDetailBean.ItemsBean>letList=info.getItems();
                for (int i=0;i<letList.size();i++){

                    if (i==position){
                        selectedItem=letList.get(i);
                    }
                    letList.get(i).setSelected(i==position);
                }
                adapter.notifyDataSetChanged();

                // A number of "0" shows only the joined count. Otherwise it shows joined/number,
                // for example join_number 3 and number 10 give "3/10".
                if ("0".equals(selectedItem.getNumber())){
                    tvCount.setText("已报名人数  "+selectedItem.getJoin_number());
                }else {
                    tvCount.setText("已报名人数  "+selectedItem.getJoin_number()+"/"+selectedItem.getNumber());
                }
                tvPrice.setText("￥"+selectedItem.getPrice());
            }
        });
        scrollView.setChanged(new MyScorllView.MyChanged() {
            @Override
            public void onChanged(int y) {
                // Both bars are switched on every scroll callback, so exactly one is visible. The
                // white bar pairs with dark status-bar icons.
                if(y>=750){   //当滑到这个距离就变色和资料
                    whiteBg=true;
                    llBlack.setVisibility(View.GONE);
                    llWhite.setVisibility(View.VISIBLE);
                    StatusBarHelper.setDarkStatusIcon(activity,true);
                }else {
                    whiteBg=false;
                    llBlack.setVisibility(View.VISIBLE);
                    llWhite.setVisibility(View.GONE);
                    StatusBarHelper.setDarkStatusIcon(activity,false);
                }
            }
        });
    }

    @Override
    public MActiveDetailCollection.ActivePresenter initPresenter() {
        return new MActiveDetailCollection.ActivePresenter();
    }

    @OnClick({R.id.img_back_black, R.id.img_back_gray, R.id.img_call_black, R.id.img_call_gray, R.id.img_collect_black, R.id.img_collect_gray,R.id.tv_call,R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_black:
            case R.id.img_back_gray:
                finish();
                break;
            case R.id.img_call_black:
            case R.id.img_call_gray:
                // The detail may not have loaded yet, so call and chat both stop with a warning
                // instead of reading a null info.
                if(info==null){
                    showWarningMessage("获取活动信息异常");
                    break;
                }
                HUtil.call(activity,info.getMobile());
                break;
            case R.id.img_collect_black:
            case R.id.img_collect_gray://收藏
                // A flag of 1 sends addCollect and any other value sends cancelCollect, both with
                // type 2 and this activity id. The new flag returns through handSuccess, which
                // redraws the icons.
                if(isCollection==1) {
                    presenter.addCollect(2, id);
                }else {
                    presenter.cancelCollect(2, id);
                }
                break;
            case R.id.tv_call:
                if(info==null){
                    showWarningMessage("获取活动信息异常");
                    break;
                }
                ChatActivity.navToChat(activity, info.getJpush_code(), TIMConversationType.C2C);
                break;
            case R.id.tv_commit://立即支付
                // When selectedItem is set, info is also set, because items can only be tapped
                // after getInfo filled the list. The order screen gets the session plus the cover
                // icon and title from info.
                if(selectedItem==null){
                    showWarningMessage("请选择活动场次");
                    break;
                }else {
                    Intent intent=new Intent(activity,ActivePreviweOrderAty.class);
                    intent.putExtra("data",selectedItem);
                    intent.putExtra("face",info.getIcon());
                    intent.putExtra("title",info.getTitle());
                    backHelper.forward(intent);
                    break;
                }
        }
    }

    /**
     * Stores the detail in info, which onItem and the click handlers read.
     */
    @Override
    public void getInfo(MActiveDetailBean data) {
        info=data;
        ImageLoad.load(activity,imgFace,data.getIcon());
        // Both top bars carry a collect icon, so each state sets the gray-bar and black-bar images
        // together.
        isCollection=data.getIs_collection();
        if(isCollection==2){
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_red);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_sel);
        }else {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_gray);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_nor);
        }
        tvTitle.setText(data.getTitle());
        // The header amount and the bottom price both start at the activity price. Picking a
        // session later replaces only the bottom price.
        tvAmount.setText("￥"+data.getPrice());
        tvPrice.setText("￥"+data.getPrice());
        tvAddress.setText("活动地点  "+data.getAddress());

        // Appends to the list the adapter shows, then notifies it so the sessions appear.
        list.addAll(data.getItems());
        adapter.notifyDataSetChanged();

        webView.loadUrl(data.getDescription_url());
    }

    /**
     * Called after a collect or cancel request succeeds, with the flag to keep. It uses the same 2
     * versus other mapping as getInfo.
     */
    @Override
    public void handSuccess(int isCollection) {
        this.isCollection=isCollection;
        if(isCollection==2){
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_red);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_sel);
        }else {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_gray);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_nor);
        }
    }
}
