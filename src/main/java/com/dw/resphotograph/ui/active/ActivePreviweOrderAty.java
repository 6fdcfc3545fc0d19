/*
 * Lets the user choose how many of one activity item to buy, shows the running total, and submits
 * the order. The item, cover image and title arrive as intent extras in initData, and initView
 * fills the header from them. setPrice redraws the count and the total after every change to
 * curCount. When the presenter returns the created order, the screen hands it to the payment
 * screen and closes.
 */
package com.dw.resphotograph.ui.active;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.MActiveDetailBean;
import com.dw.resphotograph.bean.OrderCommitBean;
import com.dw.resphotograph.presenter.MPayCollection;
import com.dw.resphotograph.ui.OrderPayAty;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.math.BigDecimal;

public class ActivePreviweOrderAty extends BaseMvpActivity<MPayCollection.OrderView, MPayCollection.OrderPresenter> implements MPayCollection.OrderView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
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
    @BindView(R.id.tv_hint)
    TextView tvHint;

    MActiveDetailBean.ItemsBean selectedItem;
    String title, face;
    /**
     * Quantity to buy; it starts at 1 and the minus button never takes it below 1.
     */
    int curCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_active_preivew_order;
    }

    @Override
    protected void initData() {
        curCount = 1;
        face = getIntent().getStringExtra("face");
        title = getIntent().getStringExtra("title");
        // The selected item must be present, because initView and setPrice read it without a null
        // check.
        selectedItem = (MActiveDetailBean.ItemsBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        tvName.setText(selectedItem.getName());
        tvTime.setText(selectedItem.getStart_time() + " 至 " + selectedItem.getEnd_time());
        ImageLoad.loadRound(activity, imgHead, face);
        tvTitle.setText(title);
        tvPrice.setText("" + selectedItem.getPrice());
        setPrice();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.img_add, R.id.img_mul, R.id.img_head, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                curCount++;
                setPrice();
                break;
            case R.id.img_mul:
                // The count cannot drop under 1: pressing minus at 1 only shows a warning.
                if (curCount > 1) {
                    curCount--;
                    setPrice();
                } else {
                    showWarningMessage("购买数量不能小于1");
                }
                break;
            case R.id.tv_commit:
                // Sends the item id, the chosen quantity and the fixed value 4 to the presenter.
                presenter.commitOrder(selectedItem.getId(), curCount, 4);
                break;
        }
    }

    public void setPrice() {
        tvCount.setText("" + curCount);
        // BigDecimal keeps the decimal price exact: a price string of " 12.50 " with a count of 3
        // trims to 12.50 and gives 37.50, while a non-numeric price makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal total = new BigDecimal(selectedItem.getPrice().trim()).multiply(BigDecimal.valueOf(curCount));
        tvAmount.setText("￥" + total.toPlainString());
    }

    @Override
    public void getOrder(OrderCommitBean data) {
        Intent intent = new Intent(this, OrderPayAty.class);
        intent.putExtra("data", data);
        backHelper.forward(intent);
        // Finishing here means Back from the payment screen does not return to this preview.
        finish();
    }

    @Override
    public MPayCollection.OrderPresenter initPresenter() {
        return new MPayCollection.OrderPresenter();
    }
}
