/*
 * Header view for the activity list. It shows a horizontal grid of recommended activities and a
 * banner pager with page dots that advances by itself. Data can arrive before or after the view is
 * inflated, so list and bannerList buffer it: setRecommendList and setBanner append and redraw
 * only once the views exist, and onBindView builds both widgets from the buffered lists. A Handler
 * moves the pager every 5000 ms, and onPageSelected restarts that timer, sharing the current page
 * through index. Each banner image opens a screen chosen by the banner type.
 */
package com.dw.resphotograph.ui.active;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.RecommendActiveAdapter;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.bean.ActiveRecommendBean;
import com.dw.resphotograph.bean.ArticleBean;
import com.dw.resphotograph.bean.BannerBean;
import com.dw.resphotograph.ui.JSYVideoPlayer;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.ui.reservation.SpecialListAty;
import com.dw.resphotograph.ui.service.ServiceDetailAty;
import com.dw.resphotograph.ui.works.special.SpecialAreaActivity;
import com.dw.resphotograph.ui.works.votingcontest.WorksVotingContestDeatilActivity;
import com.dw.resphotograph.widget.BannerTicker;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugged into the list adapter as a header item, so the adapter decides when onCreateView and
 * onBindView run.
 */
public class ActiveHeader implements RecyclerArrayAdapter.ItemView{
    @BindView(R.id.ll_dot)
    LinearLayout linearDian;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.banner)
    ViewPager banner;

    private Context context;
    List<ActiveRecommendBean> list;
    List<BannerBean> bannerList;
    RecommendActiveAdapter adapter;

    /**
     * Both lists start empty so setters can append before the view exists.
     */
    public ActiveHeader(Context context) {
        this.context=context;
        list=new ArrayList<>();
        bannerList=new ArrayList<>();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_active_header,null);
        ButterKnife.bind(this,view);
        // Binds the fields before anything reads them. The banner pager gets a BannerTicker built
        // with this header's handler.
        banner.addOnAttachStateChangeListener(new BannerTicker(banner,handler));
        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // A new adapter over the shared list is made on each bind, so the recommendations that
        // arrived earlier are shown at once.
        adapter=new RecommendActiveAdapter(list,context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,ActiveDetailAty.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });

        //动态设置GridView的宽度
        changeGridView(gridView,context);

        setViewPager();
    }

    public void setRecommendList(List<ActiveRecommendBean> data){
        // Before the first bind, adapter is null and the data only waits in list.
        if(data!=null){
            list.addAll(data);
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * linearDian is set only after onCreateView binds the views. Before that the banners are kept
     * and onBindView builds the pager.
     */
    public void setBanner(List<BannerBean> data) {
        bannerList.addAll(data);
        if(linearDian!=null){
            setViewPager();
        }
    }

    /**
     * Current banner page, shared by the page listener and the auto-advance handler.
     */
    private int index;

    public void setViewPager(){
        // With no banners the old pager and dots are left as they are.
        if(bannerList==null||bannerList.size()==0){
            return;
        }
        // Clears the dots from any earlier build, so repeated calls do not stack them.
        linearDian.removeAllViews();
        List<View> listViews_top = new ArrayList<>();
        List<ImageView>list_dians=new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BannerBean banner = bannerList.get(i);
            ImageLoad.load(context, imageView,  banner.getIcon());
            // The click reads the loop's local banner, not the ViewPager field of the same name.
            // Types 2 to 9 each open one destination, and any other type does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (banner.getType()) {
                        case 2:
                            WebActivity.start(context, banner.getTitle(), banner.getParma());
                            break;
                        case 3:
                            Intent intent3 = new Intent(context, UserHomeActivity.class);
                            intent3.putExtra("member_id", banner.getParma());
                            context.startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(context, ServiceDetailAty.class);
                            intent4.putExtra("id", banner.getParma());
                            context.startActivity(intent4);
                            break;
                        case 5://活动详情
                            Intent intent5=new Intent(context,ActiveDetailAty.class);
                            intent5.putExtra("id",banner.getParma());
                            context.startActivity(intent5);
                            break;
                        case 6://专题
                            Intent intent2;
                            // A topic_type of "2" opens SpecialListAty without a title. Every
                            // other topic type opens SpecialAreaActivity and passes the banner
                            // title.
                            if("2".equals(banner.getTopic_type())){//约拍专题
                                intent2=new Intent(context, SpecialListAty.class);
                            }else {
                                 intent2= new Intent(context, SpecialAreaActivity.class);
                                intent2.putExtra("title",banner.getTitle());
                            }
                            intent2.putExtra("id", banner.getTopic_id());
                            context.startActivity(intent2);
                            break;
                        case 7://资讯
                            // The article is fetched first, and the web page opens only when the
                            // fetch succeeds, showing the article title and content.
                            FactoryInters service= ServiceFactory.createService(FactoryInters.class);
                            service.getArticleInfo(banner.getArticl_id()).compose(new DefaultTransformer<ArticleBean>())
                                    .subscribe(new CommonSubscriber<ArticleBean>() {
                                        @Override
                                        public void onNext(ArticleBean data) {
                                            WebActivity.start(context,data.getTitle(),data.getContent());
                                        }

                                        @Override
                                        protected void onError(ApiException ex) {
                                            super.onError(ex);
                                        }
                                    });
                            break;
                        case 8://视频
                            JSYVideoPlayer.start(context,banner.getVideo_path(),banner.getTitle());
                            break;
                        case 9://投票
                            Intent intent9 = new Intent(context, WorksVotingContestDeatilActivity.class);
                            intent9.putExtra("id",  banner.getVote_id());
                            intent9.putExtra("title", banner.getVote_title());
                            // vote_type is parsed with Integer.valueOf, so text that is not a
                            // number throws NumberFormatException.
                            intent9.putExtra("from", Integer.valueOf(banner.getVote_type()));
                            context.startActivity(intent9);
                            break;
                    }
                }
            });
            listViews_top.add(imageView);

            ImageView imageVie_dian = new ImageView(context);
            imageVie_dian.setPadding(0, 0, DisplayUtil.dip2px(context, 5), 0);
            //设置圆点是否被选中,默认第一个为绿色
            if (i==0){
                imageVie_dian.setImageResource(R.drawable.circle_green);
            }else{
                imageVie_dian.setImageResource(R.drawable.circle_gray);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }

        // A single banner needs no indicator, so the dots show only for two or more.
        if(list_dians.size()>1){
            linearDian.setVisibility(View.VISIBLE);
        }else{
            linearDian.setVisibility(View.GONE);
        }

        // A fresh adapter is set each time, from the views built in this call.
        banner.setAdapter(new ViewPagerAdpater(listViews_top));

        //给pager改变事件
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //点击滑动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A manual swipe also lands here. It records the page and restarts the 5000 ms
                // wait, so the next auto step comes a full interval after the swipe. Only the dot
                // at the new position is green.
                index=position;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0,5000);
                for (int i=0;i<list_dians.size();i++){
                    if(i==position){
                        list_dians.get(i).setImageResource(R.drawable.circle_green);
                    }else {
                        list_dians.get(i).setImageResource(R.drawable.circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Removing the pending tick first keeps at most one timer message queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,5000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Drops any duplicate tick before scheduling the next one.
                    removeMessages(0);

                    // Advances only while the pager is attached to a window. Otherwise the chain
                    // stops, because no new message is sent.
                    if(banner!=null&&banner.getWindowToken()!=null){
                        // Wraps after the last page. For example, with 3 pages, index 2 goes to 0
                        // and index 0 goes to 1.
                        if(index>=banner.getAdapter().getCount()-1){
                            index=0;
                        }else {
                            index++;
                        }
                        banner.setCurrentItem(index);
                        sendEmptyMessageDelayed(0,5000);
                    }
                    break;
            }
        }
    };

    /**
     * Lays the grid out as one row with one column per item, each 100 dp wide with 10 dp spacing
     * and no stretching. For example, 4 items give 4 × (100 + 10) dp of width, converted to
     * pixels.
     */
    private void changeGridView(GridView gridView, Context context) {
        // 每一项item的宽度
        int itemWidth = DisplayUtil.dip2px(context, 100);
        int itemPaddingH = DisplayUtil.dip2px(context, 10);
        // 计算GridView宽度
        int gridviewWidth = gridView.getAdapter().getCount() * (itemWidth + itemPaddingH);
        // 这里可通过计算，重新设置GridView的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(itemPaddingH);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(gridView.getAdapter().getCount());
    }
}
