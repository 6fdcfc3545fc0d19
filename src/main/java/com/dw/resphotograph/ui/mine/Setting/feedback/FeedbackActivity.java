/*
 * A feedback form with a character counter and a title bar menu entry that opens the history list.
 * initView sets the first counter value and the menu action, and initListener keeps the counter
 * current during edits and sends the text on submit. The presenter reports success through
 * feedbackSuccess, which shows a message and leaves the screen. setFeedbackList belongs to the
 * shared view interface and does nothing here.
 */
package com.dw.resphotograph.ui.mine.Setting.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.FeedBackBean;
import com.dw.resphotograph.presenter.FeedBackCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class FeedbackActivity extends BaseMvpActivity<FeedBackCollection.View, FeedBackCollection.Presenter>
        implements FeedBackCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edit_value)
    EditText editValue;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The first count uses the untrimmed value, shown against the 300 limit.
        tvAlert.setText(HUtil.ValueOf(editValue).length() + "/300");

        //历史意见反馈
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(FeedBackListActivity.class);
            }
        });
    }

    @Override
    protected void initListener() {

        // Each callback counts the trimmed text, so "  ab " shows 2/300; beforeTextChanged still
        // sees the text before the edit, and the value from afterTextChanged is the one left on
        // screen.
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String contents = editValue.getText().toString().trim();
                tvAlert.setText(contents.length() + "/300");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String contents = editValue.getText().toString().trim();
                tvAlert.setText(contents.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = editValue.getText().toString().trim();
                tvAlert.setText(contents.length() + "/300");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The text is sent as read, without the trim that the counter applies.
                presenter.feedback(HUtil.ValueOf(editValue));
            }
        });

    }

    @Override
    public FeedBackCollection.Presenter initPresenter() {
        return new FeedBackCollection.Presenter();
    }

    @Override
    public void feedbackSuccess() {
        showSuccessMessage("您的建议是我们成长的动力~");
        backHelper.backward();
    }

    @Override
    public void setFeedbackList(List<FeedBackBean> data) {

    }
}
