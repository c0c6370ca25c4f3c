/*
 * Stand-in for the lzy HeaderViewPager widget (not served): a vertical layout of a header and a
 * pager, whose current page's scrolling view is known to it; the header keeps a top offset.
 */
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {
    public interface OnScrollListener {
        default void onScroll(int currentY, int maxY) {
        }
    }

    public int topOffset;
    public HeaderScrollHelper.ScrollableContainer currentContainer;
    public OnScrollListener onScrollListener;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        currentContainer = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Here maxY is the whole layout height, whereas in the widget it is how far the header can
        // scroll: its height less the top offset.
        if (onScrollListener != null) onScrollListener.onScroll(t, getHeight());
    }
}
