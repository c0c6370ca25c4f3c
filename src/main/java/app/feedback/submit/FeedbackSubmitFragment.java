/*
 * Hosts the submit-feedback form: it creates the presenter and its model, builds the title bar and
 * a FeedbackSubmitView, and links view and presenter both ways. It then shows the model's starting
 * photos, which are just the add-photo placeholder. When the picker returns, the picked media
 * replace model.photos, a fresh placeholder is appended at the end and the view is refreshed.
 */
package app.feedback.submit;

import com.luck.picture.lib.entity.LocalMedia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.AppUtils;
import app.ui.base.BaseFragment;
import app.ui.holder.TitleBarHolder;

import com.selvivex.moreface.R;

import com.luck.picture.lib.PictureSelector;

import java.util.List;

public class FeedbackSubmitFragment extends BaseFragment implements SubmitFragmentContract {
    public View.OnClickListener backClickListener = new SubmitBackClickListener(this);
    public FeedbackSubmitPresenter presenter;
    public TitleBarHolder titleBar;
    public FeedbackSubmitView view;

    @Override
    public int getLayoutId() {
        return R.layout.frag_feedback_to;
    }

    @Override
    public void initViews(View view) {
        this.presenter = new FeedbackSubmitPresenter(getActivity(), this);
        this.titleBar = new TitleBarHolder(view, "我要反馈", this.backClickListener);
        view.getRootView().setPadding(0, AppUtils.dp2px(view.getContext(), 25), 0, 0);
        this.titleBar.itemView.getRootView().setBackgroundColor(-1);
        this.view = new FeedbackSubmitView(view);
        FeedbackSubmitView feedbackSubmitView = this.view;
        FeedbackSubmitPresenter feedbackSubmitPresenter = this.presenter;
        // Both links are needed: the view uses presenter to reach the model on submit, and the
        // presenter's view is used by onActivityResult and by SubmitObserver after a save.
        feedbackSubmitView.presenter = feedbackSubmitPresenter;
        feedbackSubmitPresenter.view = feedbackSubmitView;
        // With only the placeholder in the list (size 1), onImagesSelected leaves the camera
        // prompt visible.
        feedbackSubmitView.onImagesSelected(feedbackSubmitPresenter.model.photos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 188 is the request code PhotoItemClickListener uses to open the picker.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            FeedbackSubmitPresenter feedbackSubmitPresenter = this.presenter;
            FeedbackSubmitModel model = feedbackSubmitPresenter.model;
            if (intent != null) {
                model.photos = PictureSelector.obtainMultipleResult(intent);
            }
            // The placeholder is always appended last. For example, picking 2 images gives a
            // 3-item list: two photos and the add button, and the prompt is hidden.
            LocalMedia addItem = new LocalMedia();
            addItem.setPath("defImg");
            model.photos.add(addItem);
            List<LocalMedia> photos = model.photos;
            feedbackSubmitPresenter.view.onImagesSelected(photos);
        }
    }
}
