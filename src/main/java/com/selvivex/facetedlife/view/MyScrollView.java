/*
 * Lets an inner ScrollView keep vertical drags while it can still scroll, and hands them to an
 * outer scroller at its top or bottom edge. dispatchTouchEvent sets
 * requestDisallowInterceptTouchEvent on the parent or grandparent for each touch phase, using
 * maxScrollY from onMeasure.
 */
package com.selvivex.facetedlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * 解决嵌套scrollView的上下滑动问题
 */
public class MyScrollView extends ScrollView {

    public int maxScrollY;//scrollView的最大滚动范围

    public float lastY;//上一次触摸的纵坐标

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                //按下时外层布局不拦截子布局滑动事件
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //在滚动范围内时父布局不拦截子布局滑动事件
                // The position this drag would scroll to decides; ScrollView keeps getScrollY()
                // itself inside the range.
                int targetY = getScrollY() + (int) (lastY - ev.getY());
                lastY = ev.getY();
                if (targetY >= 0 && targetY <= maxScrollY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //当滑动到上下边界时滚动父布局
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                //抬起时允许外层布局拦截
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs one child; if the content is shorter than the view this is negative, no target is
        // in range, and the parent may always intercept moves.
        maxScrollY = getChildAt(0).getMeasuredHeight() - getMeasuredHeight();
    }
}
