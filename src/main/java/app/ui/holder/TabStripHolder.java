/*
 * Looks up a view pager and a row of tab text views by id, and shows which tab is selected through
 * its selected state and text color. A tab's tag holds its index, so one shared click listener can
 * tell the tabs apart.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AppUtils;

import com.selvivex.facetedlife.view.ScrollControlViewPager;
import com.selvivex.moreface.R;

import java.util.ArrayList;
import java.util.List;

public class TabStripHolder {

    public final Context context;
    public final View root;

    public ScrollControlViewPager pager;

    public List<TextView> tabViews;

    public TabStripHolder(Context context, View root, int[] ids) {
        this.context = context;
        this.root = root;

        View fakeStatusBar = root.findViewById(R.id.fake_status_bar);
        pager = (ScrollControlViewPager) root.findViewById(R.id.my_vp);

        // The status bar placeholder is optional, and when it exists its height is set to the real
        // status bar height.
        if (fakeStatusBar != null) {
            fakeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(context)));
        }

        tabViews = new ArrayList<>();
        for (int i = 0, length = ids.length; i < length; i++) {
            TextView tab = (TextView) root.findViewById(ids[i]);
            // The tag is the tab's position in ids, so getTag gives the index to pass to
            // selectTab.
            tab.setTag(i);
            tabViews.add(tab);
        }

        // The first tab starts as selected, so ids must not be empty.
        selectTab(0);
    }

    public void selectTab(int pos){
        int count = tabViews.size();
        // For 3 tabs and pos 1, tab 1 gets the primary color and tabs 0 and 2 get tvMain. A pos
        // outside the range leaves every tab unselected.
        for (int i = 0; i < count; i++) {

            if(pos == i){
                tabViews.get(i).setSelected(true);
                tabViews.get(i).setTextColor(context.getResources().getColor(R.color.primary));
            } else {
                tabViews.get(i).setSelected(false);
                tabViews.get(i).setTextColor(context.getResources().getColor(R.color.tvMain));
            }
        }
    }

    public void setTabClickListener(View.OnClickListener listener) {
        for(TextView tab : tabViews){
            tab.setOnClickListener(listener);
        }
    }
}
