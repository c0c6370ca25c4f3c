/*
 * Shows the nearby fragment's back-to-top button once the first visible item is past position 5
 * and hides it otherwise. The check runs each time the scroll state changes.
 */
package app.ui.main;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NearbyScrollListener extends RecyclerView.OnScrollListener {

    public final NearbyFragment fragment;


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so the fragment's two-column grid takes this
        // first branch. With any other layout manager the button is left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Positions 0 to 5, the first three grid rows, keep the button hidden, and from
            // position 6 onward it shows. A value of -1, returned when no item is visible, also
            // hides it.
            if (firstVisibleItemPosition <= 5) {
                fragment.backToTopView.setVisibility(View.GONE);
            } else {
                fragment.backToTopView.setVisibility(View.VISIBLE);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstVisibleItemPosition <= 5) {
                fragment.backToTopView.setVisibility(View.GONE);
            } else {
                fragment.backToTopView.setVisibility(View.VISIBLE);
            }
        }
    }

    public NearbyScrollListener(final NearbyFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
