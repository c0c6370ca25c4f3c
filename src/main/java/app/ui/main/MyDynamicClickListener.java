/*
 * Click handler for one identity row that opens the screen listing that identity's own dynamics,
 * passing its objectId as the objectId extra.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.MyDynamicActivity;

public final class MyDynamicClickListener implements View.OnClickListener {

  public final IdentityListFragment.FaceItemDelegate fragment;

  /**
   * Fixed when the listener is built; the click reads the outer fragment's current faces list at
   * this index.
   */
  public final int position;

  public MyDynamicClickListener(IdentityListFragment.FaceItemDelegate fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    IdentityListFragment.FaceItemDelegate delegate = this.fragment;
    int position = this.position;
    delegate.getOuter().startActivity((new Intent(delegate.getOuter().getActivity(), MyDynamicActivity.class)).putExtra("objectId", delegate.getOuter().faces.get(position).objectId));
  }
}
