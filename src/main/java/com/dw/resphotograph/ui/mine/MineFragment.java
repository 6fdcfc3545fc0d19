/*
 * Builds the profile screen: avatar, name, level, VIP mark, identity chips, four counters and
 * three grids of shortcut options, and routes every tap to another screen. initView fills each
 * grid with fixed items, and initListener maps item positions back to screens, so the order of the
 * add calls and the switch cases must match. Profile and unread data are requested from the
 * presenter on first layout when logged in, on pull-to-refresh, on any RESULT_OK return and
 * whenever the fragment becomes visible. The presenter answers through setUserInfo and
 * setNewMessageCount and drives the refresh spinner through showLoading and hideLoading.
 * userInfoBean is the shared state; several click paths do nothing while it is still null.
 */
package com.dw.resphotograph.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.MineOptionAdapter;
import com.dw.resphotograph.adapter.UserIdentityAdapter;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.MineOptionBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.presenter.MineCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.bdlocationd.BDLocationBean;
import com.dw.resphotograph.ui.home.RankAty;
import com.dw.resphotograph.ui.login.LoginActivity;
import com.dw.resphotograph.ui.mine.Setting.SettingActivity;
import com.dw.resphotograph.ui.mine.active.ActiveActivity;
import com.dw.resphotograph.ui.mine.collect.CollectActivity;
import com.dw.resphotograph.ui.mine.friends.MyFansActivity;
import com.dw.resphotograph.ui.mine.friends.MyFcousActivity;
import com.dw.resphotograph.ui.mine.identity.IdentityActivity;
import com.dw.resphotograph.ui.mine.integral.IntegralActivity;
import com.dw.resphotograph.ui.mine.message.MessageActivity;
import com.dw.resphotograph.ui.mine.notice.MyNoticeActivity;
import com.dw.resphotograph.ui.mine.optenaddress.OptenAddressActivity;
import com.dw.resphotograph.ui.mine.order.active.OrderActiveActivity;
import com.dw.resphotograph.ui.mine.order.notice.OrderNoticeActivity;
import com.dw.resphotograph.ui.mine.order.service.OrderServiceActivity;
import com.dw.resphotograph.ui.mine.promote.PromoteActivity;
import com.dw.resphotograph.ui.mine.service.MyServiceActivity;
import com.dw.resphotograph.ui.mine.service.order.MyServiceOrderActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.mine.vip.VipActivity;
import com.dw.resphotograph.ui.mine.wallet.WalletActivity;
import com.dw.resphotograph.ui.mine.works.MyWorksActivity;
import com.dw.resphotograph.ui.pub.album.TemplateSelectActivity;
import com.dw.resphotograph.widget.UserLevelView;
import com.dw.resphotograph.widget.dialog.AlbumChooseDialog;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpFragment;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseMvpFragment<MineCollection.View, MineCollection.Presenter> implements MineCollection.View {
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_userPortrait)
    ImageView ivUserPortrait;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;
    @BindView(R.id.level_userLevel)
    UserLevelView levelUserLevel;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;
    @BindView(R.id.recyclerView_publish)
    RecyclerView recyclerViewPublish;
    @BindView(R.id.recyclerView_userInfo)
    RecyclerView recyclerViewUserInfo;
    @BindView(R.id.recyclerView_identity)
    RecyclerView recyclerIdentity;
    @BindView(R.id.tv_number_works)
    TextView tvNumberWorks;
    @BindView(R.id.tv_number_focus)
    TextView tvNumberFocus;
    @BindView(R.id.tv_number_fans)
    TextView tvNumberFans;
    @BindView(R.id.tv_number_collect)
    TextView tvNumberCollect;


    /**
     * The three option adapters get their items only once, in initView, and each item's index is
     * the case value used by that adapter's click listener.
     */
    private MineOptionAdapter orderOptionAdapter;
    private MineOptionAdapter publishOptionAdpater;
    private MineOptionAdapter userInfoOptionAdpater;
    private UserIdentityAdapter identityAdapter;


    /**
     * Created and bound to the message button in initView; setNewMessageCount is the only place
     * that shows or hides it.
     */
    private QBadgeView badgeMessage;
    /**
     * Null until the first setUserInfo call, so the home, identity and header taps are ignored or
     * rerouted until profile data has arrived.
     */
    private UserInfoBean userInfoBean; // 当前登录用户信息

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initData() {

    }

    /**
     * Creates all four adapters; initListener dereferences them, so it depends on this method
     * having run first.
     */
    @Override
    protected void initView() {
        // The spinner's end position is 50dp converted to pixels for the current screen density,
        // keeping it below the top bar.
        swipeRefreshLayout.setProgressViewOffset(true, 0, DisplayUtil.dip2px(context, 50));
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        // Each option grid has four columns: three order items leave one cell empty, and the seven
        // user-info items wrap into rows of four and three.
        recyclerViewOrder.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerViewOrder.setAdapter(orderOptionAdapter = new MineOptionAdapter(context));

        recyclerViewPublish.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerViewPublish.setAdapter(publishOptionAdpater = new MineOptionAdapter(context));


        recyclerViewUserInfo.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerViewUserInfo.setAdapter(userInfoOptionAdpater = new MineOptionAdapter(context));

        recyclerIdentity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerIdentity.setAdapter(identityAdapter = new UserIdentityAdapter(context));


        // Positions 0 to 2 here match the cases in the order listener; inserting or reordering an
        // item shifts which screen every later position opens.
        orderOptionAdapter.add(new MineOptionBean(R.mipmap.ic_mine_service_order, "服务订单"));
        orderOptionAdapter.add(new MineOptionBean(R.mipmap.ic_mine_notice_order, "通告订单"));
        orderOptionAdapter.add(new MineOptionBean(R.mipmap.ic_mine_activity_order, "活动订单"));

        // Positions 0 to 3, matched by the publish listener's switch.
        publishOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_service_manage_1, "服务管理"));
        publishOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_service_order_1, "待接服务"));
        publishOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_notice, "通告"));
        publishOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_activity, "活动"));

        // Positions 0 to 6, matched by the user-info listener; the home and identity entries need
        // userInfoBean, the rest do not.
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_home, "主页"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_role, "身份"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_wallet, "钱包"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_integral, "积分"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_promote, "推广"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_vip, "会员"));
        userInfoOptionAdpater.add(new MineOptionBean(R.mipmap.ic_mine_rank, "排行榜"));

        // Both branches hide the level and identity views; only setUserInfo makes them visible
        // again, so they stay hidden for a logged-out user.
        if (!LoginManager.getInstance().isLogin()) {
            tvUserName.setText("点击登录");
            levelUserLevel.setVisibility(View.GONE);
            recyclerIdentity.setVisibility(View.GONE);
        } else {
            tvUserName.setText("加载中");
            levelUserLevel.setVisibility(View.GONE);
            recyclerIdentity.setVisibility(View.GONE);
            // Results come back asynchronously through setUserInfo and setNewMessageCount.
            presenter.getUserInfo();
            presenter.getNewMessageCount();
        }


        // Built once; since setNewMessageCount always sets the text "1", the badge marks that
        // unread messages exist rather than showing how many.
        badgeMessage = new QBadgeView(context);
        badgeMessage.bindTarget(btnMessage)
                .setShowShadow(false)
                .setBadgeTextSize(1, false)
                .setGravityOffset(5, 5, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.colorTextBlue));

    }

    @Override
    protected void initListener() {
        // A pull repeats both requests; the spinner started by the gesture is stopped through
        // hideLoading.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getUserInfo();
                presenter.getNewMessageCount();
            }
        });

        // 个人信息点击事件处理
        userInfoOptionAdpater.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 opens the user's home page and position 1 the identity screen, both
                // only when profile data is loaded; positions 2 to 6 open their screens whether or
                // not the user is logged in, and other positions do nothing.
                switch (position) {
                    case 0: // 主页
                        if (userInfoBean != null)
                            UserHomeActivity.start(backHelper, userInfoBean.getId(), 0);
                        break;
                    case 1: // 身份
                        if (userInfoBean != null) {
                            // The whole profile bean is handed over under the "user" extra so the
                            // identity screen can work without another load.
                            Intent intent = new Intent(context, IdentityActivity.class);
                            intent.putExtra("user", userInfoBean);
                            backHelper.forward(intent, 0);
                        }
                        break;
                    case 2: // 钱包
                        backHelper.forward(WalletActivity.class);
                        break;
                    case 3: // 积分
                        backHelper.forward(IntegralActivity.class);
                        break;
                    case 4: // 推广
                        backHelper.forward(PromoteActivity.class);
                        break;
                    case 5: // 会员
                        backHelper.forward(VipActivity.class);
                        break;
                    case 6: // 排行榜
                        backHelper.forward(RankAty.class);
                        break;
                }
            }
        });

        // 发布选项事件添加
        publishOptionAdpater.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the publish grid's add order; nothing here checks the login
                // state.
                switch (position) {
                    case 0: // 服务管理
                        backHelper.forward(MyServiceActivity.class);
                        break;
                    case 1: // 待接服务
                        backHelper.forward(MyServiceOrderActivity.class);
                        break;
                    case 2: // 通告
                        backHelper.forward(MyNoticeActivity.class);
                        break;
                    case 3: // 活动
                        backHelper.forward(ActiveActivity.class);
                        break;
                }
            }
        });

        // 订单选项事件添加
        orderOptionAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the order grid's add order; the empty fourth cell holds no
                // item, so it has no case.
                switch (position) {
                    case 0: // 服务订单
                        backHelper.forward(OrderServiceActivity.class);
                        break;
                    case 1: // 通告订单
                        backHelper.forward(OrderNoticeActivity.class);
                        break;
                    case 2: // 活动订单
                        backHelper.forward(OrderActiveActivity.class);
                        break;
                }
            }
        });

    }

    /**
     * One handler serves twelve views; each id must be listed in the annotation, or its case is
     * never reached.
     */
    @OnClick({R.id.btn_setting, R.id.btn_fans, R.id.btn_works, R.id.btn_focus, R.id.btn_collect, R.id.btn_set_address, R.id.btn_make_card, R.id.tv_userName, R.id.iv_userPortrait, R.id.level_userLevel, R.id.btn_message, R.id.iv_user_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting: // 设置
                backHelper.forward(SettingActivity.class);
                break;
            case R.id.btn_message: // 消息
                backHelper.forward(MessageActivity.class);
                break;
            case R.id.btn_make_card: // 选择模板
                // The dialog reports the chosen row: row 0 opens template selection plainly, row 1
                // opens the same screen with extra "from" set to 1, and any other value does
                // nothing.
                new AlbumChooseDialog(getActivity()).setCallback(new AlbumChooseDialog.Callback() {
                    @Override
                    public void callback(int position) {
                        if (position == 0) {
                            backHelper.forward(TemplateSelectActivity.class);
                        } else if (position == 1) {
                            backHelper.forward(TemplateSelectActivity.class, "from", 1);
                        }
                    }
                }).show();
                break;
            // Name, avatar and VIP mark share one action: with profile data loaded they open the
            // home page; when logged out they open login; when logged in but data has not yet
            // arrived the tap is ignored.
            case R.id.tv_userName:
            case R.id.iv_userPortrait:
            case R.id.iv_user_vip:
                if (userInfoBean != null) {
                    UserHomeActivity.start(backHelper, userInfoBean.getId(),0);
                } else if (!LoginManager.getInstance().isLogin()) { // 点击登录
                    backHelper.forward(LoginActivity.class);
                }
                break;
            case R.id.btn_fans: // 粉丝
                backHelper.forward(MyFansActivity.class);
                break;
            case R.id.btn_focus: // 关注
                backHelper.forward(MyFcousActivity.class);
                break;
            case R.id.btn_collect: // 收藏
                backHelper.forward(CollectActivity.class);
                break;
            case R.id.btn_works: // 作品
                backHelper.forward(MyWorksActivity.class);
                break;
            case R.id.level_userLevel: // 等级
                // Opens the level explanation page in the in-app web screen, titled "等级说明".
                WebActivity.start(backHelper, "等级说明", "https://www.photo-app.example/public/member/app/home/gradeDescription");
                break;
            case R.id.btn_set_address: // 设置常用地址
                // Without a loaded profile or with either coordinate empty, the address screen
                // opens with nothing prefilled; otherwise the stored strings are parsed, so
                // "31.23" becomes 31.23, and passed on with the saved address name.
                if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getLatitude()) || TextUtils.isEmpty(userInfoBean.getLongitude())) {
                    backHelper.forward(OptenAddressActivity.class, 0);
                } else {
                    BDLocationBean bdLocationBean = new BDLocationBean();
                    bdLocationBean.setLatitude(Double.parseDouble(userInfoBean.getLatitude()));
                    bdLocationBean.setLongitude(Double.parseDouble(userInfoBean.getLongitude()));
                    bdLocationBean.setName(userInfoBean.getAddress());


                    // The prefilled location is sent under the "address" extra, mirroring the
                    // plain forward above with 0 as the second argument.
                    Intent intent = new Intent(context, OptenAddressActivity.class);
                    intent.putExtra("address", bdLocationBean);
                    backHelper.forward(intent, 0);
                }
                break;
        }
    }


    /**
     * Any screen that returns RESULT_OK, whatever its request code, triggers a full reload of the
     * profile and unread count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            presenter.getUserInfo();
            presenter.getNewMessageCount();
        }
    }


    @Override
    public MineCollection.Presenter initPresenter() {
        return new MineCollection.Presenter();
    }

    /**
     * Called by the presenter with fresh profile data; it also pushes that data into LoginManager
     * so other screens see the update.
     */
    @Override
    public void setUserInfo(UserInfoBean data) {
        this.isFirst = false;
        userInfoBean = data;
        levelUserLevel.setVisibility(View.VISIBLE);

        LoginManager.getInstance().syncLoginInfo(data);
        ImageLoad.loadCircle(context, ivUserPortrait, data.getPortrait(), R.drawable.ic_default_header);
        tvUserName.setText(data.getName());
        // The numeric level is turned into text by appending an empty string before being passed
        // along with its display name.
        levelUserLevel.setLevel(data.getLevel() + "", data.getLevel_name());
        // INVISIBLE rather than GONE keeps the mark's space, so the name row does not shift when
        // VIP status changes.
        ivUserVip.setVisibility(data.isVip() ? View.VISIBLE : View.INVISIBLE);

        // The chips are cleared before adding, so repeated refreshes replace the list instead of
        // appending duplicates; a null or empty list hides the row.
        if (data.getIdentity() != null && data.getIdentity().size() > 0) {
            recyclerIdentity.setVisibility(View.VISIBLE);
            identityAdapter.clear();
            identityAdapter.addAll(data.getIdentity());
        } else {
            recyclerIdentity.setVisibility(View.GONE);
        }

        // Appending "" turns each count into a CharSequence; for an int value, setText(int) would
        // instead look up a string resource with that id.
        tvNumberWorks.setText(data.getWorks() + "");
        tvNumberFocus.setText(data.getAttention() + "");
        tvNumberFans.setText(data.getFans() + "");
        tvNumberCollect.setText(data.getCollection() + "");
    }

    @Override
    public void setNewMessageCount(MessageCenterBean data) {
        // The badge hides when the response or its unread block is null, or when the two unread
        // counts add up to zero or less; with counts 0 and 2 the sum is 2, so the else branch
        // runs.
        if (data == null || data.getUnreadNumber() == null || (data.getUnreadNumber().getOmunReadNumber() + data.getUnreadNumber().getSmunReadNumber()) <= 0) {
            badgeMessage.hide(true);
        } else {
            badgeMessage.setBadgeText("1");
        }
    }

    /**
     * Reused as the presenter's loading indicator, so every request also shows the pull-to-refresh
     * spinner.
     */
    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reloads both data sets each time the fragment becomes visible to the user; unlike initView,
     * it sends the requests without first checking the login state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            presenter.getUserInfo();
            presenter.getNewMessageCount();
        }
    }
}
