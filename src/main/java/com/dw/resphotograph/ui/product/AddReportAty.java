/*
 * Collects a report against either a work or a member: the intent's "type" (default 1) picks the
 * set of reasons, and "id" names the target. On start it asks the presenter for report reasons,
 * which fill a grid through getReportCate. Tapping a reason stores it in cate and highlights that
 * cell while restoring the one highlighted before. Submitting needs both a reason and non-empty
 * text, then sends type, id, reason and text. On success it returns RESULT_OK, opens the success
 * screen and leaves this one.
 */
package com.dw.resphotograph.ui.product;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.ProductReportAdapter;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class AddReportAty extends BaseMvpActivity<ProductDetailCollection.ReportView, ProductDetailCollection.ReportPresenter> implements ProductDetailCollection.ReportView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_commit)
    HButton tvCommit;
    /**
     * Backing list shared with the adapter; getReportCate refills it in place, so the adapter
     * keeps the same reference and only needs a change notice.
     */
    List<String> marks;
    ProductReportAdapter adapter;
    /**
     * Cell currently highlighted, or null before the first tap; kept so that only one reason looks
     * selected at a time.
     */
    TextView selected;
    /**
     * Chosen reason name; stays null until a cell is tapped, and a null value blocks submission.
     */
    String cate;
    int type;
    String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_add;
    }


    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        marks = new ArrayList<>();
        adapter = new ProductReportAdapter(marks, activity);
        gridView.setAdapter(adapter);
        ProductDetailCollection.ReportPresenter presenter = this.presenter;
        // Type 1 requests the "works" reasons; any other value, such as 2, requests "member".
        presenter.getReportCate("" + (type == 1 ? "works" : "member"));
    }

    @Override
    protected void initListener() {
        adapter.setClick(new ProductReportAdapter.MyClick() {
            @Override
            public void onItem(String name, TextView tvMark) {
                cate = name;
                if (selected != null) {
                    //上一个按钮恢复原始颜色
                    selected.setBackgroundResource(R.drawable.shape_report_gray);
                    selected.setTextColor(context.getResources().getColor(R.color.colorTextGrayDark));
                }
                //当前按钮变
                tvMark.setBackgroundResource(R.drawable.shape_report_blue);
                tvMark.setTextColor(context.getResources().getColor(R.color.colorTextBlue));
                selected = tvMark;
            }
        });


        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Updates the counter on every change, e.g. "12/300" for twelve characters.
                String content = HUtil.ValueOf(editContent);
                tvCount.setText(content.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        String content = HUtil.ValueOf(editContent);
        if (TextUtils.isEmpty(content)) {
            showWarningMessage("请输入举报内容");
            return;
        }
        // Text is checked before the reason, so a form with neither shows only the text warning.
        if (TextUtils.isEmpty(cate)) {
            showWarningMessage("请选择举报原因");
            return;
        }
        // type is sent as a string, so 1 becomes "1".
        presenter.reportSubmit(type + "", id, cate, content);
    }

    @Override
    public ProductDetailCollection.ReportPresenter initPresenter() {
        return new ProductDetailCollection.ReportPresenter();
    }

    @Override
    public void reportSubmit() {
        showSuccessMessage("举报成功");
        setResult(RESULT_OK);
        // Opens the success screen first and then steps back from this one.
        backHelper.forward(AddReportSuccessAty.class);
        backHelper.backward();
    }

    @Override
    public void getReportCate(List<String> data) {
        // A null or empty reply leaves the current reasons, initially none, in place.
        if (data == null || data.size() == 0) {
            return;
        }
        marks.clear();
        marks.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
