/*
 * Takes the FollowTab rows found for the face and deletes them in one batch request. It hands the
 * outcome to LikeQueryCallback, the next step of the face-deletion chain.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import java.util.List;

import app.remote.ResultObserver;

public class FollowBatchDeleteCallback extends ResultObserver {
    public final FaceAlbumDeletedCallback parent;

    public FollowBatchDeleteCallback(FaceAlbumDeletedCallback faceAlbumDeletedCallback, String tag) {
        super(tag);
        this.parent = faceAlbumDeletedCallback;
    }

    @Override
    public void onData(Object data) {
        AVObject.deleteAllInBackground((List) data).subscribe(new LikeQueryCallback(this, "批量删除关注人"));
    }
}
