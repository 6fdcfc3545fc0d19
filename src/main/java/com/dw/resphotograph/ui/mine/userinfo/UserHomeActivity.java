/*
 * Shows a member's home page: profile header, identities, body tags, an optional video, and three
 * paged tabs of that member's content, with different buttons for the signed-in user's own page.
 * The "member_id" extra drives everything: initView builds three fragments with it and asks the
 * presenter for the profile. The presenter answers through setUserHomeInfo, operationFollow,
 * requestException and the loading callbacks. Pull-to-refresh and the loading layout's reload both
 * fetch the profile again and tell every fragment to refresh. A return from the edit screen with
 * request code 0 and an OK result reloads the profile.
 */
package com.dw.resphotograph.ui.mine.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.adapter.UserIdentityAdapter;
import com.dw.resphotograph.bean.UserHomeBean;
import com.dw.resphotograph.bean.UserWorksBean;
import com.dw.resphotograph.presenter.UserHomeCollection;
import com.dw.resphotograph.tim.ui.ChatActivity;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.mine.modelcard.MyModelCardActivity;
import com.dw.resphotograph.ui.mine.userinfo.self.EditUserInfoActivity;
import com.dw.resphotograph.ui.mine.workscard.MyWorksCardActivity;
import com.dw.resphotograph.ui.product.AddReportAty;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.HTagView;
import com.google.android.flexbox.FlexboxLayout;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.tencent.imsdk.TIMConversationType;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseMvpActivity<UserHomeCollection.View, UserHomeCollection.Presenter> implements UserHomeCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.iv_userPortrait)
    ImageView ivUserPortrait;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.recyclerView_identity)
    RecyclerView recyclerViewIdentity;
    @BindView(R.id.tag_area)
    HTagView tagArea;
    @BindView(R.id.tag_age)
    HTagView tagAge;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_silver)
    TextView tvSilver;
    @BindView(R.id.tv_copper)
    TextView tvCopper;
    @BindView(R.id.tag_height)
    HTagView tagHeight;
    @BindView(R.id.tag_weight)
    HTagView tagWeight;
    @BindView(R.id.tag_cup)
    HTagView tagCup;
    @BindView(R.id.tag_measurements)
    HTagView tagMeasurements;
    @BindView(R.id.iv_videoLogo)
    ImageView ivVideoLogo;
    @BindView(R.id.tv_video_time)
    HTagView tvVideoTime;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.flexboxLayout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.linear_userTags)
    LinearLayout linearUserTags;
    @BindView(R.id.linear_userVideo)
    LinearLayout linearUserVideo;
    @BindView(R.id.linear_self_button)
    LinearLayout linearSelfButton;
    @BindView(R.id.linear_othersButton)
    LinearLayout linearOthersButton;
    @BindView(R.id.btn_selfEdit)
    TextView btnSelfEdit;
    @BindView(R.id.btn_othersFocus)
    TextView btnOthersFocus;
    @BindView(R.id.btn_othersChat)
    ImageView btnOthersChat;
    @BindView(R.id.btn_othersReport)
    ImageView btnOthersReport;

    @BindView(R.id.iv_user_bg)
    ImageView ivUserBg;
    @BindView(R.id.view_bg_shape)
    View viewBgShape;
    @BindView(R.id.view_border)
    View viewBorder;
    @BindView(R.id.linear_user_info)
    LinearLayout linearUserInfo;
    @BindView(R.id.btn_video_more)
    TextView btnVideoMore;
    @BindView(R.id.btn_my_works_card)
    HButton btnMyWorksCard;
    @BindView(R.id.btn_my_model_card)
    HButton btnMyModelCard;

    /**
     * Works, service and model-card fragments in tab order; the refresh handlers cast entries 0 to
     * 2 to OnRefreshListener, so each fragment added here has to implement it or a
     * ClassCastException follows.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private UserIdentityAdapter identityAdapter;
    /**
     * Latest profile from setUserHomeInfo; it stays null until the first load succeeds, and the
     * edit/portrait click checks for that.
     */
    private UserHomeBean userHomeBean;
    /**
     * Member id from the "member_id" extra; it goes to every fragment, profile request, follow
     * request, report screen and video list.
     */
    private String memberId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void initData() {
        this.memberId = getIntent().getStringExtra("member_id");
    }

    @Override
    protected void initView() {
        // Every block that depends on the profile starts hidden and is shown by setUserHomeInfo
        // once data arrives.
        linearOthersButton.setVisibility(View.GONE);   //他人按钮布局
        linearUserTags.setVisibility(View.GONE);      //用户标签
        linearUserVideo.setVisibility(View.GONE); //用户视频布局
        btnSelfEdit.setVisibility(View.GONE);         //编辑按钮
        linearSelfButton.setVisibility(View.GONE);    //系列按钮布局
        ivUserBg.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Identities scroll horizontally in a single row.
        recyclerViewIdentity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewIdentity.setAdapter(identityAdapter = new UserIdentityAdapter(context));
        fragmentList.add(UserWorksFragment.newInstance(memberId));
        fragmentList.add(UserServiceFragment.newInstance(memberId));
        fragmentList.add(UserModelCardFragment.newInstance(memberId));
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages and a limit of 3, no page is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // The tabs exist only after setupWithViewPager fills them from the adapter, so the titles
        // are set after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("作品");
        tabLayout.getTabAt(1).setText("服务");
        tabLayout.getTabAt(2).setText("模卡（作品卡）");

        // First profile request; the result comes back through setUserHomeInfo or
        // requestException.
        presenter.getUserHomeInfo(memberId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0); any
        // collapse gives a negative offset and disables it, so the swipe gesture does not clash
        // with scrolling the header.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        });
        // Reload from the loading layout fetches the profile again and refreshes each tab's
        // content.
        loadingLayout.setOnReloadListener(v -> {
            presenter.getUserHomeInfo(memberId);
            ((OnRefreshListener) fragmentList.get(0)).onRefresh();
            ((OnRefreshListener) fragmentList.get(1)).onRefresh();
            ((OnRefreshListener) fragmentList.get(2)).onRefresh();
        });
        // Same refresh path as reload; hideLoading stops the spinner when the profile request
        // ends.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.getUserHomeInfo(memberId);
            if (fragmentList != null) {
                ((OnRefreshListener) fragmentList.get(0)).onRefresh();
                ((OnRefreshListener) fragmentList.get(1)).onRefresh();
                ((OnRefreshListener) fragmentList.get(2)).onRefresh();
            }
        });
    }

    @OnClick({
            R.id.iv_userPortrait,
            R.id.btn_selfEdit, R.id.btn_othersFocus, R.id.btn_othersChat, R.id.btn_othersReport,
            R.id.btn_my_works_card, R.id.btn_my_model_card, R.id.btn_video_more, R.id.iv_videoLogo})
    public void onViewClicked(View view) {
        // One Intent serves the branches that need extras; branches that forward a class or call a
        // static helper leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_video_more:

                intent.setClass(context, UserVideosActivity.class);
                intent.putExtra("mid", memberId);
                backHelper.forward(intent);
                break;
            case R.id.iv_videoLogo:
                JSYVideoPlayer.start(context, userHomeBean.getVideoInfo().getVideo(), userHomeBean.getVideoInfo().getVideo());
                break;
            case R.id.btn_my_works_card:
                backHelper.forward(MyWorksCardActivity.class);
                break;
            case R.id.btn_my_model_card:
                backHelper.forward(MyModelCardActivity.class);
                break;
            case R.id.btn_othersChat:
                // Opens a one-to-one chat keyed by getJpush_code() rather than by memberId.
                ChatActivity.navToChat(context, userHomeBean.getJpush_code(), TIMConversationType.C2C);
                break;
            case R.id.btn_othersReport: {
                intent.setClass(context, AddReportAty.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", memberId);
                backHelper.forward(intent);
                break;
            }
            case R.id.btn_othersFocus: {
                // Calls the base loading indicator directly and skips this class's showLoading,
                // which only acts before the first load; the presenter answers with
                // operationFollow.
                super.showLoading();
                presenter.operationFollow(memberId);
                break;
            }
            case R.id.btn_selfEdit:
            case R.id.iv_userPortrait: {
                // Editing is allowed only after the profile has loaded and only if its id equals
                // the signed-in user's id; otherwise the click is ignored, which also covers
                // portrait taps on other members' pages.
                if (userHomeBean == null || !userHomeBean.getId().equals(LoginManager.getInstance().getUserInfo().getId())) {
                    return;
                }
                intent.setClass(context, EditUserInfoActivity.class);
                intent.putExtra("userInfo", userHomeBean);
                // Request code 0 links this launch to the reload in onActivityResult.
                backHelper.forward(intent, 0);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.getUserHomeInfo(memberId);
        }
    }

    @Override
    public void setUserHomeInfo(UserHomeBean data) {
        // Once isFirst is cleared, later loading and error callbacks leave the loading layout
        // alone, so a failed refresh keeps the profile already shown.
        isFirst = false;
        userHomeBean = data;
        //用户头像
        ImageLoad.loadCircle(context, ivUserPortrait, data.getPortrait(), R.drawable.ic_default_header);
        tvUserName.setText(data.getName());                                 //用户姓名
        recyclerViewIdentity.setVisibility(View.VISIBLE);                   //用户身份
        // The list is cleared before adding so that repeated loads do not duplicate identities.
        identityAdapter.clear();
        identityAdapter.addAll(data.getIdentityList());
        linearUserTags.setVisibility(View.VISIBLE);                        //用户标签
        if (TextUtils.isEmpty(data.getAreaName())) {                        //地域
            tagArea.setVisibility(View.GONE);
        } else {
            tagArea.setVisibility(View.VISIBLE);
            tagArea.setText(data.getAreaName());
        }
        if (TextUtils.isEmpty(data.getAge())) {                             //年龄
            tagAge.setVisibility(View.GONE);
        } else {
            tagAge.setVisibility(View.VISIBLE);
            tagAge.setText(data.getAge() + "岁");
            // Gender 1 and 2 each pick an icon; any other value passes 0 as the drawable id.
            int gender = 0;
            if (data.getGender() == 1) {
                gender = R.mipmap.ic_user_home_man;
            } else if (data.getGender() == 2) {
                gender = R.mipmap.ic_user_home_women;
            }
            HUtil.setTextViewDrawable(context, tagAge, gender, 0, 5);
        }
        tvGold.setText(data.getGold());                                    //金牌
        tvSilver.setText(data.getSilver());                                //银牌
        tvCopper.setText(data.getBronze());                                //铜牌
        if (TextUtils.isEmpty(data.getHeight())) {                         //身高
            tagHeight.setVisibility(View.GONE);
        } else {
            tagHeight.setVisibility(View.VISIBLE);
            tagHeight.setText("身高：" + data.getHeight() + "cm");
        }
        if (TextUtils.isEmpty(data.getWeight())) {                         //体重
            tagWeight.setVisibility(View.GONE);
        } else {
            tagWeight.setVisibility(View.VISIBLE);
            tagWeight.setText("体重：" + data.getWeight() + "kg");
        }
        if (TextUtils.isEmpty(data.getCup())) {                            //罩杯
            tagCup.setVisibility(View.GONE);
        } else {
            tagCup.setVisibility(View.VISIBLE);
            tagCup.setText("罩杯：" + data.getCup());
        }
        // Visibility depends on bust alone; waist and hip are printed as they come, e.g. bust 86,
        // waist 60 and hip 88 give "86/60/88" after the label.
        if (TextUtils.isEmpty(data.getBust())) {                           //3围
            tagMeasurements.setVisibility(View.GONE);
        } else {
            tagMeasurements.setVisibility(View.VISIBLE);
            tagMeasurements.setText("三围：" + data.getBust() + "/" + data.getWaist() + "/" + data.getHip());
        }
        if (data.getVideoInfo() == null) {                                //视频信息
            linearUserVideo.setVisibility(View.GONE);
        } else {
            linearUserVideo.setVisibility(View.VISIBLE);
            ImageLoad.loadRound(context, ivVideoLogo, data.getVideoInfo().getIcon(),
                    R.drawable.ic_default_icon);
            tvVideoTime.setText("播放量：" + data.getVideoInfo().getViews());
        }
        // isSelf chooses between the self row with the edit button and the others row with follow,
        // chat and report; both branches set all three views, so a reload never leaves a mix of
        // the two.
        if (data.isSelf()) {                                        //自己
            linearOthersButton.setVisibility(View.GONE);   //他人按钮布局
            linearSelfButton.setVisibility(View.VISIBLE);  //系列按钮布局
            btnSelfEdit.setVisibility(View.VISIBLE);       //编辑按钮
        } else {                                                     //他人
            linearOthersButton.setVisibility(View.VISIBLE);
            linearSelfButton.setVisibility(View.GONE);
            btnSelfEdit.setVisibility(View.GONE);
            // Same two label/background pairs as operationFollow applies after a follow toggle.
            if (data.isFocus()) {                                   //是否关注
                btnOthersFocus.setText("已关注");
                btnOthersFocus.setBackgroundResource(R.drawable.shape_btn_round_translucent);
            } else {
                btnOthersFocus.setText("关注TA");
                btnOthersFocus.setBackgroundResource(R.drawable.shape_btn_round_accent_blue);
            }
        }
        // A custom background switches the header to light text on a dark tint and swaps the
        // age-tag icon for the alternative pair chosen below.
        if (!TextUtils.isEmpty(data.getHomeBgImg())) {
            ivUserBg.setVisibility(View.VISIBLE);
            // The background has to match the info block's height, which is known only after
            // layout, so the sizing waits for the next pre-draw pass.
            linearUserInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //移除监听，防止回调多次
                    linearUserInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                    //linearUserInfo的高度也就是图片的高度
                    int h = linearUserInfo.getHeight();

                    // The image and the shape view over it both take the measured height, e.g. an
                    // info block measured at 600px makes both 600px tall, before the image is
                    // loaded.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivUserBg.getLayoutParams();
                    layoutParams.height = h;
                    RelativeLayout.LayoutParams layoutParamsShape = (RelativeLayout.LayoutParams) viewBgShape.getLayoutParams();
                    layoutParamsShape.height = h;

                    ImageLoad.load(context, ivUserBg, data.getHomeBgImg(), R.mipmap.ic_user_home_bg_default);
                    // Returning true lets the pending frame draw.
                    return true;
                }
            });
            // ARGB hex colors: the leading 30 and 10 are alpha values, giving translucent black
            // fills behind the tags and border.
            tagArea.setSolidColor(Color.parseColor("#30000000"));
            tagAge.setSolidColor(Color.parseColor("#30000000"));
            tagHeight.setSolidColor(Color.parseColor("#30000000"));
            tagWeight.setSolidColor(Color.parseColor("#30000000"));
            tagCup.setSolidColor(Color.parseColor("#30000000"));
            tagMeasurements.setSolidColor(Color.parseColor("#30000000"));
            tagArea.setTextColor(Color.parseColor("#FFFFFF"));
            tagAge.setTextColor(Color.parseColor("#FFFFFF"));
            tagHeight.setTextColor(Color.parseColor("#FFFFFF"));
            tagWeight.setTextColor(Color.parseColor("#FFFFFF"));
            tagCup.setTextColor(Color.parseColor("#FFFFFF"));
            tagMeasurements.setTextColor(Color.parseColor("#FFFFFF"));
            viewBorder.setBackgroundColor(Color.parseColor("#10000000"));
            tvUserName.setTextColor(Color.parseColor("#FFFFFF"));
            int gender = 0;
            if (data.getGender() == 1) {
                gender = R.mipmap.ic_user_man_gray_more;
            } else if (data.getGender() == 2) {
                gender = R.mipmap.ic_user_women_gray_more;
            }
            // Replaces the age-tag icon set earlier in this method; when the age is empty the tag
            // is hidden anyway.
            HUtil.setTextViewDrawable(context, tagAge, gender, 0, 5);
        }
    }

    @Override
    public void setUserWorkList(List<UserWorksBean> data) {

    }

    @Override
    public void operationFollow(int status) {
        // Status 2 shows the followed style; every other value shows the follow prompt.
        if (status == 2) {
            btnOthersFocus.setText("已关注");
            btnOthersFocus.setBackgroundResource(R.drawable.shape_btn_round_translucent);
        } else {
            btnOthersFocus.setText("关注TA");
            btnOthersFocus.setBackgroundResource(R.drawable.shape_btn_round_accent_blue);
        }
    }


    @Override
    public UserHomeCollection.Presenter initPresenter() {
        return new UserHomeCollection.Presenter();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Errors change the loading layout only before the first successful profile load; codes
        // 1002 and 1003 set one status, and all other codes show the error message with another.
        if (isFirst) {
            if (e.code == 1003 || e.code == 1002)
                loadingLayout.setStatus(3);
            else {
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(2);
            }
        }
    }


    @Override
    public void showLoading() {
        // The full-screen loading state appears only on the first load; refreshes show the swipe
        // spinner instead.
        if (isFirst)
            loadingLayout.setStatus(4);
    }

    @Override
    public void hideLoading() {
        // Runs for every finished request, including the follow request, so it always clears the
        // loading layout and stops the swipe spinner.
        loadingLayout.setStatus(0);
        super.hideLoading();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Launches this screen for a member with a request code chosen by the caller, using the same
     * "member_id" extra that initData reads.
     */
    public static void start(BackHelper backHelper, String member_id, int requsetCode) {
        Intent intent = new Intent(backHelper.getContext(), UserHomeActivity.class);
        intent.putExtra("member_id", member_id);
        backHelper.forward(intent, requsetCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers declared here to the layout inflated by
        // the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Implemented by each tab fragment in fragmentList so the activity can send a refresh to all
     * three tabs.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
