/*
 * Click handler that reloads the nearby list from its first page through refresh, which also
 * resets paging and hides the button.
 */
package app.ui.main;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {

    public final NearbyFragment fragment;

    @Override
    public final void onClick(View view) {
        final NearbyFragment fragment = this.fragment;
        fragment.refresh();
    }

    public RefreshClickListener(final NearbyFragment fragment) {
        this.fragment = fragment;
    }
}
