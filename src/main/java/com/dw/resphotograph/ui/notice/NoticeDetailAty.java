/*
 * Shows one notice's details for the id passed in the intent and lets the user sign up for it. On
 * start the presenter is asked for the notice at the location held in App.location. getInfo then
 * fills every view, stores the bean in info and sets the sign-up button's state. Clicks that need
 * the notice are refused until info is set. After a join, the success screen opens and the notice
 * is requested again. Scrolling swaps between two title bars and the colour of the status-bar
 * icons.
 */
package com.dw.resphotograph.ui.notice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dw.resphotograph.bean.NoticeDetailBean;
import com.dw.resphotograph.presenter.MNoticeDetailCollection;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.MyScorllView;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;

import q.rorbin.badgeview.DisplayUtil;

public class NoticeDetailAty extends BaseMvpActivity<MNoticeDetailCollection.NoticeView, MNoticeDetailCollection.NoticePresenter> implements MNoticeDetailCollection.NoticeView {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.view_status_bar1)
    View viewStatusBar1;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_modeler)
    LinearLayout llModeler;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    @BindView(R.id.img_back_black)
    ImageView imgBackBlack;
    @BindView(R.id.ll_black)
    LinearLayout llBlack;
    @BindView(R.id.ll_white)
    LinearLayout llWhite;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView_identity)
    RecyclerView recyclerIdentity;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pay_content)
    LinearLayout payContent;
    @BindView(R.id.img_no_join)
    ImageView imgNoJoin;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.scrollView)
    MyScorllView scrollView;
    /**
     * Cleared and refilled on each getInfo call with the publisher's identities, shown in one
     * horizontal row.
     */
    UserIdentityAdapter identityAdapter;
    /**
     * Null if the caller passed no id extra; it is sent unchanged to getNotice, join and
     * NoticeJoinAty.
     */
    String id;

    /**
     * Makes the status bar translucent and gives both placeholder views its height, one for each
     * of the two title bars that initListener swaps.
     */
    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, StatusBarHelper.Translucent);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar);
        StatusBarHelper.setStatusBarViewHeight(context, viewStatusBar1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Kept disabled until getInfo has chosen the button state from the notice's status and
        // is_join.
        tvCommit.setEnabled(false);
        recyclerIdentity.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerIdentity.setAdapter(identityAdapter = new UserIdentityAdapter(context));
        // The location is read once here; join() repeats the same request with a fresh reading.
        presenter.getNotice(id, App.location.getLatitude(), App.location.getLongitude());
    }

    @Override
    protected void initListener() {
        scrollView.setChanged(new MyScorllView.MyChanged() {
            @Override
            public void onChanged(int y) {
                // At a scroll value of 360 or more the white bar and dark status icons show; at
                // 200, say, the black bar and light icons come back. Each change re-checks, so
                // scrolling back up restores the first state.
                if (y >= 360) {
                    llBlack.setVisibility(View.GONE);
                    llWhite.setVisibility(View.VISIBLE);
                    StatusBarHelper.setDarkStatusIcon(activity, true);
                } else {
                    llBlack.setVisibility(View.VISIBLE);
                    llWhite.setVisibility(View.GONE);
                    StatusBarHelper.setDarkStatusIcon(activity, false);
                }
            }
        });
    }


    /**
     * Set only by getInfo, so it stays null until a notice has loaded, which the click cases below
     * check before use.
     */
    NoticeDetailBean info;

    /**
     * Both back buttons close the screen; the other cases open the publisher's page, open the list
     * of members who joined, or send a join request.
     */
    @OnClick({R.id.img_back_black, R.id.ll_modeler, R.id.pay_content, R.id.img_back_gray, R.id.tv_commit, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_black:
            case R.id.img_back_gray:
                finish();
                break;
            case R.id.ll_modeler:
                if (info == null) {
                    showWarningMessage("获取通告发布者信息失败");
                    return;
                }
                Intent intent = new Intent(context, UserHomeActivity.class);
                // The publisher's id goes out under member_id, the same extra key NoticeJoinAty
                // uses to open a member's page.
                intent.putExtra("member_id", info.getPublish_info().getId());
                backHelper.forward(intent);
                break;
            case R.id.pay_content:
                Intent intent1 = new Intent(context, NoticeJoinAty.class);
                // Uses the intent's id rather than info, so the join list opens even if the notice
                // hasn't loaded.
                intent1.putExtra("id", id);
                backHelper.forward(intent1);
                break;
            case R.id.tv_commit:
                if (info == null) {
                    showWarningMessage("获取通告信息失败");
                    return;
                }
                presenter.join(id);
                break;
            default:
                break;
        }
    }

    @Override
    public void getInfo(NoticeDetailBean data) {
        info = data;
        ImageLoad.load(activity, imgFace, data.getIcon());
        tvTitle.setText(data.getTitle());
        tvDistance.setText("地址  " + data.getAddress());
        tvAmount.setText("报酬  ¥" + data.getPrice());
        tvGroup.setText("人数  " + data.getJoin_num() + "/" + data.getNumber());
        tvTime.setText("时间  " + data.getStart_date());
        ImageLoad.loadCircle(activity, imgHead, data.getPublish_info().getPortrait());
        tvName.setText(data.getPublish_info().getName());
        // Cleared first so a reload doesn't list the publisher's identities twice.
        identityAdapter.clear();
        identityAdapter.addAll(data.getPublish_info().getIdentity());
        // Only is_member equal to 1 shows the VIP badge; any other value hides it.
        if (data.getPublish_info().getIs_member() == 1) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }

        // The description is loaded as a web page from its URL, not set as text.
        webView.loadUrl(data.getDescription_url());

        // Status 1 with is_join true gives a disabled joined label, status 1 with is_join false
        // enables joining, and any other status disables the button as ended.
        if (data.getStatus() == 1) {
            if (data.isIs_join()) {
                tvCommit.setEnabled(false);
                tvCommit.setText("已报名");
            } else {
                tvCommit.setEnabled(true);
                tvCommit.setText("报名通告");
            }
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setText("通告已结束");
        }

        // The count text uses join_num while the avatars come from join_list, so join_num 12 with
        // five list entries shows 12 beside five heads.
        if (data.getJoin_num() > 0) {
            payContent.setVisibility(View.VISIBLE);
            imgNoJoin.setVisibility(View.GONE);
            tvPayCount.setText("等" + data.getJoin_num() + "人已报名");
            // Old avatars are removed so a reload after joining doesn't add a second set.
            llPay.removeAllViews();
            for (int i = 0; i < data.getJoin_list().size(); i++) {
                ImageView imagView = new ImageView(this);
                // Each avatar is 30dp square with a 5dp right margin, converted to pixels for this
                // screen's density.
                int width = DisplayUtil.dp2px(this, 30);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                lp.setMargins(0, 0, DisplayUtil.dp2px(this, 5), 0);
                imagView.setLayoutParams(lp);
                // A default head image is set first; loadCircle then targets the same view with
                // the member's portrait.
                imagView.setImageResource(R.mipmap.ic_head);

                ImageLoad.loadCircle(activity, imagView, data.getJoin_list().get(i).getPortrait());
                imagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                llPay.addView(imagView);
            }
        } else {
            payContent.setVisibility(View.GONE);
            imgNoJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void join() {
        // Opens the success screen and requests the notice again so the count, avatars and button
        // are rebuilt from fresh data.
        backHelper.forward(NoticeSuccessAty.class);
        presenter.getNotice(id, App.location.getLatitude(), App.location.getLongitude());
    }

    @Override
    public MNoticeDetailCollection.NoticePresenter initPresenter() {
        return new MNoticeDetailCollection.NoticePresenter();
    }
}
