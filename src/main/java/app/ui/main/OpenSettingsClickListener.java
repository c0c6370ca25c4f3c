/*
 * Click handler that opens SettingActivity from the activity hosting the identity list fragment.
 * The fragment must be attached, otherwise requireNonNull throws, and its activity must be a
 * BaseActivity for the cast to succeed.
 */
package app.ui.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvivex.facetedlife.page.SettingActivity;

import java.util.Objects;

import app.ui.base.BaseActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {

    public final IdentityListFragment owner;

    @Override
    public final void onClick(View view) {
        final IdentityListFragment owner = this.owner;
        FragmentActivity activity = owner.getActivity();
        Objects.requireNonNull(activity);
        ((BaseActivity) activity).openActivity(SettingActivity.class);

    }

    public OpenSettingsClickListener(final IdentityListFragment owner) {
        this.owner = owner;
    }
}
