/*
 * Takes the list of album rows found for the face and deletes them all in one batch request. It
 * hands the outcome to FaceAlbumDeletedCallback, the next step of the face-deletion chain, which
 * keeps a reference back to this object.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import java.util.List;

import app.remote.ResultObserver;

public class AlbumBatchDeleteCallback extends ResultObserver {
    public final DynamicCommentDeleteCallback parent;

    public AlbumBatchDeleteCallback(DynamicCommentDeleteCallback dynamicCommentDeleteCallback, String tag) {
        super(tag);
        this.parent = dynamicCommentDeleteCallback;
    }

    @Override
    public void onData(Object data) {
        AVObject.deleteAllInBackground((List) data).subscribe(new FaceAlbumDeletedCallback(this, "批量删除脸谱相册"));
    }
}
