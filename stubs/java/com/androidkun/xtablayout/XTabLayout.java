// Stand-in for XTabLayout (com.androidkun.xtablayout), written from the app's callers: the support
// library's TabLayout (tabs from a ViewPager, getTabAt(i).setText). Style it with TabLayout's own
// app:tab* attributes; XTabLayout's xTab* attributes are not read.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
