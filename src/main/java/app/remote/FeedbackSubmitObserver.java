/*
 * Reports the outcome of saving an added feedback comment back to FeedbackInfoActivity, through
 * the FeedbackInfoCallback its target is cast to. On success it rebinds the comments view to the
 * item's time and comment list. On failure it removes the last entry of that list and shows a
 * dialog with the error.
 */
package app.remote;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;
import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity.Submitter.FeedbackInfoCallback;

import lib.dialog.Tips;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class FeedbackSubmitObserver
        implements Observer<AVObject>
{
    public final FeedbackInfoTarget target;

    public FeedbackSubmitObserver(FeedbackInfoTarget target){
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AVObject avObject)
    {
        // A null target skips the rebind, so nothing on screen changes.
        if (target != null){
            FeedbackInfoCallback callback =
                    (FeedbackInfoCallback) target;
            FeedbackInfoActivity activity =
                    callback.submitter.activity;
            activity.commentsView.bindFeedback(
                    activity.feedbackItem.getTime(),
                    activity.feedbackItem.getCommentList());
        }
    }

    @Override
    public void onError(Throwable e)
    {
        if (target == null){
            return;
        }
        String cause = e.getMessage();
        FeedbackInfoCallback callback =
                (FeedbackInfoCallback) target;
        // Drops the last entry of the list, so a failed save leaves that comment out of the shown
        // list. With an empty list, index -1 throws an IndexOutOfBoundsException.
        callback.submitter.activity.feedbackItem.getCommentList()
                .remove(callback.submitter.activity.feedbackItem.getCommentList().size() - 1);
        Tips.Builder dialogBuilder =
                Tips.create(callback.submitter.activity.context);
        // The dialog puts a fixed failure text in front of the error's message.
        dialogBuilder.message = "补充提交失败！" + cause;
        dialogBuilder.show();
    }

    @Override
    public void onComplete() {

    }
}
