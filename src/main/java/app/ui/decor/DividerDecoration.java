/*
 * Draws solid dividers for a linear RecyclerView. getItemOffsets reserves size pixels after each
 * child: below it when vertical, to its right otherwise. onDraw paints a rectangle in the paint's
 * colour into each reserved gap, spanning the parent's padded width or height. One bounds rect is
 * reused for every draw call.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @description RecyclerView 分割线的实现
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    public int orientation;
    /**
     * 分割线的大小
     * 竖向的RecyclerView 这是指高度 ,
     * 横向的RecyclerView 这是指宽度
     */
    public int size = 1;
    public Paint paint = new Paint();
    public Rect bounds = new Rect(0, 0, 0, 0);


    /**
     * @param orientation LinearLayoutManager.HORIZONTAL
     *                    LinearLayoutManager.VERTICAL
     * @param size        分割线尺寸
     */
    public DividerDecoration(int orientation, @ColorInt int color,int size) {
        this.orientation = orientation;
        // Zero or negative sizes keep the default of 1, so a divider is always at least one pixel
        // thick.
        if (size > 0) {
            this.size = size;
        }
        paint.setColor(color);
    }

    /**
     * @param context     上下文
     * @param color       分割线颜色
     * @param size        分割线尺寸
     * @return 竖向的实现类
     */
    public static DividerDecoration create(Context context, @ColorInt int color,int size) {
        return new DividerDecoration(LinearLayoutManager.VERTICAL, color,size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child gets the offset, the last one included, so a gap also follows the final
            // item.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //绘制分割线
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft(); //margin left
            final int right = parent.getWidth() - parent.getPaddingRight(); //margin right
            // getChildCount counts only attached children, so only the dividers of laid-out items
            // are drawn.
            final int childCount = parent.getChildCount();//分割线的数量
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // For example, a child with bottom 100, bottom margin 8 and size 2 gets a divider
                // from 108 to 110, inside the gap that getItemOffsets reserved.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + size;
                bounds.set(left, top, right, bottom);
                c.drawRect(bounds, paint);
            }
        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Mirrors the vertical case along x: the strip starts after the child's right
                // margin and is size pixels wide.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + size;
                bounds.set(left, top, right, bottom);
                c.drawRect(bounds, paint);
            }
        }


    }
}
