/*
 * Owns the FeedbackSubmitModel and sits between fragment and view;
 * FeedbackSubmitFragment.initViews sets the view field.
 */
package app.feedback.submit;

import android.content.Context;

import app.feedback.FeedbackDataListener;

public class FeedbackSubmitPresenter implements SubmitPresenterContract, FeedbackSubmitModel.SubmitCallback {
    public SubmitFragmentContract fragment;
    public FeedbackSubmitModel model;
    public FeedbackDataListener view;

    public FeedbackSubmitPresenter(Context context, SubmitFragmentContract submitFragmentContract) {
        this.fragment = submitFragmentContract;
        this.model = new FeedbackSubmitModel(context);
        // SubmitObserver casts this callback back to the presenter to reach its view after a save.
        this.model.callback = this;
    }
}
