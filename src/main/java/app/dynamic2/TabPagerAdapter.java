/*
 * Serves a fixed list of fragments to a pager by position; the page count is the list size.
 */
package app.dynamic2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks instead of capping
        // the lifecycle of off-screen fragments.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The caller's list is kept, not copied, so changes to it show up in getCount and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
