/*
 * Click handler that opens the collection screen through the host activity of the given fragment,
 * which must be attached and be a BaseActivity.
 */
package app.ui.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selvivex.facetedlife.page.CollectActivity;

import java.util.Objects;

import app.ui.base.BaseActivity;

public final class CollectClickListener implements View.OnClickListener {

  public final IdentityListFragment fragment;

  public CollectClickListener(IdentityListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    FragmentActivity activity = this.fragment.getActivity();
    // Throws NullPointerException at once if the fragment has been detached, before the cast.
    Objects.requireNonNull(activity);
    ((BaseActivity) activity).openActivity(CollectActivity.class);
  }
}
