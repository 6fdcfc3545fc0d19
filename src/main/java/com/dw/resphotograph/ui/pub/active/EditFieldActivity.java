/*
 * Edits a list of field entries received as JSON in the "dataStr" extra, together with an int
 * "type" extra. initData parses the JSON into the adapter. initView shows the list, or the empty
 * view when nothing was parsed. The adapter's delete callback removes rows by position. Save
 * serializes the remaining rows back into "dataStr", or an empty string when none remain, returns
 * RESULT_OK and goes back.
 */
package com.dw.resphotograph.ui.pub.active;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.EditFieldAdapter;
import com.dw.resphotograph.presenter.EditFieldCollection;
import com.dw.resphotograph.widget.HButton;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class EditFieldActivity extends BaseMvpActivity<EditFieldCollection.View, EditFieldCollection.Presenter>
        implements EditFieldCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.llOption)
    LinearLayout llOption;
    @BindView(R.id.btnAdd)
    HButton btnAdd;
    @BindView(R.id.btnSave)
    HButton btnSave;
    private EditFieldAdapter adapter;
    /**
     * Read from the intent with default 0; passed to the adapter and used to hide the option bar.
     */
    private int type = 0;
    /**
     * Public so callers can match this screen's result; it is not referenced inside this class.
     */
    public final static int requestCode = 99;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_field;
    }

    @Override
    protected void initData() {
        String dataStr = getIntent().getStringExtra("dataStr");
        type = getIntent().getIntExtra("type", 0);
        adapter = new EditFieldAdapter(context, type);

        // A missing or empty extra leaves the adapter empty; a parse yielding null or an empty
        // list also adds nothing.
        if (!TextUtils.isEmpty(dataStr)) {
            List<EditFieldAdapter.Data> dataList = GsonUtils.fromJson(dataStr, new TypeToken<List<EditFieldAdapter.Data>>() {
            }.getType());
            if (dataList != null && dataList.size() > 0) {
                adapter.addAll(dataList);
            }
        }
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DisplayUtil.dip2px(activity, 10);
            }
        });
        easyRecyclerView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.getRecyclerView().setHasFixedSize(true);
        // The empty view shown here is undone by the Add handler through showRecycler.
        if (adapter.getCount() == 0) easyRecyclerView.showEmpty();

        // type 1 hides the add/save options
        if (type == 1) {
            llOption.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        adapter.setCallback(new EditFieldAdapter.Callback() {
            @Override
            public void delect(int position) {
                adapter.remove(position);
            }
        });
    }

    @Override
    public EditFieldCollection.Presenter initPresenter() {
        return new EditFieldCollection.Presenter();
    }

    @OnClick({R.id.btnAdd, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAdd: {
                // Adds a blank entry with an empty string and null; showRecycler is needed because
                // the list may still be showing the empty view from initView.
                adapter.add(new EditFieldAdapter.Data("", null));
                easyRecyclerView.showRecycler();
                break;
            }
            case R.id.btnSave: {
                List<EditFieldAdapter.Data> dataList = adapter.getAllData();
                String dataStr;
                // Both branches return RESULT_OK with a "dataStr" key, so the caller always gets
                // the key, and an empty string means no entries remain.
                if (dataList != null && dataList.size() > 0) {
                    dataStr = GsonUtils.toJson(dataList);
                    setResult(RESULT_OK, backHelper.newIntent()
                            .addParams("dataStr", dataStr).getIntent());
                } else {
                    setResult(RESULT_OK, backHelper.newIntent()
                            .addParams("dataStr", "").getIntent());
                }
                // The result is set before going back, since it has to be in place before the
                // screen closes.
                backHelper.backward();
                break;
            }
        }
    }
}
