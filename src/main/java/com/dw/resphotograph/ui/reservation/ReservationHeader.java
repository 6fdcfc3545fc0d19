/*
 * Builds and drives a list header made of a paged image banner with position dots, a category
 * grid, suggested and special lists, and two pairs of tab toggles. Data arrives through the set
 * methods, which append into lists owned here and refresh the matching view only once onCreateView
 * has bound the fields. onBindView then attaches adapters to whatever has built up. A Handler
 * advances the banner every 5 seconds and shares index with the page-change listener, so automatic
 * and manual paging stay in step. Taps on banners, grid items and list rows open other activities,
 * while tab taps restyle the tabs and report the choice through MyClick.
 */
package com.dw.resphotograph.ui.reservation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.HomeSpecailAdapter;
import com.dw.resphotograph.adapter.HomeSuggestAdapter;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.bean.CategrayBean;
import com.dw.resphotograph.bean.HomeSpecialBean;
import com.dw.resphotograph.bean.HomeSuggestBean;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.active.ActiveDetailAty;
import com.dw.resphotograph.ui.active.ActiveListAty;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.notice.NoticeListAty;
import com.dw.resphotograph.ui.service.SearchAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.service.ServiceListAty;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.widget.ListViewForScrollView;
import com.dw.resphotograph.widget.gridgallery.ChannelInfoBean;
import com.dw.resphotograph.widget.gridgallery.GridViewGallery;
import com.dw.resphotograph.widget.BannerTicker;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the two RecyclerArrayAdapter.ItemView callbacks: onCreateView inflates and binds the
 * header, and onBindView fills it with adapters and data.
 */
