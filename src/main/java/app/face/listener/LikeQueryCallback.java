package app.face.listener;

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
    public void onSuccess(Object obj) {
        // Eleven parent hops reach the IdentityDynamicDeleteHandler that started the chain. Adding
        // or removing a stage changes this count.
        f.d.a.b.d_2 toast = f.d.a.b.h(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.b_3 = "删除关注人成功！";
        toast.a();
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
        f.d.a.b.d_2 toast = f.d.a.b.c(this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.activity);
        toast.b_3 = "删除关注人失败！";
        toast.a();
    }
}
