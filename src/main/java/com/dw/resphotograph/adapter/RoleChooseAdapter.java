/*
 * Shows a list of identity entries that the user can tick, keeping each selection as a flag on the
 * entry itself rather than in the adapter. Tapping a row flips its flag unless three are already
 * ticked, re-binds every row so the check icons follow, and then reports the row position to an
 * optional listener. getRoleIds and isHasChoose read the same flags to give the caller the result.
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

public class RoleChooseAdapter extends EasyRecyclerAdapter<UserIdentityBean> {

    /**
     * May stay null, in which case clicks only toggle the selection.
     */
    private OnHandlerListener onHandlerListener;

    public RoleChooseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public String getRoleIds() {
        String ids = "";
        for (UserIdentityBean data : getAllData()) {
            if (data.isIsselect()) {
                ids += ("|" + data.getId());
            }
        }
        // Each ticked id was prefixed with a bar, so the leading one is cut: ticked ids 4 and 7
        // build "|4|7" and return "4|7", and with nothing ticked the result is empty.
        return TextUtils.isEmpty(ids) ? "" : ids.substring(1, ids.length());
    }

    public boolean isHasChoose() {
        for (UserIdentityBean data : getAllData()) {
            if (data.isIsselect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 只能选择3项身份
     */
    private boolean canChoose() {
        int count = 0;
        for (UserIdentityBean data : getAllData()) {
            if (data.isIsselect()) count++;
        }
        // A fourth tick is refused: with three entries ticked, count is 3 and this returns false.
        return count < 3;
    }

    class ViewHolder extends BaseViewHolder<UserIdentityBean> {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.tv_roleName)
        TextView tvRoleName;
        @BindView(R.id.tv_roleDesc)
        TextView tvRoleDesc;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_role_choose);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UserIdentityBean data) {
            super.setData(data);
            tvRoleName.setText(data.getName());
            tvRoleDesc.setText(data.getAbstractX());
            ivChoose.setVisibility(data.isIsselect() ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An already ticked row may always be unticked, even at the limit, while a new
                    // tick needs fewer than three ticked entries.
                    if (canChoose() || data.isIsselect()) {
                        data.setIsselect(!data.isIsselect());
                        // Re-binds every row, not only this one, because setData reads the icon
                        // visibility from the flag.
                        notifyDataSetChanged();
                        if (onHandlerListener != null) {
                            onHandlerListener.onClick(getDataPosition());
                        }
                    } else {
                        UIHelper.makeSnackbar(itemView, "最多可选择三种身份").show();
                    }
                }
            });
        }
    }

    public interface OnHandlerListener {
        void onClick(int position);
    }
}
