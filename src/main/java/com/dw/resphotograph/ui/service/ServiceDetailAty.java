/*
 * Shows the detail page of one service and lets the user call, collect, ask about or buy it.
 * initData reads the service id, initView requests the service with the app's current coordinates,
 * and the presenter answers through getInfo. getInfo fills the views, stores the bean in info and
 * stores the publisher id in to_member_id. Calling, opening the publisher, asking and buying all
 * wait for info. Asking (type 1) and buying (type 2) first go through presenter.isAllowBuyOrAsk,
 * whose answer returns to isAllowBuyOrAsk here; an ask ends in serviceAsk, and collection changes
 * come back through handSuccess.
 */
package com.dw.resphotograph.ui.service;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.UserIdentityAdapter;
import com.dw.resphotograph.bean.AlertBean;
import com.dw.resphotograph.bean.MServiceDetailBean;
import com.dw.resphotograph.presenter.MServiceDetailCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.MyScorllView;
import com.dw.resphotograph.widget.dialog.ServiceCallDialog;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.tencent.imsdk.TIMConversationType;

/**
 * View half of MServiceDetailCollection; the presenter's results arrive through the ServiceView
 * callbacks getInfo, handSuccess, isAllowBuyOrAsk and serviceAsk.
 */
public class ServiceDetailAty extends BaseMvpActivity<MServiceDetailCollection.ServiceView, MServiceDetailCollection.ServicePresenter> implements MServiceDetailCollection.ServiceView {
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.img_back_black)
    ImageView imgBackBlack;
    @BindView(R.id.img_call_black)
    ImageView imgCallBlack;
    @BindView(R.id.img_collect_black)
    ImageView imgCollectBlack;
    @BindView(R.id.scrollView)
    MyScorllView scrollView;
    @BindView(R.id.img_collect_gray)
    ImageView imgCollectGray;
    @BindView(R.id.img_call_gray)
    ImageView imgCallGray;
    @BindView(R.id.img_back_gray)
    ImageView imgBackGray;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_hint)
    ImageView imgHint;
    @BindView(R.id.tv_mark)
    HButton tvMark;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.view_status_bar1)
    View viewStatusBar1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.recyclerView_identity)
    RecyclerView recyclerIdentity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_modeler)
    LinearLayout llModeler;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    /**
     * Created in initView; getInfo clears it and refills it with the publisher's identities, so
     * getInfo depends on initView having run.
     */
    UserIdentityAdapter identityAdapter;
    /**
     * Null until getInfo runs; every click handler that reads it checks for null first, and the
     * presenter call that leads to isAllowBuyOrAsk is made only after such a check.
     */
    MServiceDetailBean info;
    /**
     * id comes from the intent extra "id"; to_member_id is the publisher id set in getInfo and
     * passed to isAllowBuyOrAsk and ask.
     */
    String id, to_member_id;
    /**
     * True while the light title bar is showing, that is while the scroll listener last saw a y of
     * 750 or more.
     */
    boolean whiteBg;
    /**
     * Collection state from the service bean, later replaced by handSuccess; 2 selects the
     * highlighted icons, and 1 makes the collect button call addCollect rather than cancelCollect.
     */
    int isCollection;

    /**
     * Both placeholder views get the status bar's height, so whichever title bar is visible starts
     * below the translucent bar.
     */
    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_detail;
    }

    /**
     * getStringExtra yields null when the extra is missing, and that null is passed on to the
     * presenter in initView.
     */
    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        recyclerIdentity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept in identityAdapter because getInfo refills it.
        recyclerIdentity.setAdapter(identityAdapter = new UserIdentityAdapter(context));
        // Uses the id read in initData and App.location as it is at this moment; the answer comes
        // back in getInfo.
        presenter.getService(id, App.location.getLatitude(), App.location.getLongitude());
    }

    @Override
    protected void initListener() {
        scrollView.setChanged(new MyScorllView.MyChanged() {
            @Override
            public void onChanged(int y) {
                // Swaps the two title bars at a scroll value of 750: y = 800 shows the light bar
                // and turns dark status icons on, y = 100 shows the dark bar and turns them off.
                if (y >= 750) {
                    whiteBg = true;
                    llBlack.setVisibility(View.GONE);
                    llWhite.setVisibility(View.VISIBLE);
                    StatusBarHelper.setDarkStatusIcon(activity, true);
                } else {
                    whiteBg = false;
                    llBlack.setVisibility(View.VISIBLE);
                    llWhite.setVisibility(View.GONE);
                    StatusBarHelper.setDarkStatusIcon(activity, false);
                }
            }
        });
    }


    /**
     * Back buttons finish the screen; collect uses only id and isCollection, while every other
     * button needs info first.
     */
    @OnClick({R.id.img_back_black, R.id.img_back_gray, R.id.img_call_black, R.id.img_call_gray, R.id.img_collect_black,
            R.id.img_collect_gray, R.id.ll_modeler, R.id.tv_call, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_black:
            case R.id.img_back_gray:
                finish();
                break;
            case R.id.img_call_black:
            case R.id.img_call_gray:
                // Only info is used here, so the call waits until getInfo has stored it.
                if (info == null) {
                    showWarningMessage("获取服务信息异常，请重试");
                } else {
                    HUtil.call(activity, info.getPublish_info().getMobile());
                }
                break;
            case R.id.img_collect_black:
            case R.id.img_collect_gray:
                // An isCollection of 1 adds, any other value cancels; the type argument 1 goes
                // unchanged to both calls and the new state returns in handSuccess.
                if (isCollection == 1) presenter.addCollect(1, id);
                else presenter.cancelCollect(1, id);
                break;
            case R.id.ll_modeler:
                if (info == null) {
                    showWarningMessage("获取通告发布者信息失败");
                } else {
                    // Opens the publisher's home page, keyed by the publisher id under
                    // "member_id".
                    Intent intent = new Intent(context, UserHomeActivity.class);
                    intent.putExtra("member_id", info.getPublish_info().getId());
                    backHelper.forward(intent);
                }

                break;
            case R.id.tv_call:
                //询价
                if (info == null) {
                    showWarningMessage("获取服务信息异常，请重试");
                } else {
                    // Type 1 makes isAllowBuyOrAsk take the ask branch.
                    presenter.isAllowBuyOrAsk(1, id, to_member_id);
                }
                break;
            case R.id.tv_commit:
                //立即购买
                if (info == null) {
                    showWarningMessage("获取服务信息异常，请重试");
                } else {
                    // Type 2 makes isAllowBuyOrAsk open the order preview.
                    presenter.isAllowBuyOrAsk(2, id, to_member_id);
                }
                break;
        }
    }


    /**
     * Fills every view from the bean and stores info and to_member_id, which the click handlers
     * and isAllowBuyOrAsk read afterwards. Each call replaces the earlier content, and the
     * identity list is cleared before refilling so repeated calls do not add duplicates.
     */
    @Override
    public void getInfo(MServiceDetailBean data) {
        info = data;
        tvMark.setText(data.getOfficialString());
        ImageLoad.load(activity, imgFace, data.getIcon());
        isCollection = data.getIs_collection();
        // Same icon choice as handSuccess: 2 shows the red and selected icons, any other value the
        // gray and normal ones.
        if (isCollection == 2) {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_red);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_sel);
        } else {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_gray);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_nor);
        }
        tvTitle.setText(data.getTitle());
        tvType.setText(data.getCategory_name1() + "-" + data.getCategory_name2());
        tvDistance.setText("距离  " + data.getDistance());
        tvGroup.setText("拼团  最多" + data.getMax_number() + "人拼团");
        tvTime.setText("时间  " + data.getMin_hour() + "小时起售");
        ImageLoad.loadCircle(activity, imgHead, data.getPublish_info().getPortrait());
        tvName.setText(data.getPublish_info().getName());
        identityAdapter.clear();
        identityAdapter.addAll(data.getPublish_info().getIdentity());
        if (data.getPublish_info().getIs_member() == 1) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        to_member_id = data.getPublish_info().getId();
        webView.loadUrl(data.getDescription_url());

        // An empty price or one that parses to 0 or less shows 免费 and hides the unit, with
        // INVISIBLE keeping its space; "0" gives 免费 and "99.5" gives ￥99.5. A non-numeric price
        // makes parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(data.getPrice()) || Double.parseDouble(data.getPrice()) <= 0) {
            tvPrice.setText("免费");
            tvPriceUnit.setVisibility(View.INVISIBLE);
        } else {
            tvPrice.setText("￥" + data.getPrice());
            tvPriceUnit.setVisibility(View.VISIBLE);

        }
        tvPoint.setText("积分：" + data.getBuy_cent());
    }

    /**
     * Stores the collection state the presenter reports, so the next collect click picks
     * addCollect or cancelCollect from it, and redraws both icons by the same rule as getInfo.
     */
    @Override
    public void handSuccess(int isCollection) {
        this.isCollection = isCollection;
        if (isCollection == 2) {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_red);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_sel);
        } else {
            imgCollectGray.setImageResource(R.mipmap.ic_service_collect_gray);
            imgCollectBlack.setImageResource(R.mipmap.ic_service_collect_nor);
        }
    }

    /**
     * type is the value passed to presenter.isAllowBuyOrAsk: 2 opens the order preview with the
     * service's fields as extras, anything else asks. When alert.getAlert() is 2, a
     * ServiceCallDialog showing the ask cost comes first and the ask is sent only from its call
     * callback; other values ask at once. alert is read only on the ask branch.
     */
    @Override
    public void isAllowBuyOrAsk(AlertBean alert, int type) {
        if (type == 2) {
            Intent intent = new Intent(activity, ServicePreviweOrderAty.class);
            intent.putExtra("id", id);
            intent.putExtra("name", info.getPublish_info().getName());
            intent.putExtra("title", info.getTitle());
            intent.putExtra("img", info.getIcon());
            intent.putExtra("point", info.getBuy_cent());
            intent.putExtra("min", info.getMin_hour());
            intent.putExtra("max", info.getMax_number());
            // An empty price, which getInfo shows as free, is passed as 0.
            intent.putExtra("price", Float.valueOf(TextUtils.isEmpty(info.getPrice()) ? "0" : info.getPrice()));
            backHelper.forward(intent);
        } else {
            if (alert.getAlert() == 2) {
                new ServiceCallDialog(activity, info.getAsk_cent(), new ServiceCallDialog.MyClick() {
                    @Override
                    public void call() {
                        presenter.ask(to_member_id);
                    }
                }).show();
            } else {
                presenter.ask(to_member_id);
            }
        }


    }

    /**
     * The presenter hands over a string it calls mobile, which becomes the peer identifier of a
     * one-to-one (C2C) chat.
     */
    @Override
    public void serviceAsk(String mobile) {
        ChatActivity.navToChat(activity, mobile, TIMConversationType.C2C);
    }

    @Override
    public MServiceDetailCollection.ServicePresenter initPresenter() {
        return new MServiceDetailCollection.ServicePresenter();
    }


}
