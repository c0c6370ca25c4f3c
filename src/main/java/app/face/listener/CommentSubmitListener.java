/*
 * Saves a submitted comment for the dynamic shown in DynamicInfoActivity and closes the input
 * dialog. The new DynamicCommentTab row links the current user, the dynamic id, an identity
 * pointer for the session's identity and the message. The save runs in the background and reports
 * to a DynamicCallback created with code 3.
 */
package app.face.listener;

import androidx.fragment.app.DialogFragment;

import app.remote.AppGlobals;
import app.widget.CommentInputDialog;
import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

public class CommentSubmitListener implements CommentInputDialog.OnCommentSubmitListener {

    public final DynamicInfoActivity activity;

    public CommentSubmitListener(DynamicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSubmit(String msg) {
        DynamicInfoActivity activity = this.activity;
        DynamicInfoActivity.DynamicCallback commentCallback = activity.new DynamicCallback(3, "添加评论");
        // createWithoutData builds a pointer to an existing IdentityTab row by its id, without
        // fetching that row.
        AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
        AVObject comment = new AVObject("DynamicCommentTab");
        comment.put("userTab", AVUser.getCurrentUser());
        comment.put("dynamicId", activity.dynamicId);
        comment.put("identityTab", identity);
        comment.put("commentMsg", msg);
        comment.saveInBackground().subscribe(commentCallback);
        // The timer is cancelled and the dialog dismissed as soon as the save has started, not
        // when it finishes, so the dialog closes whether or not the save later succeeds.
        this.activity.dialogFragment.timer.cancel();
        DialogFragment dialogFragment = this.activity.dialogFragment;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
