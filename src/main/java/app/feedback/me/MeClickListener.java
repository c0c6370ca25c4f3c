/*
 * Handles title bar clicks on the my-feedback screen. back_ll finishes the activity. more_ll flips
 * FeedbackData.onlyMine, shows the list for the new mode in the shared item list, refreshes the
 * wrapper adapter and swaps the right icon.
 */
package app.feedback.me;

import android.view.View;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;
import com.selvivex.moreface.R;

import java.util.List;

public final class MeClickListener implements View.OnClickListener {
    public final MeFeedbackFragment fragment;

    public MeClickListener(MeFeedbackFragment meFeedbackFragment) {
        this.fragment = meFeedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFeedbackFragment meFeedbackFragment = this.fragment;
        if (view.getId() == R.id.back_ll) {
            meFeedbackFragment.getActivity().finish();
        } else if (view.getId() == R.id.more_ll) {
            MeFeedbackPresenter meFeedbackPresenter = meFeedbackFragment.presenter;
            FeedbackData feedbackData = meFeedbackPresenter.data;
            feedbackData.onlyMine = !feedbackData.onlyMine;
            // Right after the flip, onlyMine true means the user's own list is shown and false
            // means the full list.
            List<FeedbackAdaBean> list = feedbackData.onlyMine ? feedbackData.filteredFeedbacks : feedbackData.myFeedbacks;
            // the list of the current user's feedback is built once, on first use
            if (list == null && feedbackData.myFeedbacks != null) {
                list = feedbackData.filterMine();
            }
            FeedbackListView feedbackListView = meFeedbackPresenter.listView;
            // items is the list handed to the adapter at construction; it is cleared and refilled,
            // never reassigned, so that reference stays the same.
            feedbackListView.items.clear();
            feedbackListView.items.addAll(list);
            feedbackListView.wrapperAdapter.notifyDataSetChanged();
            // The icon shows the mode a further tap would switch to: moreone while only the user's
            // own items show, onlyone otherwise.
            meFeedbackFragment.titleBar.setRightIcon(meFeedbackFragment.presenter.data.onlyMine ? R.mipmap.moreone : R.mipmap.onlyone);
        }
    }
}
