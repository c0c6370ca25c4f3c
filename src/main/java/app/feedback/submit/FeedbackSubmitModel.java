/*
 * Holds the feedback being written: theme, content, picked photos ending in an add-photo
 * placeholder, and upload state. Each photo upload reports to its own ImageUploadObserver, which
 * adds the file URL to imageUrls. curWorldIdx counts the uploads still pending, and the completion
 * that brings it to zero attaches imageUrls to feedback and saves it with a SubmitObserver. On a
 * successful save, SubmitObserver resets the form fields, pushes the empty form to the view
 * through the presenter callback and shows a thank-you tip; on failure it shows the error message.
 */
package app.feedback.submit;

import com.luck.picture.lib.entity.LocalMedia;

import lib.dialog.Tips;

import android.content.Context;

import app.ads.AppUtils;

import cn.leancloud.AVFile;
import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackSubmitModel {
    public SubmitCallback callback;
    public String content;
    public Context context;
    public int curWorldIdx;
    public FeedbackAdaBean feedback;
    public List<String> imageUrls;
    public List<LocalMedia> photos = new ArrayList<>();
    public String theme;

    public interface SubmitCallback {
    }

    public FeedbackSubmitModel(Context context) {
        this.context = context;
        // placeholder item shown as the add-photo button
        LocalMedia addItem = new LocalMedia();
        addItem.setPath("defImg");
        this.photos.add(addItem);
    }

    public class SubmitObserver implements Observer<AVObject> {
        @Override
        public void onComplete() {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(AVObject aVObject) {
            FeedbackSubmitModel.this.theme = "";
            FeedbackSubmitModel.this.content = "";
            FeedbackSubmitModel.this.photos = new ArrayList<>();
            LocalMedia addItem = new LocalMedia();
            addItem.setPath("defImg");
            FeedbackSubmitModel.this.photos.add(addItem);
            SubmitCallback submitCallback = FeedbackSubmitModel.this.callback;
            // With no callback set, the view is not refreshed, but the tip still shows.
            if (submitCallback != null) {
                // theme and content were just reset, so this clears the view's text fields and
                // leaves one placeholder in the grid.
                String theme = FeedbackSubmitModel.this.theme;
                String content = FeedbackSubmitModel.this.content;
                List<LocalMedia> photos = FeedbackSubmitModel.this.photos;
                ((FeedbackSubmitPresenter) submitCallback).view.onFeedbackSubmitted(theme, content, photos);
            }
            Tips.Builder successTip = Tips.create(FeedbackSubmitModel.this.context);
            successTip.message = "已收到您的反馈，我们会及时给您答复！";
            successTip.show();
        }

        @Override
        public void onError(Throwable e) {
            Tips.Builder errorTip = Tips.create(FeedbackSubmitModel.this.context);
            errorTip.message = e.getMessage();
            errorTip.show();
        }
    }

    public class ImageUploadObserver implements Observer<AVFile> {
        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(AVFile aVFile) {
            // imageUrls must exist before any upload starts; FeedbackSubmitView.onClick creates a
            // new list for each submission.
            FeedbackSubmitModel.this.imageUrls.add(aVFile.getUrl());
        }

        @Override
        public void onError(Throwable e) {
            // A failed photo is reported and counts as done, so the feedback is saved with the
            // others.
            Tips.Builder errorTip = Tips.create(FeedbackSubmitModel.this.context);
            errorTip.message = "图片上传失败！" + e.getMessage();
            errorTip.show();
            onComplete();
        }

        @Override
        public void onComplete() {
            FeedbackSubmitModel model = FeedbackSubmitModel.this;
            // Pre-decrement: with three photos the count goes 3, 2, 1, 0, and the third
            // completion, whether a success or a reported failure, saves the feedback.
            if (--model.curWorldIdx == 0) {
                model.feedback.setImgList(model.imageUrls);
                AppUtils.saveFeedback(model.feedback, model.new SubmitObserver());
            }
        }
    }
}
