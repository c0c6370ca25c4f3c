/*
 * Shows an adapter's items as tag views laid out left to right, wrapping into new rows. Each data
 * change rebuilds every tag through a DataSetObserver, and checked positions are kept across
 * rebuilds. onMeasure and onLayout follow the same wrap rule: a tag starts a new row when it would
 * pass the right edge and the current row already holds something. Every child carries
 * MarginLayoutParams, which the overrides at the end guarantee, so the casts in measure and layout
 * hold.
 */
package com.selvivex.facetedlife.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.List;

import app.ui.adapter.FlowTagClickListener;

/**
 * Tags from an adapter, laid out in rows that wrap; they can be clicked (mode 0), or checked one
 * (mode 1) or several (mode 2) at a time.
 */
public class FlowTagLayout extends ViewGroup {
    public int tagCheckMode;
    /**
     * Keyed by adapter position, not by item, and never cleared here; a checked position stays
     * checked even when the data beneath it changes.
     */
    public final SparseBooleanArray checkedStates = new SparseBooleanArray();
    public ListAdapter adapter;
    public OnTagClickListener onTagClickListener;
    public OnTagSelectListener onTagSelectListener;

    public interface OnTagClickListener {
        void onTagClick(FlowTagLayout parent, View view, int position);
    }

    public interface OnTagSelectListener {
        void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only onChanged is handled, and it rebuilds every tag from the adapter.
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered first so that its later changes no longer rebuild
            // this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null, since the observer is registered on it at once.
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setCheckedTagArray(List<Integer> positions) {
        for (int position : positions) {
            // Positions are only added to the checked set, never removed. A position beyond the
            // current children is stored and applied at the next rebuild.
            checkedStates.put(position, true);
            if (position < getChildCount()) {
                getChildAt(position).setSelected(true);
            }
        }
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the old view means every tag is freshly built on each reload.
            View tag = adapter.getView(i, null, this);
            // A position missing from checkedStates reads as false, so the tag starts unselected.
            tag.setSelected(checkedStates.get(i));
            tag.setOnClickListener(new FlowTagClickListener(this, tag, i));
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // This cast holds because addView turns any other params into MarginLayoutParams
            // through the overrides below.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps a tag wider than the whole row on a row of its own. For
            // example, with a width of 300 and three tags of 120, the first two fit (x = 240) and
            // the third would reach 360, so it wraps.
            if (x + w > maxWidth && x > 0) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed inside the loop, so its height is added here with the
        // padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // The width is always the spec's full size, and the height is capped by the spec through
        // resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge in the child's coordinates, and x starts at the left padding,
        // which matches the wrap test used in onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them with
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
