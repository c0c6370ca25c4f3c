/*
 * Runs when the like record is saved on the server. It stores the like in the local like table,
 * marks the DynamicBean as liked, requests a counts update and pushes a notice to the poster's
 * install id. onDone frees the tap lock that LikeClickListener set.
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

public class LikeSaveCallback extends ResultObserver<AVObject> {
    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;
    public final FaceInfo info;

    public LikeSaveCallback(DynamicAdapter dynamicAdapter, String logTag, DynamicBean dynamic, ViewHolder holder, FaceInfo info) {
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
        like.likeObjId = instance.getObjectId();
        like.identityObjId = AppGlobals.userSession.objectId;
        // The generated key goes into likeDbId so that UnlikeCallback can delete this row later.
        long likeId = DaoManager.getDaoSession().likeTabDao.insert(like);

        dynamic.likeDbId = likeId;
        // Set before the counts request so LikeAddRefreshCallback draws the liked state.
        dynamic.likeObjId = instance.getObjectId();

        dynamicAdapter.clickTracker.updateDynamicCounts(dynamic.dynamicId, 1, 1, 0, 0, new LikeAddRefreshCallback(this, "点赞-增加热度与点击数"));

        HashMap params = new HashMap();
        params.put("alert", "有人对你的动态点赞");
        params.put("dynamicId", dynamic.dynamicId);
        dynamicAdapter.viewHelper.sendPush(info.installId, "互动通知", params, new LikeNotifyCallback(this, "给对方发点赞通知"));
    }

    @Override
    public void onDone(boolean succ) {
        // Called on success or failure, so a failed save leaves the button usable.
        dynamic.likePending = false;
    }
}
