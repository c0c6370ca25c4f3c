/*
 * Keeps the header pager tracking the scrollable view of whichever tab page is selected.
 */
package app.userdetails.listener;

import com.lzy.widget.HeaderScrollHelper;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final UserDetailsHolder holder;
    public final List pages;

    @Override
    public void onPageSelected(int position) {
        // The entry of pages at each pager position must be a ScrollableContainer, or this cast
        // fails.
        holder.headerPager.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) pages.get(position));
    }
    public TabPageChangeListener(UserDetailsHolder h,List t){
        holder=h;
        pages=t;
    }
}
