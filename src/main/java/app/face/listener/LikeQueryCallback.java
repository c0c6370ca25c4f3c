/*
 * Runs after the face's follow rows are deleted and reports success. It then queries every LikeTab
 * row pointing at the face and passes them to BatchDeleteLikeCallback. A failure shows an error
 * toast, and no like rows are queried.
 */
package app.face.listener;

import lib.dialog.Tips;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import app.remote.ResultObserver;

public class LikeQueryCallback extends ResultObserver {
    public final FollowBatchDeleteCallback parent;

    public LikeQueryCallback(FollowBatchDeleteCallback followBatchDeleteCallback, String tag) {
        super(tag);
        this.parent = followBatchDeleteCallback;
    }

    @Override
    public void onData(Object data) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除关注人成功！";
        toast.show();
        // Eleven parent hops lead back to the IdentityDynamicDeleteHandler that holds the face's
        // objectId.
        IdentityDynamicDeleteHandler identityDynamicDeleteHandler = this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent;
        String identityId = identityDynamicDeleteHandler.dataSource.objectId;
        BatchDeleteLikeCallback batchDeleteLikeCallback = new BatchDeleteLikeCallback(this, "批量查询动态点赞");
        AVQuery query = new AVQuery("LikeTab");
        // LikeTab links to the face through an IdentityTab pointer, whereas the follow and album
        // steps match a faceId string.
        query.whereEqualTo("identityTab", AVObject.createWithoutData("IdentityTab", identityId));
        query.findInBackground().subscribe(batchDeleteLikeCallback);
    }

    @Override
    public void onFailed(Throwable e) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除关注人失败！";
        toast.show();
    }
}
