/*
 * Finishes an un-collect once the remote call succeeds: onData removes the local record, clears
 * the remote id and requests a count update, whose CollectCountCallback redraws the row. onDone
 * clears collectPending after success or failure.
 */
package app.dynamic2;

import cn.leancloud.types.AVNull;

import app.bean.DynamicBean;
import app.database.DaoManager;
import app.remote.ResultObserver;
import adapter.base.ViewHolder;

/**
 * 取消收藏
 */
public class CancelCollectCallback extends ResultObserver {
    public final DynamicAdapter adapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;

    public CancelCollectCallback(DynamicAdapter adapter, String message, DynamicBean dynamic, ViewHolder holder) {
        super(message);
        this.adapter = adapter;
        this.dynamic = dynamic;
        this.holder = holder;
    }

    @Override
    public void onData(Object data) {
        @SuppressWarnings("unused")
        AVNull avn = (AVNull) data;
        DaoManager.getDaoSession().likeTabDao.deleteByKey(dynamic.collectionDbId);//取消收藏后，需删除本地数据
        // Cleared before the count update so that CollectCountCallback reads it as empty and draws
        // the uncollected icon and colour.
        dynamic.collectionObjId = null;
        adapter.clickTracker.updateDynamicCounts(dynamic.dynamicId, -1, 0, -1, 0,
                new CollectCountCallback(this, "取消收藏-减少热度"));
    }

    @Override
    public void onDone(boolean succ) {
        dynamic.collectPending = false;
    }
}
