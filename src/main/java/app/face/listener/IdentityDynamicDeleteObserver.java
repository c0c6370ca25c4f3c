/*
 * Middle step of the identity cleanup chain: after the dynamics batch delete succeeds, it shows a
 * success tip. It then queries the BottleMsg records that point at the same identity and passes
 * them to BottleDeleteObserver for deletion.
 */
package app.face.listener;

import lib.dialog.Tips;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.types.AVNull;

import app.remote.ResultObserver;

public class IdentityDynamicDeleteObserver extends ResultObserver {
    public final IdentityDynamicDeleteHandler parent;

    public IdentityDynamicDeleteObserver(IdentityDynamicDeleteHandler parent, String desc) {
        super(desc);
        this.parent = parent;
    }

    @Override
    public void onData(Object result) {
        AVNull avNull = (AVNull) result;
        Tips.Builder tip = Tips.create(parent.activity);
        tip.message = "删除脸谱下所有动态成功！";
        tip.show();
        // find all bottles of this identity, then delete them
        AVObject identity = AVObject.createWithoutData("IdentityTab", parent.dataSource.objectId);
        AVQuery<AVObject> query = new AVQuery<>("BottleMsg");
        // A pointer built from the identity's object id is enough to match the identityTab field,
        // so the identity itself is never fetched.
        query.whereEqualTo("identityTab", identity);
        query.findInBackground().subscribe(new BottleDeleteObserver(this, "批量查询身份瓶子"));
    }
}
