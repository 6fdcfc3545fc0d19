package com.xw.repo;

public final class R {

    public static final class string {
        public static final int app_name = 2131689552;
    }

    public static final class drawable {

        public static final int x_et_svg_ic_clear_24dp = 2131231252;
        public static final int x_et_svg_ic_hide_password_24dp = 2131231253;
        public static final int x_et_svg_ic_show_password_24dp = 2131231254;
    }

    public static final class attr {
        public static final int x_clearDrawable = 2130969521;
        public static final int x_disableClear = 2130969522;
        public static final int x_disableEmoji = 2130969523;
        public static final int x_disableTogglePwdDrawable = 2130969524;
        public static final int x_hidePwdDrawable = 2130969525;
        public static final int x_separator = 2130969526;
        public static final int x_showPwdDrawable = 2130969527;

    }


    public static final class styleable {
        public static final int[] XEditText = {
                R.attr.x_clearDrawable, R.attr.x_disableClear,
                R.attr.x_disableEmoji, R.attr.x_disableTogglePwdDrawable,
                R.attr.x_hidePwdDrawable, R.attr.x_separator,
                R.attr.x_showPwdDrawable};

        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_disableTogglePwdDrawable = 3;
        public static final int XEditText_x_hidePwdDrawable = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
    }
}
