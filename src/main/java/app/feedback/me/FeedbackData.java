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
    public FeedbackTarget listType = new FeedbackListCallback();
    public List<FeedbackAdaBean> myFeedbacks;
    public MeFeedbackPresenter presenter;

    public FeedbackData(MeFeedbackPresenter meFeedbackPresenter) {
        this.presenter = meFeedbackPresenter;
    }

    /**
     * Where the list query's result goes: this data.
     */
    public class FeedbackListCallback implements FeedbackTarget<List<FeedbackAdaBean>> {
        public final FeedbackData feedbackData = FeedbackData.this;
    }
}
