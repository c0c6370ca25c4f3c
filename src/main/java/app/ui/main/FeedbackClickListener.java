/*
 * Click handler that starts the feedback screen from the given fragment, using the fragment's
 * context to build the intent.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.feedback.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {

  public final IdentityListFragment fragment;

  public FeedbackClickListener(IdentityListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    IdentityListFragment fragment = this.fragment;
    fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
  }
}
