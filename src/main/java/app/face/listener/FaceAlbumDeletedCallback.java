/*
 * Runs after the face's album rows are deleted and reports success. It makes sure the activity has
 * an IdentityRepository, then queries the FollowTab rows whose faceId equals the face id and
 * passes them to FollowBatchDeleteCallback for deletion. A failure shows an error toast and ends
 * the chain at this step.
 */
package app.face.listener;

import lib.dialog.Tips;

import cn.leancloud.AVQuery;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import app.identity.IdentityRepository;
import app.remote.ResultObserver;

public class FaceAlbumDeletedCallback extends ResultObserver {
    public final AlbumBatchDeleteCallback parent;

    public FaceAlbumDeletedCallback(AlbumBatchDeleteCallback albumBatchDeleteCallback, String tag) {
        super(tag);
        this.parent = albumBatchDeleteCallback;
    }

    @Override
    public void onData(Object data) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除脸谱相册成功！";
        toast.show();
        // Nine parent hops reach the IdentityDynamicDeleteHandler at the root of the chain; adding
        // or removing a step in between changes this count.
        IdentityDynamicDeleteHandler identityDynamicDeleteHandler = this.parent.parent.parent.parent.parent.parent.parent.parent.parent;
        AddOrEditFaceActivity addOrEditFaceActivity = identityDynamicDeleteHandler.activity;
        // The repository is created lazily, so an instance already on the activity is reused
        // rather than replaced.
        if (addOrEditFaceActivity.identityHelper == null) {
            addOrEditFaceActivity.identityHelper = new IdentityRepository();
        }
        String identityId = identityDynamicDeleteHandler.dataSource.objectId;
        FollowBatchDeleteCallback followBatchDeleteCallback = new FollowBatchDeleteCallback(this, "批量查询关注人");
        AVQuery query = new AVQuery("FollowTab");
        query.whereEqualTo("faceId", identityId);
        query.findInBackground().subscribe(followBatchDeleteCallback);
    }

    @Override
    public void onFailed(Throwable e) {
        Tips.Builder toast = Tips.create(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除脸谱相册失败！";
        toast.show();
    }
}
