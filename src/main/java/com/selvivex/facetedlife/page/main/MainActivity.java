/*
 * Builds the main screen as a ViewPager of four fixed fragments with a row of four tab views. Each
 * tab is tagged with its index and gets a TabClickListener. A PageChangeListener follows page
 * changes, and it is also called once by hand for the starting page. After the pager is set up,
 * location permission is requested, with the two tasks passed to the helper.
 */
package com.selvivex.facetedlife.page.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvivex.moreface.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.PermissionHelper;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.main.FriendsTabFragment;
import app.ui.main.HostFragment;
import app.ui.main.IdentityListFragment;
import app.ui.main.LocationListener;
import app.ui.main.MainTabFragment;
import app.ui.main.LocationRegisterTask;
import app.ui.main.MainActivityReadTask;
import app.ui.main.PageChangeListener;
import app.ui.main.TabClickListener;

/**
 * The main screen: the pages of the app over a bottom tab bar.
 */
public class MainActivity extends BaseActivity {
    /** The page shown first. */
    public static int DEFAULT_TAB = 0;

    public ViewPager viewPager;
    public View[] menuTabs;
    public View bottomTabLayout;
    public LocationListener locationListener;
    /**
     * This order fixes each fragment's pager position from 0 to 3, and the pager adapter returns
     * these same instances.
     */
    public final List<BaseFragment> pages = new ArrayList<>(Arrays.asList(
            new HostFragment(), new MainTabFragment(), new FriendsTabFragment(), new IdentityListFragment()));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initStatusBar(true);

        viewPager = findViewById(R.id.main_vp);
        bottomTabLayout = findViewById(R.id.bottom_tab_ll);
        View[] tabs = {findViewById(R.id.tab_bottle_tv), findViewById(R.id.tab_dynamic_tv),
                findViewById(R.id.tab_friends_tv), findViewById(R.id.tab_me_tv)};

        menuTabs = tabs;
        for (int i = 0; i < tabs.length; i++) {
            // The tag is the tab's index in the array, the same range of positions the pager uses.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(new TabClickListener(this));
        }

        // A limit equal to the page count keeps every page attached, so switching tabs never
        // destroys and rebuilds a fragment's view.
        viewPager.setOffscreenPageLimit(pages.size());
        // With this behavior only the current fragment reaches the resumed state; the other
        // fragments are held at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        PageChangeListener pageChangeListener = new PageChangeListener(this, pages);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Passing false switches to the page at once, without the scroll animation.
        viewPager.setCurrentItem(DEFAULT_TAB, false);
        // The pager reports no selection for the page it starts on.
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));

        // Location permission is asked for only after the pager and tabs are ready.
        PermissionHelper.requestLocation(this, new LocationRegisterTask(this), MainActivityReadTask.INSTANCE);
    }
}
