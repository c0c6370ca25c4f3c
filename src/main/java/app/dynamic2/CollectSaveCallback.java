/*
 * Runs when the collect record is saved on the server. It records the save locally, marks the
 * DynamicBean as collected, requests a counts update and pushes a notice to the poster's install
 * id. onDone releases the tap lock that CollectClickListener set.
 */
package app.dynamic2;

import cn.leancloud.AVObject;

import java.util.HashMap;

import adapter.base.ViewHolder;
import app.bean.DynamicBean;
import app.bean.FaceInfo;
import app.database.DaoManager;
import app.data.entity.LikeEntity;
import app.remote.AppGlobals;
import app.remote.ResultObserver;

public class CollectSaveCallback extends ResultObserver<AVObject> {
    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;
    public final FaceInfo info;

    public CollectSaveCallback(DynamicAdapter dynamicAdapter, String logTag, DynamicBean dynamic, ViewHolder holder, FaceInfo info) {
        super(logTag);
        this.dynamicAdapter = dynamicAdapter;
        this.dynamic = dynamic;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onData(AVObject instance) {
        LikeEntity like = new LikeEntity();
        like.dynamicObjId = dynamic.dynamicId;
        like.collectionObjId = instance.getObjectId();
        like.identityObjId = AppGlobals.userSession.objectId;
        // The local row reuses LikeEntity and likeTabDao, with collectionObjId filled instead of
        // likeObjId; its generated key is kept in collectionDbId.
        long likeId = DaoManager.getDaoSession().likeTabDao.insert(like);

        dynamic.collectionDbId = likeId;
        // Set before the counts request so CollectRefreshCallback sees a non-empty id and draws
        // the collected state.
        dynamic.collectionObjId = instance.getObjectId();

        dynamicAdapter.clickTracker.updateDynamicCounts(dynamic.dynamicId, 1, 0, 1, 0, new CollectRefreshCallback(this, "收藏-增加热度"));

        HashMap params = new HashMap();
        params.put("alert", "有人对你的动态收藏了");
        params.put("dynamicId", dynamic.dynamicId);
        dynamicAdapter.viewHelper.sendPush(info.installId, "互动通知", params, new CollectNotifyCallback(this, "给对方发收藏通知"));
    }

    @Override
    public void onDone(boolean succ) {
        // Runs on success or failure, so a failed save still frees the button for another tap.
        dynamic.collectPending = false;
    }
}
