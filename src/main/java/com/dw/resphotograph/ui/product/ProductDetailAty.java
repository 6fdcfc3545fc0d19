/*
 * Shows a single photography work. On start it asks the presenter for the work's detail, passing
 * the work id and the app's current latitude and longitude; the presenter answers through the
 * ProductView callbacks implemented here. getDetail stores the returned bean in info and fills the
 * image pager, the author row, the reward avatars, the counters and the download hint. Most click
 * handlers read info and show a warning while it is still null; user actions become presenter
 * calls, sub-screens or dialogs, and the presenter's replies update labels and the flags on info
 * so later prompts show the new state. Downloading walks the image list one by one, saving each
 * bitmap under the public Pictures folder.
 */
package com.dw.resphotograph.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.App;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ViewPagerAdpater;
import com.dw.resphotograph.bean.LikeResultBean;
import com.dw.resphotograph.bean.MProductDetailBean;
import com.dw.resphotograph.bean.TopResultBean;
import com.dw.resphotograph.presenter.ProductDetailCollection.ProductPresenter;
import com.dw.resphotograph.presenter.ProductDetailCollection.ProductView;
import com.dw.resphotograph.ui.mine.userinfo.UserHomeActivity;
import com.dw.resphotograph.utils.WxShareUtil;
import com.dw.resphotograph.utils.share.ShareUtils;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.dw.resphotograph.widget.dialog.ProductDownDialog;
import com.dw.resphotograph.widget.dialog.ProductMoreDialog;
import com.dw.resphotograph.widget.dialog.ProductShareDialog;
import com.dw.resphotograph.widget.dialog.ProductTopDialog;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.StatusBarHelper;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

/**
 * 作品详情
 */
