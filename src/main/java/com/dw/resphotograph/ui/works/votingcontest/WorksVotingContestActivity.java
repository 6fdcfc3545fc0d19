/*
 * Hosts two tabs in a ViewPager, each a WorksVotingContestFragment created with type 1 or 2. The
 * presenter is created but never called in this class, and every view callback has an empty body.
 * The screen's content therefore comes only from the two fragments.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.bean.VoteDetailBean;
import com.dw.resphotograph.presenter.WorksVotingContestCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class WorksVotingContestActivity extends BaseMvpActivity<WorksVotingContestCollection.View, WorksVotingContestCollection.Presenter>
        implements WorksVotingContestCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;

    private WorksVotingContestFragment worksVotingFragment, userVotingFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_works_voting_contest;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        List<Fragment> fragmentList = new ArrayList<>();

        // The order of the fragments fixes the tab order: index 0 is type 1 and index 1 is type 2,
        // matching the tab titles set below.
        fragmentList.add(worksVotingFragment = WorksVotingContestFragment.newInstance(1));
        fragmentList.add(userVotingFragment = WorksVotingContestFragment.newInstance(2));
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // setupWithViewPager builds the tabs from the pager adapter, so titles can only be set
        // after it. getTabAt(0) and getTabAt(1) exist because exactly two fragments were added.
        tabLayout.setupWithViewPager(pager);
        tabLayout.getTabAt(0).setText("作品投票");
        tabLayout.getTabAt(1).setText("用户投票");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public WorksVotingContestCollection.Presenter initPresenter() {
        return new WorksVotingContestCollection.Presenter();
    }

    @Override
    public void setData(VoteDetailBean data) {

    }

    @Override
    public void error() {

    }

    @Override
    public void signVoteSuccess() {

    }
}
