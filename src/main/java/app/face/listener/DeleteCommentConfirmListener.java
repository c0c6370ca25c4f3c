/*
 * Deletes a comment after the dialog is confirmed. The comment id is first stored on the
 * DynamicInfoActivity. Then the DynamicCommentTab row with that id is deleted in the background,
 * and a DynamicCallback built with code 5 receives the result.
 */
package app.face.listener;

import android.content.DialogInterface;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import java.util.Objects;

import app.identity.DynamicRepository;

public final class DeleteCommentConfirmListener implements DialogInterface.OnClickListener {
    public final DynamicInfoActivity.CommentAdapter holder;
    public final String commentId;

    public DeleteCommentConfirmListener(DynamicInfoActivity.CommentAdapter commentAdapter, String commentId) {
        this.holder = commentAdapter;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DynamicInfoActivity.CommentAdapter commentAdapter = this.holder;
        DynamicInfoActivity dynamicInfoActivity = commentAdapter.activity;
        // Because this is set before the request, the activity already holds this comment's id
        // when the delete result arrives.
        dynamicInfoActivity.commentId = this.commentId;
        DynamicRepository dynamicRepository = dynamicInfoActivity.dynamicService;
        DynamicInfoActivity.DynamicCallback dynamicCallback = dynamicInfoActivity.new DynamicCallback(5, "删除本人评论");
        Objects.requireNonNull(dynamicRepository);
        AVObject.createWithoutData("DynamicCommentTab", this.commentId).deleteInBackground().subscribe(dynamicCallback);
    }
}
