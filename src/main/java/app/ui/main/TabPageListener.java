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
        FriendsTabFragment fragment = owner;
        switch (position) {
            case 1:
                fragment.loadFollowingList();
                break;

            case 2:
                fragment.loadFollowerList();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
