/*
 * Keeps the bottom menu tabs in step with the selected ViewPager page and asks the new page to
 * load its data. pages must use the same indexes as the pager and menuTabs, and each entry must be
 * a BaseFragment.
 */
package app.ui.main;

import androidx.viewpager.widget.ViewPager;

import com.selvivex.facetedlife.page.main.MainActivity;

import java.util.List;

import app.ads.AppUtils;
import app.ui.base.BaseFragment;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
   @Override
   public void onPageSelected(final int position) {
      // Leaves exactly one tab selected: position 2 selects menuTabs[2] and deselects the rest.
      for (int i = 0; i < activity.menuTabs.length; i++) {
         activity.menuTabs[i].setSelected(position == i);
      }

      AppUtils.updateTabLayout(activity.bottomTabLayout);

      BaseFragment baseFragment = (BaseFragment) pages.get(position);

      // Called on every selection, including a return to a page already shown.
      baseFragment.loadData();
   }

   @Override
   public void onPageScrollStateChanged(int i) {

   }

   @Override
   public void onPageScrolled(int position, float offset, int offsetPixels) {

   }

   public final List pages;
   public final MainActivity activity;

   public PageChangeListener(MainActivity activity, List pages) {
      this.activity = activity;
      this.pages = pages;
   }
}
