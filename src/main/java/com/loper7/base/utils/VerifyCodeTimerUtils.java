/*
 * Counts down on a TextView used as a resend button. While running it disables clicks and shows
 * the remaining seconds in gray, and at the end it restores the resend text, clickability and
 * accent color. Nothing happens until start() is called.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.loper7.base.R;

public class VerifyCodeTimerUtils extends CountDownTimer{

    private Context context;
    private VerifyCodeTimerUtils verifyCodeTimerUtils;
    private TextView mTextView;

    public VerifyCodeTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.context = context;
        mTextView = textView;
    }


    @Override
    public void onTick(long l) {
        mTextView.setClickable(false);//防止重复点击
        // 剩余秒数，至少显示1
        long jishu = (l+100)/1000 >= 1 ? (l+100)/1000 : 1;
        mTextView.setText(jishu + "秒");
        mTextView.setTextColor(ContextCompat.getColor(context,R.color.colorTextGray));
    }


    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(ContextCompat.getColor(context,R.color.colorAccentBlue));//设置可点击字体颜色
    }
}
