/*
 * On click, asks PermissionHelper for location access on the fragment's activity. It passes
 * AddressLauncher as the action that opens the address picker and NoOpAction.INSTANCE as the
 * second action.
 */
package app.ui.main;

import android.view.View;

import app.permission.NoOpAction;
import app.permission.PermissionHelper;

public final class AddressClickListener implements View.OnClickListener {
    public final MainTabFragment fragment;

    public AddressClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MainTabFragment fragment = this.fragment;
        MainTabFragment frm = fragment;
        PermissionHelper.requestLocation(frm.getActivity(), new AddressLauncher(frm), NoOpAction.INSTANCE);
    }

}
