/*
 * Binds home feed items into one shared row layout and switches its parts on and off by the item's
 * numeric type code. Every tap goes to the single MyClick listener set through setClick. Each bind
 * resets every view's visibility, text and listener, because holders are recycled across items of
 * different types. The listener is read when a tap happens, so it can be set or replaced after
 * rows are shown, and taps do nothing while it is null.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.HomeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 首页动态：type 1视频 2文章 3作品 4服务 5通告 6活动 7广告
 */
public class HomeAdapter extends EasyRecyclerAdapter<HomeBean> {

    /**
     * Callbacks for row taps; onLike receives the count text and heart icon so the handler can
     * update them in place without a rebind.
     */
    public interface MyClick {
        void onDetail(HomeBean data);

        void onVideo(String title, String url);

        void onArticle();

        void onOtherInfo(HomeBean data);

        void onPay(HomeBean data);

        void onLike(HomeBean data, TextView tvCount, ImageView imgLike);
    }

    /**
     * Null until setClick is called; every tap handler checks it first.
     */
    MyClick click;

    public HomeAdapter(Context context) {
        super(context);
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Indexed by type code; slot 0 is a blank placeholder so the index equals the code, e.g. type
     * 3 reads TYPE_NAMES[3].
     */
    private static final String[] TYPE_NAMES = {"", "视频", "文章", "作品", "服务", "通告", "活动", "广告"};

    class ViewHolder extends BaseViewHolder<HomeBean> {
        @BindView(R.id.ll_member)
        LinearLayout llMember;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.img_face)
        ImageView imgFace;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.ll_works)
        LinearLayout llWorks;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final HomeBean data) {
            super.setData(data);
            // A type outside 1 to 7 still binds: it shows a blank tag and hides the play icon and
            // the works bar.
            final int type = data.getType();
            // Ads have no publisher row.
            llMember.setVisibility(type == 7 || TextUtils.isEmpty(data.getMember_id()) ? View.GONE : View.VISIBLE);
            // The portrait is loaded even when the publisher row is hidden.
            ImageLoad.loadCircle(getContext(), imgHead, data.getPortrait(), R.drawable.ic_default_header);
            tvName.setText(data.getMember());
            tvTime.setText(data.getAddtime());
            // The range check guards the array: type 0, a negative type, or 8 and above gives an
            // empty tag instead of an exception.
            tvType.setText(type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "");
            tvTitle.setText(data.getTitle());
            tvDesc.setText(data.getDescription());
            // TextUtils.isEmpty treats null and "" alike, so a missing description collapses the
            // view instead of leaving a blank gap.
            tvDesc.setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
            ImageLoad.loadRound(getContext(), imgFace, data.getIcon(), R.drawable.ic_default_empty);
            imgPlay.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            // Only works can be liked and rewarded.
            llWorks.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
            // Only is_likes equal to 2 shows the selected heart; any other value, including 0,
            // shows the normal one.
            imgLike.setImageResource(data.getIs_likes() == 2 ? R.mipmap.ic_home_like_sel : R.mipmap.ic_home_like_nor);
            // Concatenating with "" makes sure text is passed, since setText given an int would
            // look it up as a string resource.
            tvLike.setText(data.getLike_number() + "");
            tvComment.setText(data.getComment_number() + "");

            // A tap anywhere on the row outside children with their own listeners opens this
            // item's detail.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onDetail(data);
                }
            });
            llMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onOtherInfo(data);
                }
            });
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onVideo(data.getTitle(), data.getVideo_path());
                }
            });
            // The article tag leads to the article list.
            tvType.setOnClickListener(type == 2 ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onArticle();
                }
            } : null);
            // setOnClickListener makes a view clickable even when it is given null, so this resets
            // it; otherwise a non-article tag would take taps that should reach the row.
            tvType.setClickable(type == 2);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onPay(data);
                }
            });
            // One listener is shared by the icon and the count, so tapping either behaves the
            // same.
            View.OnClickListener like = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onLike(data, tvLike, imgLike);
                }
            };
            imgLike.setOnClickListener(like);
            tvLike.setOnClickListener(like);
        }
    }
}
