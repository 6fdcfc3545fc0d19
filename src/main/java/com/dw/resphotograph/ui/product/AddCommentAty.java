/*
 * Lets the user write a comment on the item whose id arrives in the intent extra "id", and sends
 * it through the add-comment presenter. A text watcher keeps the send button disabled while the
 * field is empty and shows the current length against 600. When the presenter reports success
 * through comment(), the screen shows a success message, returns RESULT_OK to its caller and
 * closes.
 */
package com.dw.resphotograph.ui.product;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.presenter.ProductDetailCollection;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class AddCommentAty extends BaseMvpActivity<ProductDetailCollection.AddCommentView, ProductDetailCollection.AddCommentPresenter> implements ProductDetailCollection.AddCommentView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    HButton tvSend;


    String id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_add;
    }


    @Override
    protected void initData() {
        // May be null if the caller left out the extra; it goes to the presenter unchanged on
        // send.
        id = getIntent().getStringExtra("id");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        // Starts disabled so nothing can be sent before the first edit puts text in the field.
        tvSend.setEnabled(false);
    }

    @Override
    protected void initListener() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; for a five-character entry the counter
                // reads "5/600", and clearing the field disables the button again.
                String content = HUtil.ValueOf(edtContent);
                if (TextUtils.isEmpty(content)) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
                tvCount.setText(content.length() + "/600");
            }
        });
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        ProductDetailCollection.AddCommentPresenter presenter = this.presenter;
        String id = this.id;
        // Sends the current text; the button is enabled only while that text is non-empty, so no
        // empty check is repeated here.
        presenter.comment(id, HUtil.ValueOf(edtContent));
    }


    @Override
    public ProductDetailCollection.AddCommentPresenter initPresenter() {
        return new ProductDetailCollection.AddCommentPresenter();
    }

    @Override
    public void comment() {
        showSuccessMessage("评论成功");
        // RESULT_OK tells the opener that a comment was added; ProductCommentAty reloads its
        // comment page when it sees it.
        setResult(RESULT_OK);
        finish();
    }
}
