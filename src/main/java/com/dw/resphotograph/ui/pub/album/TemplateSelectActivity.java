/*
 * Shows a vertical list of templates and hands the tapped one to the next screen. initData reads
 * the launch extras and creates the adapter, initView lays out the list, and initListener wires
 * item clicks and then asks the presenter for templates. The presenter answers through setListData
 * or error. The "from" extra picks which screen receives the chosen TemplateEntity, and this
 * screen closes itself after any tap.
 */
package com.dw.resphotograph.ui.pub.album;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.TemplateAdapter;
import com.dw.resphotograph.bean.TemplateEntity;
import com.dw.resphotograph.presenter.TemplateSelectCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class TemplateSelectActivity extends BaseMvpActivity<TemplateSelectCollection.View, TemplateSelectCollection.Presenter> implements TemplateSelectCollection.View {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Created in initData before initView attaches it and initListener registers the click
     * handler, so initData must run first.
     */
    private TemplateAdapter adapter;
    private String id;
    /**
     * Routing flag from the launch intent. 0, which is also the default when the extra is absent,
     * opens PubWorksCardActivity; 1 opens CreateModelCardActivity; any other value opens nothing.
     */
    private int from = 0;
    private String cardId;
    /**
     * Read from the launch intent with default 0 and passed unchanged to whichever screen is
     * opened.
     */
    private int optionType = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        adapter = new TemplateAdapter(activity);
        id = getIntent().getStringExtra("id");
        from = getIntent().getIntExtra("from", 0);
        optionType = getIntent().getIntExtra("optionType", 0);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("选择模版");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Gives each item 12dp left and right and 6dp below, and adds 10dp above the first item
        // only. The list therefore starts 10dp from the top, while neighbouring cards are
        // separated by just 6dp.
        easyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view); // item position
                // Layout position 0 is the first child, so only that item gets the extra top
                // margin.
                if (position == 0) {
                    outRect.top = DisplayUtil.dip2px(context, 10);
                } else {
                    outRect.top = DisplayUtil.dip2px(context, 0);
                }
                outRect.left = DisplayUtil.dip2px(context, 12);
                outRect.right = DisplayUtil.dip2px(context, 12);
                outRect.bottom = DisplayUtil.dip2px(context, 6);
            }
        });

        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The same four extras go to either screen; only the target class differs.
                if (from == 0) {
                    backHelper.newIntent().setCls(PubWorksCardActivity.class)
                            .addParams("data", adapter.getItem(position))
                            .addParams("cardId", cardId)
                            .addParams("optionType", optionType)
                            .addParams("id", id)
                            .forward();
                } else if (from == 1) {
                    backHelper.newIntent().setCls(CreateModelCardActivity.class)
                            .addParams("data", adapter.getItem(position))
                            .addParams("cardId", cardId)
                            .addParams("optionType", optionType)
                            .addParams("id", id)
                            .forward();
                }

                // Runs for every tap, whatever the value of from, so this selector is popped after
                // forwarding.
                backHelper.backward();
            }
        });

        // The list shows its progress view until setListData or error replaces it.
        easyRecyclerView.showProgress();
        presenter.getTemplate();
    }

    @Override
    public void setListData(List<TemplateEntity> list) {
        // Clearing first makes each delivery replace the current list instead of appending to it.
        adapter.clear();
        adapter.addAll(list);

        // An empty result shows the empty view instead of a blank list.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showEmpty();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void error() {
        // The error view only appears when nothing is loaded yet, so a failed reload keeps
        // previously loaded templates visible.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public TemplateSelectCollection.Presenter initPresenter() {
        return new TemplateSelectCollection.Presenter();
    }
}
