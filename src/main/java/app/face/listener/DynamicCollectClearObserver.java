/*
 * One link in a chain of result observers that clears an identity's data, each keeping only a
 * parent link back toward IdentityDynamicDeleteHandler. It receives the outcome passed from a
 * BottleDeleteObserver. On success it shows a tip, then finds every DynamicCollectTab row whose
 * faceTab points at the identity and sends the list to DynamicCollectBatchObserver for deletion.
 */
package app.face.listener;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import app.remote.ResultObserver;
import lib.dialog.Tips;

/**
 * 删除脸谱下所有瓶子的结果观察者
 */
public class DynamicCollectClearObserver extends ResultObserver {

    public final BottleDeleteObserver parent;

    public DynamicCollectClearObserver(BottleDeleteObserver parent, String msg) {
        super(msg);
        this.parent = parent;
    }

    @Override
    public void onFailed(Throwable throwable) {
        // The handler's activity is three parent links up. On failure no collection query is
        // started here.
        Tips.Builder builder = Tips.create(this.parent.parent.parent.activity);
        builder.message = "删除脸谱下所有瓶子失败！";
        builder.show();
    }

    @Override
    public void onData(Object data) {

        // 对话框
        Tips.Builder dialog = Tips.create(this.parent.parent.parent.activity);
        dialog.message = "删除脸谱下所有瓶子成功！";
        dialog.show();

        // The third parent is the IdentityDynamicDeleteHandler, whose dataSource.objectId names
        // the identity being cleared.
        IdentityDynamicDeleteHandler parent = this.parent.parent.parent;
        // 获取假面主键
        String identityId = parent.dataSource.objectId;

        // 批量查询动态收藏列表观察者
        DynamicCollectBatchObserver observer = new DynamicCollectBatchObserver(this, "批量查询动态收藏");
        // 查询假面下的所有动态收藏
        AVObject identity = AVObject.createWithoutData("IdentityTab", identityId);
        AVQuery<AVObject> query = new AVQuery<>("DynamicCollectTab");
        // createWithoutData makes a pointer from the id alone, without fetching, which is all
        // whereEqualTo needs to match rows whose faceTab points at that identity.
        query.whereEqualTo("faceTab", identity);
        query.findInBackground().subscribe(observer);
    }
}
