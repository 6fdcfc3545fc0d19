/*
 * Lists clubs with a rounded icon, a name, a summary and member and work counts, plus a join
 * button whose label and visibility follow the entity's flags. A tap on the button forwards the
 * membership flag and the club id to the registered Callback. The screen then decides whether that
 * means joining or leaving.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.ClubEntity;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * 俱乐部列表，可加入/退出；管理员不显示按钮
 */
public class ClubAdapter extends EasyRecyclerAdapter<ClubEntity> {
    /**
     * Optional. Button taps do nothing while it is null.
     */
    private Callback callback;

    public ClubAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ClubEntity> {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAbstract)
        TextView tvAbstract;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.btnJoin)
        HButton btnJoin;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ClubEntity data) {
            super.setData(data);
            ImageLoad.loadRound(getContext(), ivIcon, data.getIcon(), R.drawable.ic_default_icon);
            tvName.setText(data.getName());
            tvAbstract.setText(data.getAbstractX());
            // Example: 12 members and 30 works render as "成员 12  ·  作品 30". The double spaces on
            // each side of the dot are part of the text.
            tvNumber.setText("成员 " + data.getMemberNumber() + "  ·  作品 " + data.getWorksNumber());
            // Managers never see the button, so joinClub is reached only from rows where
            // isIsManager is false.
            btnJoin.setVisibility(data.isIsManager() ? View.GONE : View.VISIBLE);
            // The label and the tap use the same flag, so a row showing 退出 reports isJoin as true.
            btnJoin.setText(data.isIsJoin() ? "退出" : "加入");
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read from the entity on each tap, not captured at bind time. If
                    // the entity changes without a rebind, the callback gets the new value while
                    // the label still shows the old one.
                    if (callback != null) callback.joinClub(data.isIsJoin(), data.getId());
                }
            });
        }
    }

    public interface Callback {
        /**
         * @param isJoin whether the user is already a member (the tap then leaves the club)
         */
        void joinClub(boolean isJoin, String id);
    }
}