public class ReservationHeader implements RecyclerArrayAdapter.ItemView {
    @BindView(R.id.banner)
    ViewPager banner;
    @BindView(R.id.ll_dot)
    LinearLayout linearDian;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.typeGridView)
    GridViewGallery typeGridView;
    @BindView(R.id.list_suggest)
    ListViewForScrollView listSuggest;
    @BindView(R.id.list_special)
    ListViewForScrollView listSpecial;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.line_normal)
    TextView lineNormal;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.line_private)
    TextView linePrivate;
    @BindView(R.id.tv_all_sort)
    TextView tvAllSort;
    @BindView(R.id.line_all_sort)
    TextView lineAllSort;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.line_distance)
    TextView lineDistance;
    /**
     * The four backing lists are created once in the constructor and only ever appended to, so
     * repeated set calls add duplicates rather than replacing entries.
     */
    List<HomeSpecialBean> specialList;
    List<BannerBean> bannerList;
    List<ChannelInfoBean> categrayList;
    List<HomeSuggestBean> suggestList;
    Context context;
    HomeSuggestAdapter adapter;
    /**
     * Position of the banner page currently shown; both the timer message and onPageSelected write
     * it.
     */
    private int index;
    MyClick click;
    /**
     * Message 0 is the only message used: each one moves the banner forward one page and schedules
     * the next.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Clearing any other queued 0 messages first keeps only one tick pending at a
                    // time.
                    removeMessages(0);
                    // This check only stops the loop before binding. Once bound, the banner stays
                    // set, and the loop re-arms every 5 seconds while the banner stays attached.
                    if (null != banner) {
                        // Wraps to the first page after the last: with 3 pages and index 2, index
                        // becomes 0; with index 1 it becomes 2.
                        if (index >= banner.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                        banner.setCurrentItem(index);
                        sendEmptyMessageDelayed(0, 5000);
                    }
            }
        }
    };

    /**
     * Only stores the context and creates empty lists, so the set methods can be called before the
     * header is ever inflated.
     */
    public ReservationHeader(Context context) {
        this.context = context;
        specialList = new ArrayList<>();
        bannerList = new ArrayList<>();
        categrayList = new ArrayList<>();
        suggestList = new ArrayList<>();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating with a null parent means the inflater does not apply the layout params of the
        // layout's root element.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_reservation_header, null);
        ButterKnife.bind(this, view);
        banner.addOnAttachStateChangeListener(new BannerTicker(banner, handler));

        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // Adapters are built over the lists as they stand now, so data set before the header was
        // bound shows up here.
        listSpecial.setAdapter(new HomeSpecailAdapter(specialList, context));
        adapter = new HomeSuggestAdapter(suggestList, context);
        listSuggest.setAdapter(adapter);
        // The category grid is laid out as 2 rows by 5 columns.
        typeGridView.setRow(2);
        typeGridView.setNumCol(5);
        typeGridView.setList(categrayList);
        setViewPager();

        listSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes specialList directly, which matches the rows because
                // the adapter was built from that same list.
                Intent intent = new Intent(context, SpecialListAty.class);
                intent.putExtra("id", specialList.get(position).getId());
                context.startActivity(intent);
            }
        });
        // adapter is the field assigned just above, which setSuggestList later notifies.
        adapter.setClick(new HomeSuggestAdapter.MySuggestClick() {
            @Override
            public void onItemClick(String id) {
                Intent intent = new Intent(context, ServiceDetailAty.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    public void setSuggestList(List<HomeSuggestBean> data) {
        // Before onBindView adapter is null, so the items wait in suggestList and appear once the
        // adapter is made.
        suggestList.addAll(data);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setSpecialList(List<HomeSpecialBean> list) {
        // Once bound, a fresh adapter is set over the enlarged list rather than notifying the old
        // one.
        specialList.addAll(list);
        if (listSpecial != null)
            listSpecial.setAdapter(new HomeSpecailAdapter(specialList, context));
    }

    public void setBanner(List<BannerBean> data) {
        // A non-null linearDian shows that the header is bound, so setViewPager can use the banner
        // views; if it is null, onBindView builds the pages later.
        bannerList.addAll(data);
        if (linearDian != null)
            setViewPager();
    }

    public void setCategray(List<CategrayBean> data) {
        // Each category becomes a ChannelInfoBean that carries its own click handler, so the grid
        // itself needs no knowledge of where a tap leads.
        for (int i = 0; i < data.size(); i++) {
            CategrayBean bean = data.get(i);
            ChannelInfoBean info = new ChannelInfoBean(bean.getId(), bean.getName(), bean.getIcon());
            info.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    // Ids "-1" and "-2" are special entries that open the notice list and the
                    // activity list. Any other id opens the service list, passing the id as pid
                    // and the category name as title.
                    if ("-1".equals(bean.getId())) {
                        Intent intent = new Intent(context, NoticeListAty.class);
                        context.startActivity(intent);
                    } else if ("-2".equals(bean.getId())) {
                        Intent intent = new Intent(context, ActiveListAty.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ServiceListAty.class);
                        intent.putExtra("pid", bean.getId());
                        intent.putExtra("title", bean.getName());
                        context.startActivity(intent);
                    }
                }
            });
            categrayList.add(info);
        }

        if (typeGridView != null)
            typeGridView.setList(categrayList);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    /**
     * The tabs form two independent pairs: normal/private reports onType(1 or 2) and
     * all-sort/distance reports onSort(1 or 2). Selecting a tab turns its text black and shows its
     * underline, while its partner turns gray and hides its underline. Search only opens
     * SearchAty.
     */
    @OnClick({R.id.tv_search, R.id.tv_normal, R.id.tv_private, R.id.tv_all_sort, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(context, SearchAty.class);
                context.startActivity(intent);
                break;
            case R.id.tv_normal:
                tvNormal.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                tvPrivate.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                lineNormal.setVisibility(View.VISIBLE);
                linePrivate.setVisibility(View.INVISIBLE);
                // The selection is still shown when no MyClick is set; only the callback is
                // skipped.
                if (click != null)
                    click.onType(1);
                break;
            case R.id.tv_private:
                tvNormal.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                tvPrivate.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                lineNormal.setVisibility(View.INVISIBLE);
                linePrivate.setVisibility(View.VISIBLE);
                if (click != null)
                    click.onType(2);
                break;
            case R.id.tv_all_sort:
                tvAllSort.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                tvDistance.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                lineAllSort.setVisibility(View.VISIBLE);
                lineDistance.setVisibility(View.INVISIBLE);
                if (click != null)
                    click.onSort(1);
                break;
            case R.id.tv_distance:
                tvAllSort.setTextColor(context.getResources().getColor(R.color.colorTextGray));
                tvDistance.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
                lineAllSort.setVisibility(View.INVISIBLE);
                lineDistance.setVisibility(View.VISIBLE);
                if (click != null)
                    click.onSort(2);
                break;
        }
    }

    /**
     * With no banner data this returns at once, leaving any pages and dots from an earlier call in
     * place.
     */
    public void setViewPager() {
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        // Dots are rebuilt from scratch because bannerList may have grown since the last call.
        linearDian.removeAllViews();

        final List<View> listViews_top = new ArrayList<>();
        final List<ImageView> list_dians = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inside the loop this local banner shadows the ViewPager field; after the loop,
            // banner refers to the field again.
            final BannerBean banner = bannerList.get(i);
            ImageLoad.load(context, imageView, banner.getIcon());// 获取网络图片
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type selects the destination: 2 opens a web page from title and parma, 3 a
                    // user home by member_id, 4 a service detail, 5 an activity detail and 6 a
                    // topic; any other type makes the tap do nothing.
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
                            Intent intent2 = new Intent(context, ServiceDetailAty.class);
                            intent2.putExtra("id", banner.getParma());
                            context.startActivity(intent2);
                            break;
                        case 5:
                            Intent intent3 = new Intent(context, ActiveDetailAty.class);
                            intent3.putExtra("id", banner.getParma());
                            context.startActivity(intent3);
                            break;
                        case 6:
                            Intent intent6;
                            // Topic type "2" opens SpecialListAty with no title; any other topic
                            // type opens SpecialAreaActivity with the banner title, and both
                            // receive topic_id as id.
                            if ("2".equals(banner.getTopic_type())) {
                                intent6 = new Intent(context, SpecialListAty.class);
                            } else {
                                intent6 = new Intent(context, SpecialAreaActivity.class);
                                intent6.putExtra("title", banner.getTitle());
                            }
                            intent6.putExtra("id", banner.getTopic_id());
                            context.startActivity(intent6);
                            break;
                    }
                }
            });
            listViews_top.add(imageView);

            ImageView imageVie_dian = new ImageView(context);
            imageVie_dian.setPadding(0, 0, DisplayUtil.dip2px(context, 5), 0);
            // The first dot starts green, marking page 0 as the selected one.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.circle_green);
            } else {
                imageVie_dian.setImageResource(R.drawable.circle_gray);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }

        // A single banner shows no dots, since there is nothing to page between.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }

        banner.setAdapter(new ViewPagerAdpater(listViews_top)); // 设置适配器
        // setOnPageChangeListener keeps one listener, so each rebuild replaces the previous
        // listener along with its dot list.
        this.banner
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Syncing index to the shown page and restarting the 5-second wait means a
                        // manual swipe delays the next automatic advance by a full interval.
                        index = position;
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 5000);
                        for (int i = 0; i < list_dians.size(); i++) {
                            if (i == position) {
                                list_dians.get(i).setImageResource(
                                        R.drawable.circle_green);
                            } else {
                                list_dians.get(i).setImageResource(
                                        R.drawable.circle_gray);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
        // Restarting the timer after the rebuild begins automatic paging and drops any tick still
        // pending from earlier.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Callback for tab choices; the value is 1 for the first tab of each pair and 2 for the
     * second.
     */
    public interface MyClick {
        void onType(int type);

        void onSort(int sort);
    }
}
