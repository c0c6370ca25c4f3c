/*
 * Handles a comment sent from the feedback detail screen's input dialog. It appends the comment to
 * the feedback item's in-memory list and saves the whole list to the userFeedback record's
 * comments field. It then stops the dialog's timer and dismisses the dialog.
 * FeedbackSubmitObserver, built from the footer listener's target, receives the save result.
 */
package app.feedback;

import androidx.fragment.app.DialogFragment;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.remote.FeedbackSubmitObserver;
import app.widget.CommentInputDialog;
import app.util.DateUtils;

public final class FeedbackCommentListener implements CommentInputDialog.OnCommentSubmitListener {
        public final FeedbackInfoActivity.FooterListener owner;

        public FeedbackCommentListener(FeedbackInfoActivity.FooterListener owner) {
            this.owner = owner;
        }

        @Override
        public final void onCommentSubmit(String commentStr) {
            // A feedback with no comments yet has a null list, so an empty list is created before
            // the append.
            if (owner.activity.feedbackItem.getCommentList() == null) {
                owner.activity.feedbackItem.setCommentList(new ArrayList<>());
            }
            // Each entry has the form prefix, text, separator, time; for example, the comment
            // Thanks becomes A:Thanks& followed by the DateUtils.currentDateTime() value.
            owner.activity.feedbackItem.getCommentList().add(
                    new StringBuilder("A:").append(commentStr).append("&").append(DateUtils.currentDateTime()).toString());
            String objectId = owner.activity.feedbackItem.getObjectId();
            List<String> commentList = owner.activity.feedbackItem.getCommentList();
            AVObject feedback = AVObject.createWithoutData("userFeedback", objectId);
            // The whole list replaces the server field, so the local list must already hold the
            // earlier comments or they would be overwritten.
            feedback.put("comments", commentList);
            feedback.saveInBackground().subscribe(new FeedbackSubmitObserver(owner.target));
            owner.activity.dialog.timer.cancel();
            DialogFragment dialog = owner.activity.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
