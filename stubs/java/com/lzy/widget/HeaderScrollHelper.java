// Stand-in for HeaderViewPager's HeaderScrollHelper (com.lzy.widget), written from the app's callers:
// only its ScrollableContainer contract is used (a page names the view that scrolls under a header).
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
