/*
 * A ViewPager whose swiping can be turned off with setScroll; while off, it neither intercepts nor
 * handles touches, so they stay with its children or go back to the parent.
 */
package com.selvivex.facetedlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @desc 可控制是否允许滑动的viewpager
 */
public class ScrollControlViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!scrollEnabled) return false;
        else return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!scrollEnabled) return false;
        else return super.onTouchEvent(event);
    }

    /**
     * Programmatic scrolling and setCurrentItem still work while swiping is off; these overrides
     * only delegate.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x,y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item,smoothScroll);
    }
}
