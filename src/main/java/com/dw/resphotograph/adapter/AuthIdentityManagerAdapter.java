/*
 * Lets the user pick identities from a list. Tapping a row toggles that entity's selected flag in
 * place. canChoose counts the flags to enforce the limit, and getRoleIds joins the selected ids
 * into one string.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.UIHelper;

/**
 * 身份管理：最多选择三种身份，已认证通过的身份不能取消
 */
public class AuthIdentityManagerAdapter extends EasyRecyclerAdapter<UserIdentityBean> {

    public AuthIdentityManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Ids of the selected identities joined with "|", e.g. "3|7"; empty when none is selected.
     */
    public String getRoleIds() {
        // Trace: with ids 3 and 7 selected, the loop builds "|3|7", and substring(1) drops the
        // leading bar.
        String ids = "";
        for (UserIdentityBean data : getAllData()) {
            if (data.isIsselect()) {
                ids += ("|" + data.getId());
            }
        }
        return TextUtils.isEmpty(ids) ? "" : ids.substring(1);
    }

    private boolean canChoose() {
        int count = 0;
        for (UserIdentityBean data : getAllData()) {
            if (data.isIsselect()) count++;
        }
        // True while fewer than three are selected, so a fourth can't be added.
        return count < 3;
    }

    class ViewHolder extends BaseViewHolder<UserIdentityBean> {
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_roleName)
        TextView tvRoleName;
        @BindView(R.id.tv_roleDesc)
        TextView tvRoleDesc;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_auth_identity_manager);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UserIdentityBean data) {
            super.setData(data);
            tvRoleName.setText(data.getName());
            tvRoleDesc.setText(data.getAbstractX());
            ivChoose.setVisibility(data.isIsselect() ? View.VISIBLE : View.INVISIBLE);
            // Computed at bind time. Only a selected identity with authStatus 3 is locked; an
            // unselected one can still be picked.
            final boolean authed = data.isIsselect() && data.getAuthStatus() == 3;
            tvStatus.setVisibility(authed ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (authed) {
                        UIHelper.makeSnackbar(itemView, "已认证的身份不能取消").show();
                    } else if (canChoose() || data.isIsselect()) {
                        data.setIsselect(!data.isIsselect());
                        // Rebinds every row, so the tick marks, status labels and captured authed
                        // values match the new selection.
                        notifyDataSetChanged();
                    } else {
                        UIHelper.makeSnackbar(itemView, "最多可选择三种身份").show();
                    }
                }
            });
        }
    }
}
