/*
 * Opens a feedback's detail page when a row of the my-feedback list is tapped, passing that row's
 * bean as the "itemData" extra; the result code ties back to the fragment's reload on return.
 */
package app.feedback.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterListeners;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;


public final class FeedbackItemClickListener implements AdapterListeners.ItemClickListener {
    public final MeFeedbackFragment fragment;

    public FeedbackItemClickListener(MeFeedbackFragment meFeedbackFragment) {
        this.fragment = meFeedbackFragment;
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        MeFeedbackFragment meFeedbackFragment = this.fragment;
        Intent intent = new Intent(meFeedbackFragment.getActivity(), FeedbackInfoActivity.class);
        // Position i is taken from the list that is currently shown, filteredFeedbacks when
        // onlyMine is set and myFeedbacks otherwise, so the tapped row and the sent bean match.
        intent.putExtra("itemData", meFeedbackFragment.presenter.data.onlyMine ? meFeedbackFragment.presenter.data.filteredFeedbacks.get(i) : meFeedbackFragment.presenter.data.myFeedbacks.get(i));
        // 106 is the request code that MeFeedbackFragment.onActivityResult checks before reloading
        // the list.
        meFeedbackFragment.startActivityForResult(intent, 106);
    }
}
