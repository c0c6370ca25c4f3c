/*
 * Turns a ViewPager into a container of the views added to it. addView(View) stores a page in a
 * list that an internal PagerAdapter serves, and notifies that adapter. Real attaching and
 * detaching happen only inside the adapter, through the two-argument addView. A listener set with
 * setOnViewChangeListener is told the position of each selected page.
 */
package com.selvivex.facetedlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager whose pages are the views added to it; it reports each page that is shown.
 */
public class AutoViewPager extends ViewPager {
    public final List<View> pages = new ArrayList<>();
    public OnPageChangeListener pageListener;

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagesAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With no listener set, page selections are simply ignored.
                if (pageListener != null) {
                    pageListener.onPageChanged(position);
                }
            }
        });
    }

    /**
     * Adds a page.
     */
    @Override
    public void addView(View page) {
        // Only the one-argument overload is overridden, so the page joins the list and is not
        // attached yet; the adapter attaches it later.
        pages.add(page);
        // A PagerAdapter must announce changes to its count, or the pager will not show the new
        // page.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnViewChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            // This is the two-argument overload, so it attaches the view directly and does not
            // loop back into the pages list.
            container.addView(page, new LayoutParams());
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached. It stays in pages and is attached again when the pager
            // returns to it.
            container.removeView((View) object);
        }
    }
}
