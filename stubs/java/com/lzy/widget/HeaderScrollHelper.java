/*
 * Stand-in for the lzy HeaderViewPager widget (not served): what a page of the pager scrolls.
 */
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
