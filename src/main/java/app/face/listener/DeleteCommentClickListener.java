/*
 * Asks before deleting a comment. A click opens a confirm dialog in the comment adapter's
 * activity. The dialog's DeleteCommentConfirmListener carries the same comment id and performs the
 * delete.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import app.ads.AppUtils;

public final class DeleteCommentClickListener implements View.OnClickListener {
    public final DynamicInfoActivity.CommentAdapter holder;
    public final String commentId;

    public DeleteCommentClickListener(DynamicInfoActivity.CommentAdapter commentAdapter, String commentId) {
        this.holder = commentAdapter;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showConfirmDialog(this.holder.activity.context, "删除评论", "确定要删除评论？", new DeleteCommentConfirmListener(this.holder, this.commentId));
    }
}
