/*
 * Permission action that starts SelectAddressActivity for a result under request code 100.
 * MainTabFragment.onActivityResult checks that code and, on RESULT_OK with isChange set, updates
 * the city and refreshes its later tabs.
 */
package app.ui.main;

import android.content.Intent;

import com.selvivex.facetedlife.page.SelectAddressActivity;

import app.permission.PermissionHelper;

public final class AddressLauncher implements PermissionHelper.PermissionAction {
    public final MainTabFragment fragment;

    public AddressLauncher(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MainTabFragment fragment = this.fragment;
        MainTabFragment this_ = fragment;
        fragment.startActivityForResult(new Intent(this_.getContext(), SelectAddressActivity.class), 100 );
    }
}
