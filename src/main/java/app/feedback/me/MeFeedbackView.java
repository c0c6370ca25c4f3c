/*
 * Empty marker interface implemented by MeFeedbackFragment, taken by MeFeedbackPresenter.
 */
package app.feedback.me;

public interface MeFeedbackView {
}
