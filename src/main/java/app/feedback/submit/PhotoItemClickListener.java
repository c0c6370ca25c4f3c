package app.feedback.submit;

import com.luck.picture.lib.entity.LocalMedia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterListeners;

import app.picture.PictureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles taps in the photo grid. The last cell, the add-photo placeholder, opens the picker, and
 * any other cell opens a preview.
 */
public final class PhotoItemClickListener implements AdapterListeners.ItemClickListener {
    public final FeedbackSubmitView submitView;

    public PhotoItemClickListener(FeedbackSubmitView feedbackSubmitView) {
        this.submitView = feedbackSubmitView;
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        SubmitPresenterContract submitPresenterContract = this.submitView.presenter;
        // Taps do nothing until the fragment has linked the presenter to this view.
        if (submitPresenterContract != null) {
            FeedbackSubmitPresenter feedbackSubmitPresenter = (FeedbackSubmitPresenter) submitPresenterContract;
            List<LocalMedia> list = feedbackSubmitPresenter.model.photos;
            // The preview and the picker get only the real photos, so position i still lines up
            // with them; the placeholder stays in the grid.
            List<LocalMedia> photos = new ArrayList<>(list.subList(0, list.size() - 1));
            FeedbackSubmitFragment fragment = (FeedbackSubmitFragment) feedbackSubmitPresenter.fragment;
            // the last item is the add-photo placeholder: it opens the picker, any other item is previewed
            if (i != list.size() - 1) {
                PictureHelper.launcher.launchFromFragment(fragment, false, i, photos);
            } else {
                // onActivityResult replaces the list with the picked ones and a fresh placeholder,
                // and a cancelled pick keeps the grid.
                // 188 must match the code checked in FeedbackSubmitFragment.onActivityResult.
                PictureHelper.launcher.launchForResult(fragment, 9, photos, 188);
            }
        }
    }
}
