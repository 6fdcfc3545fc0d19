/*
 * Shows each identity with a status label and a colour, both chosen from its authStatus.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.UserIdentityBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 身份认证列表：authStatus 1未认证 2审核中 3已通过 4未通过
 */
public class AuthIdentityAdapter extends EasyRecyclerAdapter<UserIdentityBean> {

    public AuthIdentityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<UserIdentityBean> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_auth_identity);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(UserIdentityBean data) {
            super.setData(data);
            tvName.setText(data.getName());
            // Gray is the fallback for any status outside 1 to 4; such a status also gets an empty
            // label.
            int color = R.color.colorTextGray;
            // For example, authStatus 2 gives 审核中 in the blue accent colour, and 3 gives 已认证 in
            // green.
            switch (data.getAuthStatus()) {
                case 1:
                    tvStatus.setText("去认证");
                    color = R.color.colorAccent;
                    break;
                case 2:
                    tvStatus.setText("审核中");
                    color = R.color.colorAccentBlue;
                    break;
                case 3:
                    tvStatus.setText("已认证");
                    color = R.color.colorTextGreen;
                    break;
                case 4:
                    tvStatus.setText("未通过");
                    color = R.color.colorTextRedLight;
                    break;
                default:
                    tvStatus.setText("");
            }
            // Text and colour are both set on every bind, so a recycled row never keeps the
            // previous identity's colour; the resource id is turned into a colour value here.
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }
}