public class ProductDetailAty extends BaseMvpActivity<ProductView, ProductPresenter> implements ProductView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_con)
    HButton tvCon;
    @BindView(R.id.tv_invite)
    HButton tvInvite;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.pay_content)
    LinearLayout payContent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_comment_count)
    HButton tvCommentCount;
    @BindView(R.id.tv_like_count)
    HButton tvLikeCount;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    String id;//产品id
    /**
     * Detail last delivered by getDetail. It is null until the first reply arrives, or after a
     * null reply, and that is the case the null checks in the click handlers guard against.
     */
    MProductDetailBean info;
    /**
     * Follow state as an int: 2 means followed and 1 means not followed. It is set from the
     * detail's follow flag and then replaced by the value operationFollow receives.
     */
    int isCon;
    /**
     * Whether the title and bottom bars are visible. It starts as shown, and each tap on a pager
     * image flips it.
     */
    boolean showMenu = true;

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(activity, Color.BLACK);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initData() {
        // The work id comes from the launching intent's "id" extra and is passed unchanged to
        // every presenter call below.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        // Detail loading starts here. App.location is dereferenced directly, so it must already be
        // set when this screen opens.
        presenter.getProduct(id, App.location.getLatitude(), App.location.getLongitude());
    }

    @Override
    protected void initListener() {
        // Keeps the counter in the title in step with the page the user swipes to.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second of five images shows the description
                // followed by "(2/5)". Pages only exist after setViewPager ran on a non-null info.
                tvTitle.setText(info.getDescription() + "(" + (position + 1) + "/" + info.getImagesList().size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A single handler serves every clickable view and dispatches on the view id. Branches that
     * need the author or the share data first check info and show the same warning when it is
     * missing.
     */
    @OnClick({R.id.img_back, R.id.tv_con, R.id.img_more, R.id.ll_comment, R.id.tv_hint, R.id.ll_like,
            R.id.tv_invite, R.id.ll_share, R.id.tv_pay, R.id.img_head, R.id.tv_pay_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The avatar and the invite button do the same thing: open the author's home page
            // keyed by member_id.
            case R.id.img_head:
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    Intent intent = new Intent(context, UserHomeActivity.class);
                    intent.putExtra("member_id", info.getMemberId());
                    backHelper.forward(intent);
                }
                break;
            case R.id.tv_con: //关注
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    // Toggling the follow state is left to the presenter; its result comes back
                    // through operationFollow.
                    presenter.operationFollow(info.getMemberId());
                }
                break;
            case R.id.tv_invite: //约他
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    Intent intent = new Intent(context, UserHomeActivity.class);
                    intent.putExtra("member_id", info.getMemberId());
                    backHelper.forward(intent);
                }

                break;
            case R.id.tv_pay: //打赏
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    Intent intent = new Intent(activity, ProductPayAty.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", info.getMemberName());
                    intent.putExtra("img", info.getPortrait());
                    // Request code 101 makes onActivityResult reload the detail when the reward
                    // screen returns RESULT_OK, which refreshes the reward avatars and the
                    // download hint.
                    backHelper.forward(intent, 101);
                }

                break;
            case R.id.tv_pay_count: //其他打赏
                // The list of all rewarders needs only the id, so this branch has no info check
                // and runs even before the detail arrives.
                Intent intent = new Intent(activity, PayManAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent);
                break;

            case R.id.ll_comment://评论
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    Intent productCommentIntent = new Intent(activity, ProductCommentAty.class);
                    productCommentIntent.putExtra("id", id);
                    productCommentIntent.putExtra("name", info.getMemberName());
                    productCommentIntent.putExtra("img", info.getPortrait());
                    // Same request code 101 as the reward screen, so a successful return from the
                    // comments also reloads the detail and its comment count.
                    backHelper.forward(productCommentIntent, 101);
                }

                break;

            case R.id.ll_like://点赞
                // Liking needs only the id; the presenter's answer arrives in likeProudct.
                presenter.likeProudct(id);
                break;
            case R.id.ll_share:
                // This branch checks info for null like the other actions. Type 1
                // shares the share icon as an image. Otherwise WeChat gets a mini program card and
                // every other platform gets a web link.
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                    break;
                }
                new ProductShareDialog(this, info).setClick(new ProductShareDialog.MyClick() {
                    @Override
                    public void onPlat(int type, SHARE_MEDIA plat) {
                        ShareUtils shareUtils = ShareUtils.getInstance(activity);
                        if (type == 1) {
                            // showLoading here is paired with hideLoading in shareListener, which
                            // runs on result, error or cancel.
                            showLoading();
                            shareUtils.setImage(info.getShareIcon()).ready()
                                    .setUMShareListener(shareListener).share(plat);
                        } else {
                            if (plat == SHARE_MEDIA.WEIXIN) {
                                // No loading indicator is shown on this path, since no
                                // shareListener is attached here to hide it again.
                                WxShareUtil.shareMiniProgram(context,
                                        info.getShareInfo().getIcon(),
                                        info.getShareInfo().getXcxAppId(),
                                        info.getShareInfo().getXcxPagePath(),
                                        info.getShareInfo().getTitle(),
                                        info.getShareInfo().getBrief(),
                                        info.getShareInfo().getUrl());
                            } else {
                                showLoading();
                                shareUtils.setWeb(info.getShareInfo().getUrl())
                                        .setThumb(info.getShareIcon())
                                        .setTitle(info.getShareInfo().getTitle())
                                        .setDescription(info.getShareInfo().getBrief()).ready()
                                        .setUMShareListener(shareListener).share(plat);
                            }
                        }
                    }
                }).show();
                break;
            case R.id.img_more:
                if (info == null) {
                    showWarningMessage("获取作品信息失败");
                } else {
                    // The more dialog reports a numeric position, and each case below matches the
                    // menu entry named in its comment.
                    new ProductMoreDialog(activity, info, new ProductMoreDialog.MoreClick() {
                        @Override
                        public void onSelect(int position) {
                            Log.e("debug", " position = " + position);
                            switch (position) {
                                case 1://收藏
                                    // Which call runs depends on info's current collect flag.
                                    // handSuccess writes the new flag back, so the next tap picks
                                    // the opposite call.
                                    if (info.isIsCollect()) {
                                        presenter.cancelCollect(3, id);
                                    } else {
                                        presenter.addCollect(3, id);
                                    }
                                    break;
                                case 2://下载长图
                                    // The long share image is handed to ImageShowActivity by path,
                                    // together with a needDownLoad flag of true.
                                    backHelper.newIntent()
                                            .setCls(ImageShowActivity.class)
                                            .addParams("path", info.getShareLong())
                                            .addParams("needDownLoad", true)
                                            .forward();
                                    break;

                                case 3://置顶作品
                                    // Both top options first show ProductTopDialog. Only its onTop
                                    // callback sends the request: the index top here, and the
                                    // category top in case 4.
                                    new ProductTopDialog(activity, info, new ProductTopDialog.MyClick() {
                                        @Override
                                        public void onTop() {
                                            presenter.productIndexTop(id);
                                        }
                                    }).show();
                                    break;

                                case 4://置顶作品(品类)
                                    new ProductTopDialog(activity, info, new ProductTopDialog.MyClick() {
                                        @Override
                                        public void onTop() {
                                            presenter.productCategoryTop(id);
                                        }
                                    }).show();
                                    break;
                                case 5://删除作品
                                    // Deletion asks for confirmation first. On success the
                                    // presenter calls delete(), which closes this screen.
                                    HSelector.choose(activity, "作品删除后不能恢复，是否删除？", new HSelector.DialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            presenter.delete(id);
                                        }
                                    });
                                    break;
                                case 6://举报作品
                                    Intent reportIntent = new Intent(activity, AddReportAty.class);
                                    reportIntent.putExtra("type", 1);
                                    reportIntent.putExtra("id", id);
                                    // Request code 102 marks info as reported when the report
                                    // screen returns RESULT_OK.
                                    backHelper.forward(reportIntent, 102);
                                    break;
                                case 7://设置取消置顶(群内)
                                    // The prompt text follows the current group-top flag, but the
                                    // same toggle call is sent either way. productOtherTop type 3
                                    // stores the flag the server returns.
                                    HSelector.choose(activity, info.isIsGroupTop() ? "是否确认取消置顶？" : "是否确认设为置顶？", new HSelector.DialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            presenter.productGroupToTop(id);
                                        }
                                    });
                                    break;
                                case 8://设置精华(群管理员为群内，否则为品类)
                                    // Group managers set cream within the group and everyone else
                                    // sets it on the category. Each prompt reads the matching
                                    // flag, and productOtherTop types 4 and 2 write back the new
                                    // state.
                                    if (info.isIsGroupManager()) {
                                        HSelector.choose(activity, info.isIsGroupCream() ? "是否确认取消精华？" : "是否确认设为精华？", new HSelector.DialogListener.OnClick() {
                                            @Override
                                            public void onClick() {
                                                presenter.productGroupToCream(id);
                                            }
                                        });

                                    } else {
                                        HSelector.choose(activity, info.isIsCategoryCream() ? "是否确认取消精华？" : "是否确认设为精华？", new HSelector.DialogListener.OnClick() {
                                            @Override
                                            public void onClick() {
                                                presenter.productCategoryToCream(id);
                                            }
                                        });
                                    }
                                    break;
                                case 9://设为推荐（品类）
                                    // productOtherTop type 1 stores the recommend flag the server
                                    // returns, so the next prompt asks the opposite question.
                                    HSelector.choose(activity, info.isIsCategoryRecommend() ? "是否确认取消推荐？" : "是否确认设为推荐？", new HSelector.DialogListener.OnClick() {
                                        @Override
                                        public void onClick() {
                                            presenter.productCategoryToRecommend(id);
                                        }
                                    });
                                    break;
                            }
                        }
                    }).show();
                }

                break;
            case R.id.tv_hint://打赏后可下载
                // Each download run starts again from the first image; downLoadimgs advances
                // curPosition itself. The hint is only clickable after getDetail enabled it for a
                // rewarded work.
                curPosition = 0;
                downLoadimgs();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every result before the request codes below are checked.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act here: 101 (reward or comment) reloads the detail, and 102
        // (report) sets the report flag on info.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                presenter.getProduct(id, App.location.getLatitude(), App.location.getLongitude());
            }
            if (requestCode == 102) {
                info.setIsReport(true);
            }
        }
    }

    @Override
    public void getDetail(MProductDetailBean data) {
        info = data;
        if (data != null) {

            setViewPager();

            ImageLoad.loadCircle(activity, imgHead, data.getPortrait());
            tvName.setText(data.getMemberName());

            // The boolean follow flag is mapped to the same 2 and 1 codes that operationFollow
            // receives, so both paths set the label the same way.
            isCon = data.isIsFollow() ? 2 : 1;
            if (isCon == 2) {
                tvCon.setText("已关注");
            } else {
                tvCon.setText("关注");
            }
            // Starts on page one, for example "(1/3)" after the description for three images;
            // onPageSelected updates the counter on swipes.
            tvTitle.setText(info.getDescription() + "(1/" + info.getImagesList().size() + ")");


            if (data.getRewardMemberNumber() > 0) {
                payContent.setVisibility(View.VISIBLE);
                // The label uses the full reward count, while the avatars below are limited by the
                // list size.
                tvPayCount.setText("等" + data.getRewardMemberNumber() + "人打赏");
                llPay.removeAllViews();
                // One avatar is added per reward member, looping up to getRewardMemberNumber()
                // and no further than the entries getRewardList() holds.
                // removeAllViews() runs first so that a refresh after a reward does not add the
                // avatars twice.
                for (int i = 0; i < data.getRewardMemberNumber() && i < data.getRewardList().size(); i++) {
                    // Each avatar is a 30dp square with a 5dp right gap, showing the default head
                    // image until the circle image loads.
                    ImageView imagView = new ImageView(this);
                    int width = DisplayUtil.dp2px(this, 30);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
                    lp.setMargins(0, 0, DisplayUtil.dp2px(this, 5), 0);
                    imagView.setLayoutParams(lp);
                    imagView.setImageResource(R.mipmap.ic_head);
                    ImageLoad.loadCircle(activity, imagView, data.getRewardList().get(i).getPortrait());
                    llPay.addView(imagView);
                }
            } else {
                payContent.setVisibility(View.GONE);
            }

            // Counts are set as plain numbers because likeProudct later parses tvLikeCount's text
            // back into an int.
            tvCommentCount.setText(data.getCommentNumber() + "");
            tvLikeCount.setText(data.getLikeNumber() + "");

            if (data.isIsLike()) {
                HUtil.setTextViewDrawable(activity, tvLike, R.mipmap.ic_product_like_sel, 1, 3);
            } else {
                HUtil.setTextViewDrawable(activity, tvLike, R.mipmap.ic_product_like_nor, 1, 3);
            }

            // The download hint is enabled only for a rewarded work; otherwise it shows the reward
            // prompt and ignores taps.
            if (data.isIsReward()) {
                tvHint.setText("下载高清大图");
                tvHint.setEnabled(true);
            } else {
                tvHint.setText("打赏后\n可下载高清大图");
                tvHint.setEnabled(false);
            }

        }

    }

    @Override
    public void likeProudct(LikeResultBean data) {
        if (data != null && !TextUtils.isEmpty(data.getGiveIntegral()) && !"0".equals(data.getGiveIntegral())) {
            showSuccessMessage("点赞成功获得" + data.getGiveIntegral() + "积分");
        }
        HUtil.setTextViewDrawable(activity, tvLike, R.mipmap.ic_product_like_sel, 1, 3);
        int likeCount = Integer.parseInt(tvLikeCount.getText().toString()) + 1;
        tvLikeCount.setText(String.valueOf(likeCount));
    }

    @Override
    public void delete() {
        showSuccessMessage("删除成功");
        finish();
    }

    @Override
    public void operationFollow(int data) {
        isCon = data;
        if (isCon == 2) {
            showSuccessMessage("关注成功");
            tvCon.setText("已关注");
        } else {
            showSuccessMessage("取消关注成功");
            tvCon.setText("关注");
        }

    }

    @Override
    public void productTop(int type) {
        showSuccessMessage("置顶成功");
    }

    @Override
    public void productOtherTop(TopResultBean data, int type) {
        switch (type) {
            case 1://品类推荐
                info.setIsCategoryRecommend(data.isIsRecommend());
                showSuccessMessage(data.isIsRecommend() ? "设为推荐成功" : "取消推荐成功");
                break;
            case 2://品类精华
                info.setIsCategoryCream(data.isIsCream());
                showSuccessMessage(data.isIsCream() ? "设为精华成功" : "取消精华成功");
                break;
            case 3://群组置顶
                info.setIsGroupTop(data.isIsTop());
                showSuccessMessage(data.isIsTop() ? "设为置顶成功" : "取消置顶成功");
                break;
            case 4://群内精华
                info.setIsGroupCream(data.isIsCream());
                showSuccessMessage(data.isIsCream() ? "设为精华成功" : "取消精华成功");
                break;
        }
    }

    @Override
    public void handSuccess(int isCollection) {
        if (isCollection == 2) {
            showSuccessMessage("收藏作品成功");
        } else {
            showSuccessMessage("取消收藏成功");
        }
        info.setIsCollect(isCollection == 2);
    }

    /**
     * Only hides the loading indicator that each share path through ShareUtils showed, whether the
     * share finished, failed or was cancelled.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            hideLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            hideLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            hideLoading();
        }
    };


    @Override
    public ProductPresenter initPresenter() {
        return new ProductPresenter();
    }

    /**
     * 设置作品图片轮播，点击图片切换标题栏和底栏的显示
     */
    public void setViewPager() {
        // A missing or empty list returns early, and the pager keeps whatever adapter it had.
        final List<String> bannerList = info.getImagesList();
        if (bannerList == null || bannerList.size() == 0)
            return;

        List<View> listViews_top = new ArrayList<View>();
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            ImageLoad.load(context, imageView, bannerList.get(i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single shared flag serves all pages, so a tap on any image toggles both
                    // bars together.
                    showMenu = !showMenu;
                    llTitle.setVisibility(showMenu ? View.VISIBLE : View.GONE);
                    llBottom.setVisibility(showMenu ? View.VISIBLE : View.GONE);
                }
            });
            listViews_top.add(imageView);
        }
        // A fresh adapter is set on each call, so a reload after a reward or a comment replaces
        // all the pages.
        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));
    }


    /**
     * Index of the next image to save in downLoadimgs. The download hint resets it to 0 before
     * each run.
     */
    int curPosition;

    /**
     * Saves the work's images in order. Each call loads the image at curPosition as a bitmap with
     * Glide and, once that image is saved, calls itself for the next one. With three images it
     * runs for 0, 1 and 2 and then shows ProductDownDialog.
     */
    public void downLoadimgs() {
        showLoading();
        // The bounds check on curPosition keeps get() inside the image list.
        if (info != null && info.getImagesList() != null && curPosition < info.getImagesList().size()) {
            String url = info.getImagesList().get(curPosition);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A failed write ends the run here with curPosition unchanged.
                            if (!saveImageToGallery(context, resource)) {
                                hideLoading();
                                showWarningMessage("保存图片失败");
                                return;
                            }

                            // The index moves forward only after the file is written, so
                            // curPosition counts saved images. A failed load stops the chain,
                            // hides the loading indicator and shows a warning.
                            curPosition++;
                            if (curPosition == info.getImagesList().size()) {
                                hideLoading();
                                new ProductDownDialog(activity, info).show();
                            } else {
                                downLoadimgs();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load ends the chain at the current index; images saved
                            // before it stay in the gallery.
                            hideLoading();
                            showWarningMessage("下载失败");
                        }
                    });
        }
    }


    /***
     * 保存图片到相册 并通知刷新
     *
     * @param context
     * @param bmp
     * @return whether the image was written
     */

    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsoluteFile();
        String fName = context.getString(R.string.app_name);
        File appDir = new File(file, fName);
        // If the folder still does not exist after this, opening the stream below throws
        // FileNotFoundException and the method returns false.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        // Set by either catch block; a failed close in finally does not change it.
        boolean saveFailed = false;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            saveFailed = true;
            e.printStackTrace();
        } catch (IOException e) {
            saveFailed = true;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 最后通知图库更新
        if (!saveFailed) {
            // Only a written file is announced to the media scanner, so that it appears in the
            // gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(currentFile.getPath()))));
        }
        return !saveFailed;
    }
}
