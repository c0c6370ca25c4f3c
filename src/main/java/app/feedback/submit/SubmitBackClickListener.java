/*
 * Title bar click handler for the submit screen: a click on back_ll finishes the hosting activity,
 * and clicks on any other view are ignored.
 */
package app.feedback.submit;

import android.view.View;

import com.selvivex.moreface.R;


public final class SubmitBackClickListener implements View.OnClickListener {
    public final FeedbackSubmitFragment fragment;

    public SubmitBackClickListener(FeedbackSubmitFragment feedbackSubmitFragment) {
        this.fragment = feedbackSubmitFragment;
    }

    @Override
    public final void onClick(View view) {
        FeedbackSubmitFragment feedbackSubmitFragment = this.fragment;
        if (view.getId() == R.id.back_ll) {
            feedbackSubmitFragment.getActivity().finish();
        }
    }
}
