/*
 * Lists a user's identities read-only: each row hands the entry's name and auth flag to a
 * UserRoleView, with no click handling or selection state.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.dw.resphotograph.widget.UserRoleView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class UserIdentityAdapter extends EasyRecyclerAdapter<UserIdentityBean> {
    public UserIdentityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdsViewHolder(parent);
    }

    class AdsViewHolder extends BaseViewHolder<UserIdentityBean> {
        @BindView(R.id.roleView)
        UserRoleView roleView;

        public AdsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_identity);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UserIdentityBean data) {
            super.setData(data);
            // The return value of setRoleName is chained into isAuth. Both values are set on every
            // bind, so a recycled row gets both refreshed for its new entry.
            roleView.setRoleName(data.getName()).isAuth(data.isAuth());
        }
    }
}
