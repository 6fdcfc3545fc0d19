/*
 * Confirmation screen after a contest sign-up. It reads the contest id and work id from its Intent
 * and offers two buttons: one goes back, and the other forwards both ids to DrawTicketActivity.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.loper7.base.ui.BaseActivity;

public class VoteSuccessActivity extends BaseActivity {
    @BindView(R.id.btnBack)
    HButton btnBack;
    @BindView(R.id.btnAdd)
    HButton btnAdd;

    private String id;
    private String worksId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_voting_contest_success;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        worksId = getIntent().getStringExtra("worksId");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btnBack, R.id.btnAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                backHelper.backward();
                break;
            case R.id.btnAdd:
                // Unlike the voting list, this passes no toMemberId extra, only the contest and
                // work ids.
                Intent intent = new Intent(context, DrawTicketActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("worksId", worksId);
                backHelper.forward(intent);
                break;
        }
    }
}
