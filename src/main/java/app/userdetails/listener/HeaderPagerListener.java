/*
 * Holds a UserDetailsHolder for a HeaderViewPager scroll listener; the class body defines only the
 * constructor that stores that reference.
 */
package app.userdetails.listener;

import com.lzy.widget.HeaderViewPager;

public class HeaderPagerListener implements HeaderViewPager.OnScrollListener {
    /******************************** ref vars **********************************/
    private final UserDetailsHolder pageHolder;

    /****************************** construction ********************************/
    public HeaderPagerListener(UserDetailsHolder pageHolder) {
        this.pageHolder = pageHolder;
    }
}
