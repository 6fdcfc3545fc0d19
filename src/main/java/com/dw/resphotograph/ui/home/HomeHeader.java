/*
 * Supplies a header view for the recycler adapter: onCreateView inflates the header layout and
 * binds its video and article widgets, and onBindView attaches click handlers that open the video
 * and article screens. The context given to the constructor is used both to inflate and to start
 * those activities, so it must be able to start activities.
 */
package com.dw.resphotograph.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeHeader implements RecyclerArrayAdapter.ItemView {
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.tv_video_watch)
    TextView tvVideoWatch;
    @BindView(R.id.tv_length)
    HButton tvLength;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;

    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.img_article)
    ImageView imgArticle;
    @BindView(R.id.tv_article_desc)
    TextView tvArticleDesc;
    @BindView(R.id.tv_article_date)
    TextView tvArticleDate;
    @BindView(R.id.tv_article_watch)
    TextView tvArticleWatch;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;

    private Context context;

    public HomeHeader(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated without a parent, so the header is not attached here; binding fills the
        // @BindView fields above, and onBindView relies on them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_header, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onBindView(View headerView) {
        // Listeners are set again on every bind, replacing the earlier ones rather than adding to
        // them.
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoAty.class);
                context.startActivity(intent);
            }
        });
        flVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ArticleAty.class);
                context.startActivity(intent);
            }
        });

        llArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setData() {

    }


}
