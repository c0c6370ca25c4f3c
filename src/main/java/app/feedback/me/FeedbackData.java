package app.feedback.me;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;

import app.remote.FeedbackTarget;
import cn.leancloud.AVUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both feedback lists and the mode flag. filteredFeedbacks stays null until filterMine builds
 * it (MeClickListener's first toggle, or a reload in "only mine" mode).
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

    /** Builds filteredFeedbacks: the current user's feedback out of myFeedbacks. */
    public List<FeedbackAdaBean> filterMine() {
        filteredFeedbacks = new ArrayList<>();
        String objectId = AVUser.getCurrentUser() == null ? "" : AVUser.getCurrentUser().getObjectId();
        for (FeedbackAdaBean next : myFeedbacks) {
            if (next.getUserObjectId().equals(objectId)) {
                filteredFeedbacks.add(next);
            }
        }
        return filteredFeedbacks;
    }

    /**
     * Where the list query's result goes: this data.
     */
    public class FeedbackListCallback implements FeedbackTarget<List<FeedbackAdaBean>> {
        public final FeedbackData feedbackData = FeedbackData.this;
    }
}
