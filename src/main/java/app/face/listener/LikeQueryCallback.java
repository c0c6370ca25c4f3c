package app.face.listener;

import lib.dialog.AppSettings;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import app.remote.ResultObserver;

/**
 * Runs after the follow records are deleted. Only on success does it query the identity's likes
 * for batch deletion.
 */
public class LikeQueryCallback extends ResultObserver {
    public final FollowBatchDeleteCallback parent;

    public LikeQueryCallback(FollowBatchDeleteCallback followBatchDeleteCallback, String str) {
        super(str);
        this.parent = followBatchDeleteCallback;
    }

    @Override
    public void onData(Object obj) {
        // Eleven parent hops reach the IdentityDynamicDeleteHandler that started the chain. Adding
        // or removing a stage changes this count.
        AppSettings.DialogBuilder toast = AppSettings.createDialog(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除关注人成功！";
        toast.show();
        IdentityDynamicDeleteHandler identityDynamicDeleteHandler = this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent;
        String str = identityDynamicDeleteHandler.dataSource.objectId;
        BatchDeleteLikeCallback batchDeleteLikeCallback = new BatchDeleteLikeCallback(this, "批量查询动态点赞");
        AVQuery aVQuery = new AVQuery("LikeTab");
        // Likes are matched by a pointer to the IdentityTab row, not by the raw id string.
        AVQuery whereEqualTo = aVQuery.whereEqualTo("identityTab", AVObject.createWithoutData("IdentityTab", str));
        whereEqualTo.findInBackground().subscribe(batchDeleteLikeCallback);
    }

    @Override
    public void onFailed(Throwable th) {
        AppSettings.DialogBuilder toast = AppSettings.createDialog(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.message = "删除关注人失败！";
        toast.show();
    }
}
