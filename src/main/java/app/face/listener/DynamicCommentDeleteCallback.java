/*
 * Runs after the face's dynamic comments are deleted and reports success with a toast. It then
 * queries the face's album rows by face id and passes them to AlbumBatchDeleteCallback for
 * deletion. On failure it only shows an error toast, so the album, follow and like steps after it
 * do not run.
 */
package app.face.listener;

import lib.dialog.Tips;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import app.remote.ResultObserver;

public class DynamicCommentDeleteCallback extends ResultObserver {
    public final DynamicCommentDeleteObserver parent;

    public DynamicCommentDeleteCallback(DynamicCommentDeleteObserver dynamicCommentDeleteObserver, String tag) {
        super(tag);
        this.parent = dynamicCommentDeleteObserver;
    }

    @Override
    public void onData(Object data) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除脸谱下所有动态评论成功！";
        toast.show();
        // Seven parent hops lead back to the IdentityDynamicDeleteHandler that started the
        // cascade, which holds the face's objectId.
        IdentityDynamicDeleteHandler identityDynamicDeleteHandler = this.parent.parent.parent.parent.parent.parent.parent;
        String identityId = identityDynamicDeleteHandler.dataSource.objectId;
        AlbumBatchDeleteCallback albumBatchDeleteCallback = new AlbumBatchDeleteCallback(this, "批量查询脸谱相册");
        AVQuery query = new AVQuery("FaceAlbumTab");
        // Album rows carry the face id as a string.
        query.whereEqualTo("faceId", identityId);
        query.findInBackground().subscribe(albumBatchDeleteCallback);
    }

    @Override
    public void onFailed(Throwable e) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除脸谱下所有动态评论失败！";
        toast.show();
    }
}
