package app.feedback.me;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;

import app.remote.FeedbackTarget;

import java.util.List;

/**
 * Holds both feedback lists and the mode flag. filteredFeedbacks stays null until MeClickListener
 * first builds it.
 */
public class FeedbackData {
    public List<FeedbackAdaBean> filteredFeedbacks;
    public boolean onlyMine = false;
    public FeedbackTarget listType = new FeedbackTarget<List<FeedbackAdaBean>>() {};
    public List<FeedbackAdaBean> myFeedbacks;
    public MeFeedbackPresenter presenter;

    public FeedbackData(MeFeedbackPresenter meFeedbackPresenter) {
        this.presenter = meFeedbackPresenter;
    }
}
