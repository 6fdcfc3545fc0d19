/*
 * Hosts two pages for one item, comments and likes, in a ViewPager, plus buttons to comment, like
 * and tip. The item's id, name and image come from the intent; id goes to both fragments and the
 * comment screen, and all three go to the tip screen. Selecting a page restyles the two tab
 * headers so the active one is bold, dark and underlined. Results from the comment and tip screens
 * are passed on to this screen's caller, and a RESULT_OK reloads the comment fragment. Liking goes
 * through the presenter, whose reply may announce earned points.
 */
package com.dw.resphotograph.ui.product;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.ProductCommentBean;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentAty extends BaseMvpActivity<ProductDetailCollection.UserView, ProductDetailCollection.UserPresenter> implements ProductDetailCollection.UserView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_comment_line)
    TextView tvCommentLine;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_like_line)
    TextView tvLikeLine;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_comment)
    LinearLayout btnComment;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.btn_like)
    LinearLayout btnLike;
    @BindView(R.id.btn_pay)
    LinearLayout btnPay;


    /**
     * Order matters: index 0 is the comment fragment, which onActivityResult casts and refreshes,
     * and index 1 is the like fragment.
     */
    List<Fragment> fragments = new ArrayList<>();

    String id;
    String name;
    String img;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_comment;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
    }

    @Override
    protected void initView() {
        fragments.add(new ProductCommentFragment(id));
        fragments.add(new ProductLikeFragment(id));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        viewPagerAdapter.setmFragments(fragments);
        // Page indexes match the header taps below: 0 for comments, 1 for likes.
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 styles the comment header as active; any other position, here only 1,
                // makes the like header active.
                if (position == 0) {
                    tvCommentCount.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    tvCommentCount.setTypeface(Typeface.DEFAULT_BOLD);
                    tvCommentLine.setVisibility(View.VISIBLE);
                    tvLikeCount.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                    tvLikeCount.setTypeface(Typeface.DEFAULT);
                    tvLikeLine.setVisibility(View.INVISIBLE);
                } else {
                    tvCommentCount.setTextColor(getResources().getColor(R.color.colorTextGrayDark));
                    tvCommentCount.setTypeface(Typeface.DEFAULT);
                    tvCommentLine.setVisibility(View.INVISIBLE);
                    tvLikeCount.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    tvLikeLine.setVisibility(View.VISIBLE);
                    tvLikeCount.setTypeface(Typeface.DEFAULT_BOLD);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_comment, R.id.btn_like, R.id.ll_like, R.id.ll_comment, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_comment:
                //评论
                Intent intent = new Intent(activity, AddCommentAty.class);
                intent.putExtra("id", id);
                // Request code 101 is shared with the tip screen; onActivityResult does not check
                // it, so both results are handled the same way.
                backHelper.forward(intent, 101);
                break;
            case R.id.ll_comment:
                // Tapping a header only switches the page; the restyling follows from
                // onPageSelected.
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_like:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_like:
                //点赞
                presenter.likeProudct(id);
                break;
            case R.id.btn_pay:
                //打赏
                Intent payIntent = new Intent(activity, ProductPayAty.class);
                payIntent.putExtra("id", id);
                payIntent.putExtra("name", name);
                payIntent.putExtra("img", img);
                backHelper.forward(payIntent, 101);
                break;
        }
    }

    @Override
    public ProductDetailCollection.UserPresenter initPresenter() {
        return new ProductDetailCollection.UserPresenter();
    }

    @Override
    public void userList(List<ProductCommentBean> data) {


    }


    @Override
    public void likeProudct(LikeResultBean data) {
        // Marks a change for the caller even when no points were awarded.
        setResult(RESULT_OK);
        // Points are announced only when the value is present and not "0": "5" shows a message
        // with 5 points, while "0" or an empty value shows nothing.
        if (data != null && !TextUtils.isEmpty(data.getGiveIntegral()) && !"0".equals(data.getGiveIntegral())) {
            showSuccessMessage("点赞成功获得" + data.getGiveIntegral() + "积分");
        }
        // Swaps the like icon on every like reply, whatever the points.
        imgLike.setImageResource(R.mipmap.ic_comment_like_nor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result code on unchanged, so the caller sees RESULT_OK only if the
        // child returned it.
        setResult(resultCode);
        //刷新评论
        if (resultCode == RESULT_OK) {
            ((ProductCommentFragment) fragments.get(0)).refresh();
        }
    }
}
