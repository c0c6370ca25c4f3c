/*
 * Ties the view to a FeedbackData it creates; listView is set later.
 */
package app.feedback.me;

public class MeFeedbackPresenter {
    public FeedbackData data;
    public FeedbackListView listView;
    public MeFeedbackView view;

    public MeFeedbackPresenter(MeFeedbackView meFeedbackView) {
        this.view = meFeedbackView;
        this.data = new FeedbackData(this);
    }
}
