/*
 * The next link after the collection batch delete. On success it shows a tip, then finds every
 * DynamicCommentTab row whose identityTab points at the identity and passes the list to
 * DynamicCommentDeleteObserver, which deletes them. Each observer keeps only its parent, so the
 * handler and its activity are reached by following parent links.
 */
package app.face.listener;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import app.remote.ResultObserver;
import lib.dialog.Tips;

/**
 * 删除脸谱下所有动态收藏的结果观察者
 */
public class DynamicCollectDeleteObserver extends ResultObserver {

    public final DynamicCollectBatchObserver parent;

    public DynamicCollectDeleteObserver(DynamicCollectBatchObserver parent, String msg) {
        super(msg);
        this.parent = parent;
    }

    @Override
    public void onFailed(Throwable throwable) {
        // The handler's activity is five parent links up: batch, clear, bottle and two more. On
        // failure nothing further is started here.
        Tips.Builder builder = Tips.create(this.parent.parent.parent.parent.parent.activity);
        builder.message = "删除脸谱下所有动态收藏失败！";
        builder.show();
    }

    @Override
    public void onData(Object data) {

        // 对话框
        Tips.Builder dialog = Tips.create(this.parent.parent.parent.parent.parent.activity);
        dialog.message = "删除脸谱下所有动态收藏成功！";
        dialog.show();

        // Five hops reach the same IdentityDynamicDeleteHandler that DynamicCollectClearObserver
        // reached in three.
        IdentityDynamicDeleteHandler parent = this.parent.parent.parent.parent.parent;
        // 获取假面主键
        String identityId = parent.dataSource.objectId;

        // 批量查询动态评论列表观察者
        DynamicCommentDeleteObserver observer = new DynamicCommentDeleteObserver(this, "批量查询动态评论");
        // 查询假面下的所有动态评论
        AVObject identity = AVObject.createWithoutData("IdentityTab", identityId);
        AVQuery<AVObject> query = new AVQuery<>("DynamicCommentTab");
        // Comments are matched on identityTab, while collections were matched on faceTab, so each
        // query uses its own table's pointer field name.
        query.whereEqualTo("identityTab", identity);
        query.findInBackground().subscribe(observer);
    }
}
