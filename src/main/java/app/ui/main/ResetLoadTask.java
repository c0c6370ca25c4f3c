/*
 * Permission action that switches the nearby fragment to the recently updated list, which needs no
 * location, and reloads that list from its first page.
 */
package app.ui.main;

import app.permission.PermissionHelper;

public final class ResetLoadTask implements PermissionHelper.PermissionAction {

    public final NearbyFragment fragment;

    @Override
    public final void run() {
        final NearbyFragment fragment = this.fragment;
        fragment.queryMode = 1;
        fragment.refresh();
    }

    public ResetLoadTask(final NearbyFragment fragment) {
        this.fragment = fragment;
    }
}
