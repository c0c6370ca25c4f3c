/*
 * Shows up to nine images as square children of one ViewGroup. setImages trims the list, rebuilds
 * one ImageView per item through the adapter and asks for a new layout. Measuring and layout then
 * use the same column rule: two columns for exactly four images, otherwise up to three. Cells are
 * always a third of the inner width minus two gaps, so a two-column grid leaves its right third
 * empty.
 */
package com.selvivex.facetedlife.utils.xui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.GridClickListener;
import app.gallery.ImageAdapter;
import app.gallery.ImageClickListener;

/**
 * Up to nine pictures in a grid of square cells, three to a row (two for four pictures).
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    public ImageAdapter<T> adapter;
    public ImageClickListener<T> imageClickListener;
    public List<T> imageInfo = new ArrayList<>();
    /** How the pictures are shown; kept for the adapter's use. */
    public int showStyle;
    private final int gap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 4 dp in pixels; for example, density 3 gives 12 px.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ImageClickListener<T> listener) {
        imageClickListener = listener;
    }

    public void setImages(List<T> images, int showStyle) {
        this.showStyle = showStyle;
        // Longer lists are cut to their first nine items and copied. Shorter lists are kept as the
        // caller's own object, not copied.
        imageInfo = images.size() > MAX ? new ArrayList<>(images.subList(0, MAX)) : images;
        removeAllViews();
        for (int i = 0; i < imageInfo.size(); i++) {
            // The adapter must be set before setImages; it creates each view and starts each image
            // load.
            ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new GridClickListener(this, i));
            addView(imageView);
            adapter.loadImage(getContext(), imageView, imageInfo.get(i));
        }
        requestLayout();
    }

    private int columns() {
        // Column counts by image count: 0 or 1 give 1, 2 gives 2, 4 gives 2, and 3 or 5 to 9 give
        // 3.
        return getChildCount() == 4 ? 2 : Math.min(3, Math.max(1, getChildCount()));
    }

    private int cellSize(int width) {
        // Always divided by three, whatever the column count; for example, width 1080 with a gap
        // of 12 gives cells of 352.
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division: 5 images in 3 columns make 2 rows, and 0 images make 0 rows.
        int rows = (getChildCount() + columns() - 1) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // With 7 images, cell 352 and gap 12, the height is 3 × 352 + 2 × 12 = 1080 plus padding;
        // with no rows it is 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits in column i % columns and row i / columns, each step being one cell
            // plus one gap.
            int left = getPaddingLeft() + (i % columns()) * (cell + gap);
            int top = getPaddingTop() + (i / columns()) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
