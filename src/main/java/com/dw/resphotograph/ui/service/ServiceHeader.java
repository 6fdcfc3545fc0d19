/*
 * Builds the list header: a suggestion list and a banner pager with page dots that moves on by
 * itself every 5000 ms. Its data may arrive before or after its views exist: setSuggestList and
 * setBanner append to lists created in the constructor, and onBindView builds the suggestion
 * adapter and the pager from whatever those lists hold by then. Once the views are bound,
 * setBanner rebuilds the pager at once and setSuggestList refreshes the adapter. A Handler drives
 * rotation: setViewPager and each page change schedule message 0, and handling it moves to the
 * next page, wrapping to the first.
 */
package com.dw.resphotograph.ui.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.HomeSuggestAdapter;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.BannerTicker;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies its view to RecyclerArrayAdapter through onCreateView and onBindView.
 */
public class ServiceHeader implements RecyclerArrayAdapter.ItemView {
    Context context;
    /**
     * The bound views stay null until onCreateView binds them; setBanner takes a non-null
     * linearDian as the sign that binding has happened.
     */
    @BindView(R.id.rl_banner)
    RelativeLayout reBanner;
    @BindView(R.id.list_suggest)
    ListViewForScrollView listSuggest;
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.ll_dot)
    LinearLayout linearDian;

    HomeSuggestAdapter adapter;
    /**
     * Created empty in the constructor and only ever appended to, so data that reaches the header
     * before its views is kept.
     */
    List<HomeSuggestBean> suggestList;
    List<HomeSpecialBean> bannerList;


    public ServiceHeader(Context context) {
        this.context = context;
        this.bannerList = new ArrayList<>();
        this.suggestList = new ArrayList<>();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // ButterKnife fills the @BindView fields from this layout; BannerTicker receives the pager
        // and the handler and listens for the pager being attached or detached.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_service_header, null);
        ButterKnife.bind(this, view);
        banner.addOnAttachStateChangeListener(new BannerTicker(banner, handler));
        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // A new adapter wraps the shared suggestList on every bind, so items appended earlier show
        // up.
        adapter = new HomeSuggestAdapter(suggestList, context);
        listSuggest.setAdapter(adapter);
        adapter.setClick(new HomeSuggestAdapter.MySuggestClick() {
            @Override
            public void onItemClick(String id) {
                // Opens the same detail screen as a list item, keyed by the suggestion's id.
                Intent intent = new Intent(context, ServiceDetailAty.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        setViewPager();
    }


    /**
     * Appends rather than replaces, so passing the same list twice shows every item twice. With no
     * adapter yet, onBindView picks the items up later.
     */
    public void setSuggestList(List<HomeSuggestBean> data) {
        suggestList.addAll(data);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Appends as well; the pager is rebuilt now if the views are bound, otherwise onBindView
     * builds it.
     */
    public void setBanner(List<HomeSpecialBean> data) {
        bannerList.addAll(data);
        if (linearDian != null) {
            setViewPager();
        }
    }

    /**
     * With no banners the whole banner area is hidden. Otherwise everything is rebuilt: old dots
     * are removed, and each banner gets one cropped image page and one dot, the first dot green
     * and the rest gray. Three banners give three pages and three dots, with dot 0 green.
     */
    public void setViewPager() {
        if (bannerList == null || bannerList.size() == 0) {
            reBanner.setVisibility(View.GONE);
        } else {
            reBanner.setVisibility(View.VISIBLE);
            linearDian.removeAllViews();
            List<View> listViews_top = new ArrayList<>();
            final List<ImageView> list_dians = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                HomeSpecialBean banner = bannerList.get(i);
                ImageLoad.load(context, imageView, banner.getIcon());
                // Each page captures its own banner and opens SpecialListAty with that banner's
                // id.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到专辑
                        Intent intent = new Intent(context, SpecialListAty.class);
                        intent.putExtra("id", banner.getId());
                        context.startActivity(intent);
                    }
                });
                listViews_top.add(imageView);
                ImageView imageVie_dian = new ImageView(context);
                imageVie_dian.setPadding(0, 0, DisplayUtil.dip2px(context, 5), 0);
                if (i == 0) {
                    imageVie_dian.setImageResource(R.drawable.circle_green);
                } else {
                    imageVie_dian.setImageResource(R.drawable.circle_gray);
                }

                linearDian.addView(imageVie_dian);
                list_dians.add(imageVie_dian);
            }
            // A single banner gets no dots.
            if (list_dians.size() > 1) {
                linearDian.setVisibility(View.VISIBLE);
            } else {
                linearDian.setVisibility(View.GONE);
            }
            banner.setAdapter(new ViewPagerAdpater(listViews_top));
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps index in step with manual swipes, restarts the 5000 ms wait so a
                    // swiped page stays its full time, and paints only the selected dot green.
                    index = position;
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 5000);
                    for (int i = 0; i < list_dians.size(); i++) {
                        if (i == position) {
                            list_dians.get(i).setImageResource(R.drawable.circle_green);
                        } else {
                            list_dians.get(i).setImageResource(R.drawable.circle_gray);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Starts the rotation; removing pending messages first keeps repeated rebuilds from
            // stacking timers.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Page last selected, shared by onPageSelected and the handler.
     */
    private int index;
    /**
     * On message 0 it moves from index to the next page and schedules the next step, but only once
     * banner is bound. With 3 pages, index 2 is the last (count - 1) and wraps to 0, while index 0
     * goes to 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    handler.removeMessages(0);
                    if (banner != null) {
                        if (index >= (banner.getAdapter().getCount() - 1)) {
                            index = 0;
                        } else {
                            index++;
                        }
                        banner.setCurrentItem(index);
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;

            }
        }

        ;
    };

}
