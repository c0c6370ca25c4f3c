/*
 * Scrolls AlbumFragment's grid back to the top and reloads the dynamics from scratch. It shows the
 * spinner, resets the cursor to now, empties both lists and requests the first page, whose onDone
 * stops the spinner. The button then hides.
 */
package app.userdetails.listener;

import android.view.View;

import java.util.Date;

final
public class ScrollTopClickListener implements View.OnClickListener {
    private final AlbumFragment fragment;

    public ScrollTopClickListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AlbumFragment fragment = this.fragment;
        fragment.recyclerView.scrollToPosition(0);
        fragment.refreshLayout.setRefreshing(true);
        fragment.lastDate = new Date();
        fragment.imageUrls.clear();
        fragment.imageItems.clear();
        fragment.hasMore = true;
        fragment.loadDynamics();
        fragment.topButton.setVisibility(View.GONE);
    }
}
