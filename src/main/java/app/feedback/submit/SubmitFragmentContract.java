/*
 * Empty marker interface implemented by FeedbackSubmitFragment, held by the presenter.
 */
package app.feedback.submit;

public interface SubmitFragmentContract {
}
