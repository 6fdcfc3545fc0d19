/*
 * Shows a user's role name with an optional verified badge: a bordered row holding a small
 * certificate label followed by the name. Both constructors build the same two children in the
 * same order. setRoleName changes the text and isAuth switches between the blue verified look and
 * the gray unverified one; both setters return the view so calls can be chained.
 */
package com.dw.resphotograph.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.loper7.base.utils.DisplayUtil;

/***
 * 自定义昵称、角色UI界面
 */
public class UserRoleView extends LinearLayout {
    /**
     * The badge label, hidden by isAuth(false) and shown by isAuth(true).
     */
    private TextView tvAuth;
    private TextView tvName;

    public UserRoleView(Context context) {
        super(context);
        // Until isAuth is called the row looks unverified but the badge is still visible in its
        // gray style, whereas isAuth(false) hides it.
        setBackgroundResource(R.drawable.shape_bg_gray_hollow_radius2);

        initAuthText();
        initNameText();
    }

    public UserRoleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.shape_bg_gray_hollow_radius2);

        initAuthText();
        initNameText();
    }

    /**
     * View.generateViewId exists only from API 17, and the annotation stops lint from flagging it
     * for lower minimum levels.
     */
    @SuppressLint("NewApi")
    private void initAuthText() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tvAuth = new TextView(getContext());
        tvAuth.setId(View.generateViewId());
        // Inner padding gives the label's own background shape room around the single character.
        tvAuth.setPadding(
                DisplayUtil.dip2px(getContext(), 4),
                DisplayUtil.dip2px(getContext(), 2),
                DisplayUtil.dip2px(getContext(), 4),
                DisplayUtil.dip2px(getContext(), 2));

        tvAuth.setGravity(Gravity.CENTER_VERTICAL);

        tvAuth.setLayoutParams(params);
        tvAuth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        TextPaint paint = tvAuth.getPaint();
        paint.setFakeBoldText(true);
        tvAuth.setText("证");
        tvAuth.setBackgroundResource(R.drawable.shape_bg_user_auth_text_gray);
        tvAuth.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextWhite));
        tvAuth.setSingleLine(true);
        addView(tvAuth);
    }

    @SuppressLint("NewApi")
    private void initNameText() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins, not padding, space the name from the row's border, 10 dp at the sides and 2 dp
        // above and below, which also sets the row's height around the text.
        params.setMargins(
                DisplayUtil.dip2px(getContext(), 10),
                DisplayUtil.dip2px(getContext(), 2),
                DisplayUtil.dip2px(getContext(), 10),
                DisplayUtil.dip2px(getContext(), 2));
        params.gravity = Gravity.CENTER_VERTICAL;
        tvName = new TextView(getContext());
        tvName.setId(View.generateViewId());
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setLayoutParams(params);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        TextPaint paint = tvName.getPaint();
        paint.setFakeBoldText(true);
        // Placeholder text shown until setRoleName is called.
        tvName.setText("TITLE");
        tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
        tvName.setSingleLine(true);
        addView(tvName);
    }

    /**
     * 设置角色名称
     *
     * @param name 角色名称
     * @return UserRoleView
     */
    public UserRoleView setRoleName(String name) {
        tvName.setText(name);
        return this;
    }

    /**
     * 是否认证
     *
     * @param isAuth true 认证，false未认证
     * @return UserRoleView
     */
    public UserRoleView isAuth(boolean isAuth) {
        // Both branches reset every style the view changes, so calling isAuth again with either
        // value always leaves a consistent look.
        if (isAuth) {
            setBackgroundResource(R.drawable.shape_bg_blue_hollow_radius2);
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccentBlue));
            tvAuth.setBackgroundResource(R.drawable.shape_bg_user_auth_text);
            tvAuth.setVisibility(View.VISIBLE);
        } else {
            setBackgroundResource(R.drawable.shape_bg_gray_hollow_radius2);
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
            tvAuth.setBackgroundResource(R.drawable.shape_bg_user_auth_text_gray);
            // GONE takes the badge out of layout, so the name moves to the row's left edge instead
            // of leaving a blank space.
            tvAuth.setVisibility(View.GONE);
        }
        return this;
    }
}
