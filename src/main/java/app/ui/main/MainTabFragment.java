/*
 * Hosts three swipeable pages: two DynamicFragment instances with "index" 0 and 1, and one
 * NearbyFragment. They sit in a ViewPager tied to a TabStripHolder. The page listener keeps
 * currentTab, the strip and the city label in step. Results from the add-dynamic screen (103) and
 * the address picker (100) come back to onActivityResult. It forwards them to the selected dynamic
 * page and, after an address change, refreshes the later pages.
 */
package app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvivex.facetedlife.page.AddDynamicActivity;
import com.selvivex.moreface.R;

import java.util.ArrayList;

import app.dynamic2.TabPagerAdapter;
import app.remote.AppGlobals;
import app.ui.base.BaseFragment;
import app.ui.holder.TabStripHolder;

public class MainTabFragment extends BaseFragment implements View.OnClickListener {
    public TabStripHolder tabBar;
    /**
     * Index of the selected page, changed only by pageChangeListener. It decides which
     * DynamicFragment receives activity results.
     */
    public int currentTab = 0;

    /**
     * City label. It is hidden while the first page is selected and opens the address picker when
     * clicked.
     */
    public TextView selectAddressView;

    public DynamicFragment firstFragment;
    public DynamicFragment secondFragment;
    public NearbyFragment thirdFragment;



    @Override
    public void initViews(View parent) {

        ArrayList<Fragment> list = new ArrayList() ;

        firstFragment = new DynamicFragment();
        Bundle firstBundle = new Bundle();
        // The two DynamicFragment instances differ only by this "index" argument. The
        // NearbyFragment gets no arguments.
        firstBundle.putInt("index", 0);
        firstFragment.setArguments(firstBundle);
        list.add(firstFragment);

        secondFragment = new DynamicFragment();
        Bundle secondBundle = new Bundle();
        secondBundle.putInt("index", 1);
        secondFragment.setArguments(secondBundle);
        list.add(secondFragment);


        thirdFragment = new NearbyFragment();
        list.add(thirdFragment);


        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), list);
        // The three view ids are listed in the same order as the fragments in list.
        tabBar = new TabStripHolder(getContext(), rootView,
                new int[]{R.id.menu1_tv, R.id.menu2_tv, R.id.menu3_tv});

        tabBar.setTabClickListener(new TabStripClickListener(this));
        tabBar.pager.addOnPageChangeListener(pageChangeListener);
        tabBar.pager.setAdapter(adapter);


        parent.findViewById(R.id.add_dynamic_tv).setOnClickListener(new AddDynamicClickListener(this));
        selectAddressView = (TextView) parent.findViewById(R.id.select_address_tv);
        // With no stored city, the label keeps its layout text.
        if (!TextUtils.isEmpty(AppGlobals.userSession.city)) {
            selectAddressView.setText(AppGlobals.userSession.city);
        }
        // Hidden at start to match onPageSelected's rule for page 0.
        selectAddressView.setVisibility(View.GONE);
        selectAddressView.setOnClickListener(new AddressClickListener(this));

    }


        @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Every request code is forwarded, including 100. When the third page is selected
            // (currentTab 2), neither dynamic page sees the result.
            if (currentTab == 0) {
                firstFragment.handleActivityResult(requestCode, resultCode, data);
            } else if(currentTab == 1) {
                secondFragment.handleActivityResult(requestCode, resultCode, data);
            }

        // data is read only on RESULT_OK. A result without isChange, or with it false, changes
        // nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isChange", false)) {
                    if (!TextUtils.isEmpty(AppGlobals.userSession.city)) {
                        selectAddressView.setText(AppGlobals.userSession.city);
                    }
                    // The first page is not refreshed. queryMode is reset to 0 before the nearby
                    // page reloads.
                    secondFragment.refresh();
                    thirdFragment.queryMode = 0;
                    thirdFragment.refresh();
            }
        }

    }



    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), AddDynamicActivity.class);
        intent.putExtra("bundle", (Bundle) null);
        startActivityForResult(intent, 103);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_three;
    }



    /**
     * Selecting position 2, for example, sets currentTab to 2, highlights tab 2 and shows the city
     * label.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            TabStripHolder tabBar = MainTabFragment.this.tabBar;
            tabBar.selectTab(position);
            selectAddressView.setVisibility(currentTab == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
