package app.feedback.submit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterListeners;

import app.picture.ImageLoader;
import app.picture.PictureHelper;

import com.selvivex.moreface.R;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import f.i.a.a.r0;
import f.i.a.a.v0;

import java.lang.ref.WeakReference;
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
            // list and model.photos are the same object, so the removals below also shrink list.
            List<f.i.a.a.h1.a> list = feedbackSubmitPresenter.model.photos;
            // the last item is the add-photo placeholder: it opens the picker, any other item is previewed
            if (i != list.size() - 1) {
                // The placeholder is removed before previewing, so the preview gets only real
                // photos and position i still lines up with them.
                feedbackSubmitPresenter.model.photos.remove(list.size() - 1);
                FeedbackSubmitFragment fragment = (FeedbackSubmitFragment) feedbackSubmitPresenter.fragment;
                PictureHelper.ImageUrlResolver.openPreview(fragment, false, i, list);
            } else {
                // The placeholder is removed before the list goes into the picker config.
                // onActivityResult appends a fresh one when the picker returns.
                feedbackSubmitPresenter.model.photos.remove(list.size() - 1);
                FeedbackSubmitFragment fragment = (FeedbackSubmitFragment) feedbackSubmitPresenter.fragment;
                r0 selector = new r0(fragment);
                f.i.a.a.d1.a.a();
                f.i.a.a.d1.a config = f.i.a.a.d1.a.b.a;
                config.a_4 = 1;
                ImageLoader imageLoader = ImageLoader.getInstance();
                if (f.i.a.a.d1.a.Z0 != imageLoader) {
                    f.i.a.a.d1.a.Z0 = imageLoader;
                }
                config.o = 2;
                config.p = 9;
                config.r0 = list;
                config.T = true;
                config.Y = false;
                config.N = true;
                config.z = 100;
                if (!v0.k0()) {
                    Activity activity = selector.getActivity();
                    if (activity != null) {
                        Intent intent;
                        if (config.b_3 && config.L) {
                            intent = new Intent(activity, PictureCustomCameraActivity.class);
                        } else {
                            intent = new Intent(activity,
                                    config.b_3 ? PictureSelectorCameraEmptyActivity.class
                                    : config.K ? PictureSelectorWeChatStyleActivity.class : PictureSelectorActivity.class);
                        }
                        config.R0 = false;
                        WeakReference<Fragment> fragmentReference = selector.b;
                        Fragment hostFragment;
                        if (fragmentReference != null) {
                            hostFragment = fragmentReference.get();
                        } else {
                            hostFragment = null;
                        }
                        // Starting from the fragment while it is still alive sends the result to
                        // FeedbackSubmitFragment.onActivityResult. The activity is the fallback.
                        // 188 must match the code checked there.
                        if (hostFragment != null) {
                            hostFragment.startActivityForResult(intent, 188);
                        } else {
                            activity.startActivityForResult(intent, 188);
                        }
                        activity.overridePendingTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
                    }
                }
            }
        }
    }
}
