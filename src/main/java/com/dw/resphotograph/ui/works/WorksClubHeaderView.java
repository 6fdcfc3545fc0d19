/*
 * Supplies the header item for the club list: a horizontal strip of joined clubs, hidden when
 * there are none. onCreateView inflates the view, the first onBindView wires it up, and
 * setHeaderData fills it. setHeaderData may be called before or after binding, because the list is
 * kept in joinList and applied once binding finishes. Tapping a club opens its home screen.
 */
package com.dw.resphotograph.ui.works;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.SquareClubAdapter;
import com.dw.resphotograph.bean.ClubEntity;
import com.dw.resphotograph.ui.works.club.HomeClubActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;

import java.util.List;

public class WorksClubHeaderView implements RecyclerArrayAdapter.ItemView {

    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.recRecyclerView)
    RecyclerView recRecyclerView;
    private View headerView = null;
    private Context mContext;
    private SquareClubAdapter adapter;
    /**
     * The joined clubs set before the header was bound; shown once it is.
     */
    private List<ClubEntity> joinList;

    @Override
    public View onCreateView(ViewGroup parent) {
        mContext = parent.getContext();
        // Inflated without a parent. The context is kept for the inner adapter and for navigation.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_home_club, null);
        return rootView;
    }

    @Override
    public void onBindView(View headerView) {
        // Binding and setup run only for the first view, so later binds of the header reuse what
        // is already set up.
        if (this.headerView == null) {
            this.headerView = headerView;
            ButterKnife.bind(this, this.headerView);

            // Stays hidden until setHeaderData supplies a non-null list.
            llHeader.setVisibility(View.GONE);

            adapter = new SquareClubAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recRecyclerView.setLayoutManager(linearLayoutManager);
            recRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Leaves a 10 dp gap after each club in the horizontal strip.
                    outRect.right = DisplayUtil.dip2px(mContext, 10);
                }
            });
            recRecyclerView.setAdapter(adapter);
            recRecyclerView.setNestedScrollingEnabled(false);
            // Applies any list stored by an earlier setHeaderData call.
            setHeaderData(joinList);
        }
    }

    /**
     * Before onBindView has run, llHeader and adapter are null, so the list is kept for it. Null
     * hides the strip; a list replaces its contents.
     */
    public void setHeaderData(List<ClubEntity> list) {
        joinList = list;
        if (llHeader == null) return;
        if (list == null) {
            llHeader.setVisibility(View.GONE);
        } else {
            llHeader.setVisibility(View.VISIBLE);
            // Clears before adding, so repeated calls replace the clubs rather than duplicate
            // them.
            adapter.clear();
            adapter.addAll(list);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // This class holds no navigation helper, so one is built from the stored
                    // context on each tap.
                    new BackHelper(mContext).newIntent()
                            .setCls(HomeClubActivity.class)
                            .addParams("id", adapter.getItem(position).getId())
                            .addParams("title", adapter.getItem(position).getName())
                            .forward();
                }
            });
        }
    }
}
