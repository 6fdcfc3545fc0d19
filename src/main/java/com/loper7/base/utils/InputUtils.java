/*
 * Input helpers: a shared click debounce, format checks for passwords, mobile numbers and emails,
 * and EditText setups. One setup limits decimal places through MoneyValueFilter, and the other
 * shows a live character count in a separate TextView. Regex patterns are compiled on first use
 * and cached in static fields.
 */
package com.loper7.base.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {

    private static long lastClickTime;

    /**
     * A click counts as fast when it comes under 500 ms after the last accepted one, and only
     * accepted clicks move lastClickTime. With an accepted click at 0, a tap at 300 is fast and
     * one at 600 is accepted. The method is synchronized because all callers share the one
     * timestamp.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static Pattern patternPwd;

    /**
     * 验证密码合法性
     *
     * @param strPwd
     * @return
     */
    public static boolean isPwd(String strPwd) {
        boolean isTure = false;
        // The length test runs outside the try, so a null password throws; the regex then allows
        // only ASCII letters and digits, so "abc123" passes and "abc_123" fails.
        if (strPwd.length() > 16 || strPwd.length() < 6) return false;
        try {
            if (patternPwd == null) {
                patternPwd = Pattern.compile("^[a-z0-9A-Z]{6,16}$");
            }
            Matcher matcher = patternPwd.matcher(strPwd);
            isTure = matcher.matches();
        } catch (Exception e) {
            isTure = false;
        }
        return isTure;
    }

    /**
     * 匹配手机号码
     *
     * @param strMobileNum
     * @return
     */
    public static boolean isMobileNum(String strMobileNum) {
        if (TextUtils.isEmpty(strMobileNum)) return false;
        boolean isTure = true;
        try {
            // Only the length is checked: any string of exactly 11 characters, digits or not,
            // counts as a mobile number.
            if (strMobileNum.length() == 11) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            isTure = false;
        }
        return isTure;
    }

    private static Pattern patternMobileNum;

    /**
     * 邮箱正则
     */
    private static Pattern patternEmail;

    public static boolean isEmail(String strEmail) {
        if (TextUtils.isEmpty(strEmail)) return false;
        boolean isTure = false;
        try {
            if (patternEmail == null) {
                patternEmail = Pattern.compile("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
            }
            Matcher m = patternEmail.matcher(strEmail);
            isTure = m.matches();
        } catch (Exception e) {
            isTure = false;
        }

        return isTure;
    }

    public static void setLimitInputDecimal(EditText edtInvest) {
        // The number class with the decimal flag is set; the filter does the real limiting.
        edtInvest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtInvest.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /**
     * Same as the one-argument form but with i decimal places instead of the default 2.
     */
    public static void setLimitInputDecimal(EditText edtInvest, int i) {
        edtInvest.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtInvest.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(i)});
    }

    /**
     * 在 number 中显示已输入字数/最大字数
     *
     * @param editText
     * @param number
     * @param maxLeng
     */
    public static void setLimitInput(final EditText editText, final TextView number, final int maxLeng) {
        // The counter text is first written on the first text change, and it reports the length
        // against maxLeng without limiting input.
        number.setVisibility(View.VISIBLE);
        // Forces many lines; the text class below keeps the multi-line flag.
        editText.setMaxLines(500);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = editText.getText().toString();
                String number2 = TextUtils.isEmpty(content) ? "0" : content.length() + "";
                number.setText(number2 + "/" + maxLeng);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
            }
        });
    }


    static class MoneyValueFilter extends DigitsKeyListener {

        private static final String TAG = "MoneyValueFilter";

        public MoneyValueFilter() {
            // Accepts digits and a decimal point but no sign.
            super(false, true);
        }

        private int digits = 2;

        public MoneyValueFilter setDigits(int d) {
            digits = d;
            return this;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // The parent filter strips characters that are not digits or a point; when it changes
            // anything, the checks below work on its output instead of the raw source.
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);

            // if changed, replace the source
            if (out != null) {
                source = out;
                start = 0;
                end = out.length();
            }

            int len = end - start;

            // if deleting, source is empty
            // and deleting can't break anything
            if (len == 0) {
                return source;
            }

            if (source.toString().equals(".")) {
                // A point typed at the very start becomes "0." so the field never begins with a
                // bare point.
                if (dstart == 0) {
                    return "0.";
                }
            }

            int dlen = dest.length();

            // Find the position of the decimal .
            for (int i = 0; i < dstart; i++) {
                // Insertion after an existing point: the decimals would number dlen-(i+1)+len.
                // With digits=2, typing "4" at the end of "12.3" gives 4-3+1=2 and is kept, while
                // "5" after "12.34" gives 3 and is rejected.
                if (dest.charAt(i) == '.') {
                    // being here means, that a number has
                    // been inserted after the dot
                    // check if the amount of digits is right
                    return (dlen - (i + 1) + len > digits) ?
                            "" :
                            new SpannableStringBuilder(source, start, end);
                }
            }

            for (int i = start; i < end; ++i) {
                // A point is being inserted, so the characters after dend in dest plus those after
                // the point in source become decimals. A point after the first digit of "1234"
                // gives 3 and is refused; after the second it gives 2 and yields "12.34".
                if (source.charAt(i) == '.') {
                    // being here means, dot has been inserted
                    // check if the amount of digits is right
                    if ((dlen - dend) + (end - (i + 1)) > digits) {
                        return "";
                    } else {
                        break;
                    }
                }
            }

            // if the dot is after the inserted part,
            // nothing can break
            return new SpannableStringBuilder(source, start, end);
        }
    }
}
