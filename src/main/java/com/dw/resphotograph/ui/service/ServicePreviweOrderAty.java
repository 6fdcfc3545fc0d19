/*
 * Previews a service order before it is placed. The user picks a number of hours, which cannot go
 * below a minimum, and sees the running total. The service details, unit price, point price,
 * minimum hours and group size come in as intent extras. Every change of the count goes through
 * setPrice, which updates the count and the total. Committing sends the id and count to the
 * presenter, and its reply in getOrder opens the payment screen.
 */
package com.dw.resphotograph.ui.service;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.MPayCollection;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.math.BigDecimal;

public class ServicePreviweOrderAty extends BaseMvpActivity<MPayCollection.OrderView, MPayCollection.OrderPresenter> implements MPayCollection.OrderView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_mul)
    ImageView imgMul;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price_time)
    TextView tvPriceTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_min_time)
    TextView tvMinTime;
    @BindView(R.id.tv_point_amount)
    TextView tvPointAmount;
    @BindView(R.id.tv_point_price)
    HButton tvPointPrice;
    @BindView(R.id.tv_max_people)
    TextView tvMaxPeople;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    String id;
    String name;
    String title;
    String point_price;
    /**
     * Unit price per hour; a value of 0 or less is shown as free.
     */
    float price;
    /**
     * curCount starts at minCount and the minus button never takes it below that; the plus button
     * has no upper limit.
     */
    int minCount, curCount;
    String img;
    String max;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_preivew_order;
    }


    @Override
    protected void initData() {
        // Defaults apply when an extra is missing: a minimum of 1 hour and a price of 180.
        minCount = getIntent().getIntExtra("min", 1);
        curCount = minCount;
        price = getIntent().getFloatExtra("price", 180);
        point_price = getIntent().getStringExtra("point");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        img = getIntent().getStringExtra("img");
        max = getIntent().getStringExtra("max");
    }


    @Override
    protected void initView() {
        // A free service shows a smaller text label and hides the unit and time labels, which only
        // make sense next to a number.
        if (price <= 0) {
            tvPrice.setText("免费");
            tvPrice.setTextSize(15);
            tvPriceUnit.setVisibility(View.GONE);
            tvPriceTime.setVisibility(View.GONE);
        } else {
            tvPrice.setText(price + "");
            tvPrice.setTextSize(20);
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPriceTime.setVisibility(View.VISIBLE);
        }

        tvPointPrice.setText("积分：" + point_price);
        tvPointAmount.setText("积分：" + point_price);
        tvMinTime.setText(minCount + "小时起售");
        setPrice();
        tvName.setText(name);
        tvTitle.setText(title);
        tvMaxPeople.setText("最多" + max + "人拼团");
        ImageLoad.loadRound(activity, imgHead, img);
    }

    @Override
    protected void initListener() {
    }


    @OnClick({R.id.img_mul, R.id.img_add, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_mul:
                // At the minimum the count stays where it is, and the user is reminded of the
                // minimum hours instead.
                if (curCount > minCount) {
                    curCount--;
                    setPrice();
                } else {
                    showWarningMessage("本次服务" + minCount + "小时起售");
                }
                break;
            case R.id.img_add:
                curCount++;
                setPrice();
                break;
            case R.id.tv_commit:
                // Only the chosen count is sent; the total is computed here for display only.
                presenter.commitOrder(id, curCount, 2);
                break;
        }
    }

    /**
     * Called once from initView and after every count change. Converting the float through its
     * string form keeps the total decimal: 99.9f becomes "99.9", and times 2 gives exactly 199.8,
     * with no stray binary rounding digits.
     */
    public void setPrice() {
        tvCount.setText(curCount + "");
        // The total is a decimal product, so 3 hours at 180 gives 540.0 and shows "￥540.0".
        BigDecimal total = new BigDecimal(String.valueOf(price)).multiply(BigDecimal.valueOf(curCount));
        tvAmount.setText("￥" + total.toPlainString());
    }

    @Override
    public MPayCollection.OrderPresenter initPresenter() {
        return new MPayCollection.OrderPresenter();
    }

    @Override
    public void getOrder(OrderCommitBean data) {
        Intent intent = new Intent(this, OrderPayAty.class);
        intent.putExtra("data", data);
        backHelper.forward(intent);
        // Finishing after the forward means that going back from payment skips this preview.
        finish();
    }
}
