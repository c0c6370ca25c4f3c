/*
 * Switches FriendsTabFragment's tab pager when one of three menu labels is clicked, taking the
 * target page from the clicked view's tag. Clicks on other view ids are ignored.
 */
package app.ui.main;

import android.view.View;

import com.selvivex.moreface.R;

import app.ui.holder.TabStripHolder;

/**
 *  主标签栏的点击监听
 */
final class MenuClickListener implements View.OnClickListener {
    private final FriendsTabFragment owner;

    MenuClickListener(FriendsTabFragment friendsTabFragment) {
        this.owner = friendsTabFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu1_tv:
            case R.id.menu2_tv:
            case R.id.menu3_tv: {
                TabStripHolder tabMenu = owner.tabMenu;
                // The tag must hold an Integer page index, since a missing tag throws when it is
                // unboxed. Passing false switches pages without the scroll animation.
                int position = (Integer) v.getTag();
                tabMenu.pager.setCurrentItem(position, false);
                break;
            }
            default:
                break;
        }
    }
}
