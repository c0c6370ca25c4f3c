/*
 * Builds the my-feedback screen from a presenter with its FeedbackData, a title bar wired to
 * MeClickListener, and a FeedbackListView whose row taps open a feedback's page. initViews must
 * create the presenter first, because loadFeedbacks reads presenter.data.listType, and the query
 * result goes to that target through a FeedbackListObserver. The list view is given to the
 * presenter after the query starts, and both click listeners reach the data and the list through
 * the presenter.
 */
package app.feedback.me;

import android.content.Intent;
import android.view.View;

import app.ads.AppUtils;
import app.remote.FeedbackListObserver;
import app.remote.FeedbackTarget;
import app.ui.base.BaseFragment;
import app.ui.holder.TitleBarHolder;

import cn.leancloud.AVQuery;

import com.selvivex.moreface.R;

public class MeFeedbackFragment extends BaseFragment implements MeFeedbackView {
    public View.OnClickListener backClickListener = new MeClickListener(this);
    public FeedbackListView feedbackList;
    public MeFeedbackPresenter presenter;
    public TitleBarHolder titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.frag_feedback_me;
    }

    @Override
    public void initViews(View view) {
        this.presenter = new MeFeedbackPresenter(this);
        this.titleBar = new TitleBarHolder(view, "我的反馈", this.backClickListener);
        this.titleBar.setClickListeners(this.backClickListener);
        // The starting icon matches onlyMine being false; MeClickListener swaps it on each toggle.
        this.titleBar.setRightIcon(R.mipmap.onlyone);
        this.titleBar.itemView.getRootView().setPadding(0, AppUtils.dp2px(view.getContext(), 25), 0, 0);
        this.titleBar.itemView.getRootView().setBackgroundColor(-1);
        this.feedbackList = new FeedbackListView(view, R.id.rv, R.layout.ada_me_feedback, new FeedbackItemClickListener(this));
        loadFeedbacks();
        this.presenter.listView = this.feedbackList;
    }

    /**
     * Loads every feedback, newest first, with its owner.
     */
    public void loadFeedbacks() {
        FeedbackTarget listType = this.presenter.data.listType;
        AVQuery query = new AVQuery("userFeedback");
        // CACHE_THEN_NETWORK can hand a cached result to the observer before the network one, so
        // the target may receive the list twice.
        query.setCachePolicy(AVQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.include("owner");
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new FeedbackListObserver(listType));
    }

    /**
     * Back from a feedback's page (request 106): its new comments show in the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            loadFeedbacks();
        }
    }
}
