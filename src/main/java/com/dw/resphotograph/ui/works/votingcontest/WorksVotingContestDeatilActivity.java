/*
 * Shows one contest's details and lets the current user sign up. The Intent supplies the contest
 * id, the title and a "from" mode: 1 adds an entries tab with list type 1, and 2 adds a
 * participating-users tab with list type 2. onStart asks the presenter for details each time the
 * screen becomes visible, and setData fills the header, the intro tab and the sign-up button.
 * Signing up goes through a bottom popup. That leads either straight to the presenter or to other
 * screens, whose results onActivityResult turns into a presenter call or a jump to
 * VoteSuccessActivity.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dw.resphotograph.R;
import com.dw.resphotograph.adapter.FragmentAdapter;
import com.dw.resphotograph.bean.VoteDetailBean;
import com.dw.resphotograph.presenter.WorksVotingContestCollection;
import com.dw.resphotograph.ui.mine.works.MyWorksActivity;
import com.dw.resphotograph.ui.pub.works.EditWorkActivity;
import com.dw.resphotograph.utils.PictureSelectorUtils;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.HTagView;
import com.dw.resphotograph.widget.dialog.BottomButtonPopupwindow;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.loper7.base.utils.BaseApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorksVotingContestDeatilActivity extends BaseMvpActivity<WorksVotingContestCollection.View, WorksVotingContestCollection.Presenter>
        implements WorksVotingContestCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvDesc)
    HTagView tvDesc;
    @BindView(R.id.btnSignUp)
    HButton btnSignUp;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private String title, id;
    private List<Fragment> fragmentList;

    private VoteDetailBean data;

    private EntriesFragment entriesFragment;
    private ParticipatingUsersFragment participatingUsersFragment;
    private ActiveDescFragment activeDescFragment;

    private BottomButtonPopupwindow bottomButtonPopupwindow;

    /**
     * Holds the work chosen in MyWorksActivity, and signVoteSuccess passes it on. After a type-2
     * sign-up it keeps whatever earlier value it had, which is null at first.
     */
    private String worksId;
    private int from = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_works_voting_contest_detail;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // A missing "from" extra defaults to 1.
        from = getIntent().getIntExtra("from", 1);
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title);
        fragmentList = new ArrayList<>();
        fragmentList.add(activeDescFragment = ActiveDescFragment.newInstance());
        // The intro tab is always index 0. A from value other than 1 or 2 leaves only that tab,
        // and the title for index 1 is then skipped too.
        if (from == 1) {
            fragmentList.add(entriesFragment = EntriesFragment.newInstance(id, 1));
        } else if (from == 2) {
            fragmentList.add(participatingUsersFragment = ParticipatingUsersFragment.newInstance(id, 2));
        }
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabLayout.setupWithViewPager(pager);
        tabLayout.getTabAt(0).setText("大赛介绍");
        if (from == 1) {
            tabLayout.getTabAt(1).setText("参赛作品");
        } else if (from == 2) {
            tabLayout.getTabAt(1).setText("参赛用户");
        }
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.getData(id);
            }
        });
        // The loading state is set before onStart's first request, and the reload listener repeats
        // the same pair of steps after an error.
        loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the details, including sign-up state, are fetched again on
        // returning from the sign-up screens.
        presenter.getData(id);
    }

    @Override
    public WorksVotingContestCollection.Presenter initPresenter() {
        return new WorksVotingContestCollection.Presenter();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setData(VoteDetailBean data) {
        this.data = data;
        loadingLayout.setStatus(LoadingLayout.Success);
        activeDescFragment.loadHtmlData(data.getApp_introduction());
        ImageLoad.load(activity, ivCover, data.getIcon());
        tvTitle.setText(data.getTitle());
        tvData.setText(data.getEndDays());

        if (!TextUtils.isEmpty(data.getReward())) {
            tvDesc.setText(data.getReward());
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // The button is disabled only for a from-2 contest the user has already joined; with from
        // 1 it stays enabled whatever isIsSign returns.
        boolean isSign = data.isIsSign();
        if (isSign && from == 2) {
            btnSignUp.setEnabled(false);
        } else {
            btnSignUp.setEnabled(true);
        }
    }

    @Override
    public void error() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void signVoteSuccess() {
        showSuccessMessage("报名成功");
        Intent intent = new Intent(context, VoteSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("worksId", worksId);
        backHelper.forward(intent);
    }

    @Override
    public void showLoading() {

    }


    @OnClick(R.id.btnSignUp)
    public void onViewClicked() {
        // Uses the same rule as setData; the popup opens only while isSign stays false.
        boolean isSign = false;
        if (data.isIsSign() && from == 2)
            isSign = true;
        if (!isSign) {
            // The popup and its options are built once, from "from" at the first click, and then
            // reused. The callback reads the data field at click time, so it sees the newest
            // details.
            if (bottomButtonPopupwindow == null) {
                bottomButtonPopupwindow = new BottomButtonPopupwindow(activity);
                bottomButtonPopupwindow.setCallback(new BottomButtonPopupwindow.Callback() {
                    @Override
                    public void click(int position, String title) {
                        // The action follows the contest type from the server, not "from". Type 1
                        // either opens the picture picker, whose result returns as
                        // PictureConfig.CHOOSE_REQUEST, or opens MyWorksActivity with request code
                        // 25. Type 2 signs up at once with no work.
                        int type = Integer.parseInt(data.getType());
                        if (type == 1) {
                            if (position == 0) {
                                PictureSelectorUtils.moreSelecter(activity, 20);
                            } else if (position == 1) {
                                backHelper.forward(MyWorksActivity.class, "type", 1, 25);
                            }
                        } else if (type == 2) {
                            loadingDialog.show();
                            presenter.signUpVote(id, null);
                        }
                    }
                });
                if (from == 1) {
                    bottomButtonPopupwindow.setData(new String[]{"发布新作品", "从已发布作品中选择"});
                } else if (from == 2) {
                    bottomButtonPopupwindow.setData(new String[]{"立即参与"});
                }
            }
            bottomButtonPopupwindow.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either success constant is accepted. The parameter data shadows the field, which is why
        // the title below is read through this.data.
        if (resultCode == RESULT_OK || resultCode == BaseApplication.RESULT_OK) {
            switch (requestCode) {
                // A work picked in MyWorksActivity comes back under "id". It is stored for
                // signVoteSuccess and submitted together with the contest id.
                case 25:
                    worksId = data.getStringExtra("id");
                    loadingDialog.show();
                    presenter.signUpVote(id, worksId);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        // The selected images go to EditWorkActivity tagged with this contest, and
                        // its result returns as request code 19.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        backHelper.newIntent().setCls(EditWorkActivity.class)
                                .addParams("images", (Serializable) selectList)
                                .addParams("from", 1)
                                .addParams("vote_id", id)
                                .addParams("voteName", this.data.getTitle())
                                .forward(19);
                    }
                    break;
                case 19:
                    // When EditWorkActivity returns OK, the success screen opens directly with the
                    // work id from the result, without a sign-up call here.
                    Intent intent = new Intent(context, VoteSuccessActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("worksId", data.getStringExtra("id"));
                    backHelper.forward(intent);
                    break;
            }
        }
    }
}
