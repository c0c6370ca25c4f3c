/*
 * Runs after the user's own like record is deleted on the server. It removes the local row, clears
 * the liked state, requests a counts update with -1 in the first two positions and frees the tap
 * lock in onDone.
 */
package app.dynamic2;

import cn.leancloud.types.AVNull;

import adapter.base.ViewHolder;
import app.bean.DynamicBean;
import app.database.DaoManager;
import app.remote.ResultObserver;

public class UnlikeCallback extends ResultObserver<AVNull> {
    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;

    public UnlikeCallback(DynamicAdapter dynamicAdapter, String logTag, DynamicBean dynamic, ViewHolder holder) {
        super(logTag);
        this.dynamicAdapter = dynamicAdapter;
        this.dynamic = dynamic;
        this.holder = holder;
    }

    @Override
    public void onData(AVNull avNull) {
        DaoManager.getDaoSession().likeTabDao.deleteByKey(dynamic.likeDbId);
        // Clearing likeObjId makes the next tap add a like and lets LikeRemoveRefreshCallback draw
        // the unliked icon.
        dynamic.likeObjId = null;

        dynamicAdapter.clickTracker.updateDynamicCounts(dynamic.dynamicId, -1, -1, 0, 0, new LikeRemoveRefreshCallback(this,"取消点赞 - 减少热度与点赞数"));
    }

    @Override
    public void onDone(boolean succ) {
        dynamic.likePending = false;
    }
}
