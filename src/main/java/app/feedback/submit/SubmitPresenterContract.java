/*
 * Empty marker interface; callers cast it to FeedbackSubmitPresenter to reach the model.
 */
package app.feedback.submit;

public interface SubmitPresenterContract {
}
