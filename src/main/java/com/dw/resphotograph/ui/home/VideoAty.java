/*
 * Hosts the video section: a banner carousel on top and, below it, a tab strip with one
 * VideoFragment per video category. initView asks the presenter for the category list and the
 * banner list; getList turns the categories into tabs and pages, and getBanner builds the carousel
 * through setViewPager. The carousel advances through the handler, which re-posts message 0 every
 * 5 seconds, while the banner's page listener keeps index and the dot indicators in step with the
 * shown page. Banner taps open a screen chosen by the banner's type, and article banners come back
 * through getArticleInfo to open a web page.
 */
package com.dw.resphotograph.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.VideoBean;
import com.dw.resphotograph.bean.VideoListBean;
import com.dw.resphotograph.presenter.HomeVideoCollection;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestDeatilActivity;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoAty extends BaseMvpActivity<HomeVideoCollection.VideoView, HomeVideoCollection.VideoPresenter> implements HomeVideoCollection.VideoView {
    /**
     * Fragments and tab titles are kept at matching positions; getList appends one of each per
     * category.
     */
    List<Fragment> mListData = new ArrayList<>();
    List<String> mListStringData = new ArrayList<>();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.bannerPager)
    ViewPager banner;
    @BindView(R.id.ll_dot)
    LinearLayout linearDian;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Position of the shown banner page, shared by the auto-advance handler and the banner page
     * listener.
     */
    private int index;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The category list comes back through getList; the banner request uses the city kept in
        // App.cityId.
        presenter.getVideoList("0", page = 1);
        presenter.getBanner("5", App.cityId);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void getList(VideoListBean data) {
        if (data != null && data.getCategory() != null) {
            for (int i = 0; i < data.getCategory().size(); i++) {
                // Each category id goes into its own VideoFragment, which loads its own videos,
                // and the name at the same position becomes the tab title.
                mListData.add(VideoFragment.newInstance(data.getCategory().get(i).getId()));
                mListStringData.add(data.getCategory().get(i).getName());
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
            adapter.setmFragments(mListData, mListStringData);
            viewPager.setAdapter(adapter);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it runs after
            // the adapter is set.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            showErrorMessage("获取视频分类异常");
        }
    }

    @Override
    public void getBanner(List<BannerBean> data) {
        setViewPager(data);
    }

    @Override
    public void getInfo(VideoBean data) {

    }

    @Override
    public void getArticleInfo(ArticleBean data) {
        // Reply to the article request made by a type 7 banner tap; the article's app content is
        // shown in a web page.
        WebActivity.start(backHelper, data.getTitle(), data.getApp_content());
    }

    @Override
    public HomeVideoCollection.VideoPresenter initPresenter() {
        return new HomeVideoCollection.VideoPresenter();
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
    protected void onDestroy() {
        // The carousel re-arms itself every 5 seconds; closing the screen ends it.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Clearing pending 0 messages first keeps a single carousel step queued, even
                    // when onPageSelected has just queued one too.
                    removeMessages(0);
                    // The step is only re-queued while the banner view is bound.
                    if (banner != null) {
                        // Wraps after the last page: with 3 banners the count is 3, so index 2
                        // goes back to 0, and any lower index moves up by one.
                        if (index >= banner.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                        // When the page changes this fires onPageSelected, which restarts the 5
                        // second delay and recolors the dots.
                        banner.setCurrentItem(index);
                        sendEmptyMessageDelayed(0, 5 * 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 将广告和点设置到轮播图上并开启轮播
     */
    public void setViewPager(List<BannerBean> bannerList) {
        // With no banners it returns before touching the dots, the adapter or the timer.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        // Clearing the old dots first lets a repeated call rebuild the indicator without
        // duplicates.
        linearDian.removeAllViews();
        // 显示图片集合
        final List<View> listViews_top = new ArrayList<View>();
        // 点集合
        final List<ImageView> list_dians = new ArrayList<ImageView>();
        for (int i = 0; i < bannerList.size(); i++) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This local banner hides the ViewPager field of the same name inside the loop; the
            // click handler captures it, so each image opens its own item.
            final BannerBean banner = bannerList.get(i);
            ImageLoad.load(context, imageView, banner.getIcon());
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each banner type opens a different target with the banner's own parameters;
                    // a type not listed here does nothing on tap.
                    switch (banner.getType()) {
                        case 2:
                            WebActivity.start(context, banner.getTitle(), banner.getParma());
                            break;
                        case 3:
                            Intent intent = new Intent(context, UserHomeActivity.class);
                            intent.putExtra("member_id", banner.getParma());
                            context.startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(context, ServiceDetailAty.class);
                            intent.putExtra("id", banner.getParma());
                            context.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(context, ActiveDetailAty.class);
                            intent.putExtra("id", banner.getParma());
                            context.startActivity(intent);
                            break;
                        case 6:
                            //专题
                            if ("2".equals(banner.getTopic_type())) {
                                intent = new Intent(context, SpecialListAty.class);
                            } else {
                                intent = new Intent(context, SpecialAreaActivity.class);
                                intent.putExtra("title", banner.getTitle());
                            }
                            intent.putExtra("id", banner.getTopic_id());
                            context.startActivity(intent);
                            break;
                        case 7:
                            //文章
                            presenter.getArticleInfo(banner.getArticl_id());
                            break;
                        case 8:
                            //视频
                            JSYVideoPlayer.start(context, banner.getVideo_path(), banner.getTitle());
                            break;
                        case 9:
                            //投票
                            intent = new Intent(context, WorksVotingContestDeatilActivity.class);
                            intent.putExtra("id", banner.getVote_id());
                            intent.putExtra("title", banner.getVote_title());
                            // Integer.valueOf throws NumberFormatException when vote_type is not a
                            // decimal integer.
                            intent.putExtra("from", Integer.valueOf(banner.getVote_type()));
                            backHelper.forward(intent);
                            break;
                        default:
                    }
                }
            });
            listViews_top.add(imageView);
            final ImageView imageVie_dian = new ImageView(context);
            imageVie_dian.setPadding(0, 0, DisplayUtil.dip2px(context, 5), 0);
            // The first dot starts green because the carousel starts on page 0.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.circle_green);
            } else {
                imageVie_dian.setImageResource(R.drawable.circle_gray);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }

        // A single banner has nothing to page through, so the dots are hidden.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }

        banner.setAdapter(new ViewPagerAdpater(listViews_top));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Manual swipes and auto-advance both land here, so index follows the shown page
                // and the next automatic step starts from it.
                index = position;
                handler.removeMessages(0);
                // Restarting the delay gives each newly shown page a full 5 seconds.
                handler.sendEmptyMessageDelayed(0, 5 * 1000);
                // Only the dot at the shown position is green; all others turn gray.
                for (int i = 0; i < list_dians.size(); i++) {
                    if (i == position) {
                        list_dians.get(i).setImageResource(R.drawable.circle_green);
                    } else {
                        list_dians.get(i).setImageResource(R.drawable.circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any step queued for an earlier banner list is dropped before the first 5 second step is
        // queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

}
