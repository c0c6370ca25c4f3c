package app.feedback;

import androidx.fragment.app.DialogFragment;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.remote.FeedbackSubmitObserver;
import app.ui.system.CommentDialog;
import app.util.DateUtils;

public final class FeedbackCommentListener implements CommentDialog.OnSubmitListener {
        public final FeedbackInfoActivity.CommentActionListener owner;

        public FeedbackCommentListener(FeedbackInfoActivity.CommentActionListener owner1) {
            this.owner = owner1;
        }

        @Override
        public final void onSubmit(String commentStr) {
            // Creates the list on first use, so the first comment on a feedback item can be
            // appended.
            if (owner.outer.feedbackItem.getCommentList() == null) {
                owner.outer.feedbackItem.setCommentList(new ArrayList<>());
            }
            // The stored format is "A:<text>&<date-time>". For example, comment ok gives "A:ok&"
            // followed by the current date-time.
            owner.outer.feedbackItem.getCommentList().add(
                    new StringBuilder("A:").append(commentStr).append("&").append(DateUtils.currentDateTime()).toString());
            String objectId = owner.outer.feedbackItem.getObjectId();
            List<String> commentList = owner.outer.feedbackItem.getCommentList();
            AVObject feedback = AVObject.createWithoutData("userFeedback", objectId);
            // The whole list is written back and replaces the server field, so the local list must
            // hold every earlier comment.
            feedback.put("comments", commentList);
            feedback.saveInBackground().subscribe(new FeedbackSubmitObserver(owner.target));
            owner.outer.commentDialog.timer.cancel();
            DialogFragment dialog = owner.outer.commentDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
