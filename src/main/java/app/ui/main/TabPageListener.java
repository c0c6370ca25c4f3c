/*
 * Keeps the friends tab strip matched to the pager and reloads the selected page's list: page 1
 * fetches following, page 2 fetches followers, and page 0 loads nothing.
 */
package app.ui.main;

import androidx.viewpager.widget.ViewPager;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final FriendsTabFragment owner;

    public TabPageListener(FriendsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.tabMenu.selectTab(position);
        switch (position) {
            case 1:
                owner.loadFollowingList();
                break;

            case 2:
                owner.loadFollowerList();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
