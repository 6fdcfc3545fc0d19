/*
 * Builds and fills the header above a works list: a banner of adverts whose height is half the
 * window width, a paged grid of category menus with a dot indicator, a pair of tabs reported
 * through Callback, and two nested lists of special and plate works. The hosting adapter calls
 * onCreateView to inflate the layout, then onBindView, which binds the views and wires the
 * adapters on its first call only. The init methods fill data afterwards and do nothing while the
 * views are still unbound. Clicks on banner items, menu cells and special entries open other
 * screens, passing ids and titles as extras.
 */
package com.dw.resphotograph.ui.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.GridMenuAdapter;
import com.dw.resphotograph.adapter.WorksPlateAdapter;
import com.dw.resphotograph.adapter.WorksSpecialAdapter;
import com.dw.resphotograph.bean.AdvertEntity;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.PlateWorksEntity;
import com.dw.resphotograph.bean.SpecialWorksEntity;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.works.other.OtherWorksCategroyActivity;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a RecyclerArrayAdapter header item; one instance keeps its bound views and adapters
 * across repeated binds.
 */
public class WorksOfficialHeaderView implements RecyclerArrayAdapter.ItemView {
    @BindView(R.id.worksBtn0)
    RadioButton worksBtn0;
    @BindView(R.id.worksBtn1)
    RadioButton worksBtn1;
    @BindView(R.id.worksGroup)
    RadioGroup worksGroup;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.mWorksRecyclerView)
    RecyclerView mWorksRecyclerView;
    @BindView(R.id.mWorksSpecialRecyclerView)
    RecyclerView mWorksSpecialRecyclerView;

    /**
     * Stays null until the first onBindView and marks whether the one-time setup has already run.
     */
    private View headerView = null;
    /**
     * May be null; the tab listener checks it before reporting a selection.
     */
    private Callback callback;
    private WorksPlateAdapter adapter;
    private WorksSpecialAdapter worksSpecialAdapter;
    private GridMenuAdapter menuAdapter;
    /**
     * Set in onCreateView and used by every other method, so onCreateView must run before
     * onBindView and the init methods.
     */
    private Context mContext;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        mContext = parent.getContext();
        // Inflating with a null root means the layout_* attributes on the root element of the XML
        // are not applied.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_works_official, null);
        return rootView;
    }

    @Override
    public void onBindView(View headerView) {
        // onBindView can be called again when the header is rebound; a later call with another
        // view is ignored and the fields keep pointing at the first view.
        if (this.headerView == null) {
            this.headerView = headerView;
            ButterKnife.bind(this, this.headerView);
            // initData must come first, because initView and initLinsenter both use the adapters
            // it creates.
            initData();
            initView();
            initLinsenter();
            // Makes the banner 2:1; for example, a 1080 px wide window gives a 540 px tall banner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getWindowWidth(mContext) / 2);
            banner.setLayoutParams(layoutParams);
            tvPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new BackHelper(mContext).forward(SearchWorksActivity.class);
                }
            });
        }
    }


    private void initData() {
        adapter = new WorksPlateAdapter(mContext);
        worksSpecialAdapter = new WorksSpecialAdapter(mContext);
        menuAdapter = new GridMenuAdapter(mContext);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mWorksRecyclerView.setLayoutManager(linearLayoutManager);
        mWorksRecyclerView.setAdapter(adapter);
        // Turns off nested scrolling so the enclosing scroll container, not this inner list,
        // handles drags and flings.
        mWorksRecyclerView.setNestedScrollingEnabled(false);
        mWorksSpecialRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mWorksSpecialRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no top offset and every later item gets 14 dp, so the gap
                // appears only between items.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = DisplayUtil.dip2px(mContext, 0);
                } else {
                    outRect.top = DisplayUtil.dip2px(mContext, 14);
                }
            }
        });
        mWorksSpecialRecyclerView.setAdapter(worksSpecialAdapter);
        mWorksSpecialRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initLinsenter() {
        worksGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // worksBtn0 maps to 0 and any other checked id, which means worksBtn1, maps to 1.
                int i = 0;
                if (checkedId == R.id.worksBtn0) {
                    i = 0;
                } else {
                    i = 1;
                }
                if (callback != null) {
                    callback.checked(i);
                }
            }
        });
        menuAdapter.setCallback(new GridMenuAdapter.Callback() {
            @Override
            public void itemClick(CategroyEntity bean, int pos) {
                if (bean != null) {
                    // Position 0 opens the voting-contest screen; any other position opens the
                    // category screen with that entity's name and id.
                    if (pos == 0) {
                        new BackHelper(mContext).forward(WorksVotingContestActivity.class);
                    } else {
                        new BackHelper(mContext).newIntent().setCls(OtherWorksCategroyActivity.class)
                                .addParams("title", bean.getName()).addParams("id", bean.getId()).forward();
                    }
                }
            }
        });

        worksSpecialAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the clicked entry in the adapter's current data by position and passes
                // its name and id to the special-area screen.
                new BackHelper(mContext).newIntent().setCls(SpecialAreaActivity.class)
                        .addParams("title", worksSpecialAdapter.getAllData().get(position).getName())
                        .addParams("id", worksSpecialAdapter.getAllData().get(position).getId()).forward();
            }
        });
    }

    /**
     * Does nothing before binding, when banner is still null; entityList must not be null because
     * its size is read.
     */
    public void initBanner(List<AdvertEntity> entityList) {
        if (banner != null) {
            banner.setAdapter(new BGABanner.Adapter<ImageView, AdvertEntity>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable AdvertEntity model, int position) {
                    // Loads each advert's icon, with ic_default_empty as the placeholder.
                    ImageLoad.load(mContext, itemView, model.getIcon(), R.drawable.ic_default_empty);
                }
            });
            banner.setDelegate(new BGABanner.Delegate<ImageView, AdvertEntity>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertEntity model, int position) {
                    Intent intent;
                    // The type selects the target screen: 2 treats parma as a URL, 3 as a member
                    // id, 4 as a service id and 5 as an activity id, while 6 uses topic_id; any
                    // other type does nothing.
                    switch (model.getType()) {
                        case 2://链接 url
                            WebActivity.start(mContext, model.getTitle(), model.getParma());
                            break;

                        case 3://用户 id
                            intent = new Intent(mContext, UserHomeActivity.class);
                            intent.putExtra("member_id", model.getParma());
                            mContext.startActivity(intent);
                            break;

                        case 4://服务 id
                            intent = new Intent(mContext, ServiceDetailAty.class);
                            intent.putExtra("id", model.getParma());
                            mContext.startActivity(intent);
                            break;

                        case 5://活动 id
                            intent = new Intent(mContext, ActiveDetailAty.class);
                            intent.putExtra("id", model.getParma());
                            mContext.startActivity(intent);
                            break;

                        case 6://专题 id
                            // Topic type "2" opens SpecialListAty with only the id; any other
                            // topic type opens SpecialAreaActivity and also passes the title.
                            if ("2".equals(model.getTopic_type())) {
                                intent = new Intent(mContext, SpecialListAty.class);
                            } else {
                                intent = new Intent(mContext, SpecialAreaActivity.class);
                                intent.putExtra("title", model.getTitle());
                            }
                            intent.putExtra("id", model.getTopic_id());
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            // Builds one blank tip per advert so the tips list matches the advert list in length.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < entityList.size(); i++) {
                list.add("");
            }
            banner.setData(entityList, list);
        }
    }

    /**
     * Changes the caller's list by inserting a contest entry at index 0, so calling this twice
     * with the same list inserts it twice. Entries are handed to the menu adapter in lists of at
     * most ten. For example, 23 entries after the insert give n=2 and m=3, so the lists hold
     * indices 0–9, 10–19 and 20–22.
     */
    public void initHomeMenu(List<CategroyEntity> entityList) {
        if (group != null) {
            entityList.add(0, new CategroyEntity("", "大赛", ""));
            menuAdapter.clear();
            int num = entityList.size();
            // With ten or fewer entries, the whole list is added in a single call.
            if (num <= 10) {
                menuAdapter.add(entityList);
            } else {
                int n = num / 10;
                int m = num % 10;
                for (int i = 0; i < n; i++) {
                    List<CategroyEntity> list = new ArrayList<>();
                    for (int k = 0; k < 10; k++) {
                        list.add(entityList.get(i * 10 + k));
                    }
                    menuAdapter.add(list);
                }
                if (m > 0) {
                    List<CategroyEntity> list = new ArrayList<>();
                    // Runs from index n*10 up to num-1, which collects the m leftover entries.
                    for (int k = 0; n * 10 + k < num; k++) {
                        list.add(entityList.get(n * 10 + k));
                    }
                    menuAdapter.add(list);
                }
            }
            pager.setAdapter(menuAdapter);
            // The number of indicator dots comes from the adapter's page count.
            initTopGroup(menuAdapter.getCount());
        }
    }

    /**
     * Removes the old dots first so a refill does not duplicate them, and builds dots only when
     * there is more than one page. The selected dot is 13 dp wide, the others are 6 dp, and each
     * has a 3 dp margin on both sides.
     */
    private void initTopGroup(int pagerNum) {
        group.removeAllViews();
        if (menuAdapter.getCount() > 1) {
            for (int i = 0; i < pagerNum; i++) {
                // The first dot starts out selected, so it is given the wide 13 dp size directly;
                // the group listener is not attached yet and would not resize it.
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(i == 0 ? DisplayUtil.dip2px(mContext, 13) : DisplayUtil.dip2px(mContext, 6),
                        DisplayUtil.dip2px(mContext, 6));
                lp.setMargins(DisplayUtil.dip2px(mContext, 3), 0, DisplayUtil.dip2px(mContext, 3), 0);
                RadioButton btn = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.menu_indicator, null);
                btn.setLayoutParams(lp);
                // The id equals the page index, which both listeners below rely on: checkedId is
                // used as a child index and as a pager item.
                btn.setId(i);
                if (i == 0) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
                group.addView(btn);
            }
            // Each call that builds dots attaches another page listener. When a page is swiped in,
            // the matching dot is checked, and that triggers the group listener below.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((RadioButton) group.getChildAt(position)).setChecked(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Shrinks every dot to 6 dp, widens the checked one to 13 dp, then moves the pager to
            // that page. When the change came from a swipe, the pager is already on that page, so
            // the calls do not loop.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int i = 0; i < pagerNum; i++) {
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DisplayUtil.dip2px(mContext, 6),
                                DisplayUtil.dip2px(mContext, 6));
                        lp.setMargins(DisplayUtil.dip2px(mContext, 3), 0, DisplayUtil.dip2px(mContext, 3), 0);
                        ((RadioButton) group.getChildAt(i)).setLayoutParams(lp);
                    }
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(DisplayUtil.dip2px(mContext, 13),
                            DisplayUtil.dip2px(mContext, 6));
                    lp.setMargins(DisplayUtil.dip2px(mContext, 3), 0, DisplayUtil.dip2px(mContext, 3), 0);
                    ((RadioButton) group.getChildAt(checkedId)).setLayoutParams(lp);
                    pager.setCurrentItem(checkedId);
                }
            });
            // Starts on the first page of the menu.
            pager.setCurrentItem(0);
        }
    }

    /**
     * Does nothing before binding. The list is cleared and then refilled only when the new list is
     * non-empty, so a null or empty list leaves it empty.
     */
    public void initWorksSpecial(List<SpecialWorksEntity> list) {
        if (mWorksSpecialRecyclerView != null) {
            worksSpecialAdapter.clear();
            if (list != null && list.size() > 0) {
                worksSpecialAdapter.addAll(list);
            }
        }
    }

    public void initWorksPlate(List<PlateWorksEntity> list) {
        if (mWorksRecyclerView != null) {
            adapter.clear();
            adapter.addAll(list);
            // A non-null list, even an empty one, makes the plate list visible; only a null list
            // hides it.
            if (list != null && list.size() >= 0) {
                mWorksRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mWorksRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives 0 or 1 whenever the selected tab in worksGroup changes.
     */
    public interface Callback {
        void checked(int position);
    }
}
