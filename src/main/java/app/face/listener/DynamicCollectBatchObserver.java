/*
 * Deletes, in one background batch, the dynamic-collection rows found by
 * DynamicCollectClearObserver's query, then hands the batch result to
 * DynamicCollectDeleteObserver, which continues the identity cleanup chain.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import app.remote.ResultObserver;

import java.util.List;

/**
 * 动态收藏批量删除观察者
 */
public class DynamicCollectBatchObserver extends ResultObserver {

    /**
     * Kept so later observers can follow parent links back to the IdentityDynamicDeleteHandler.
     */
    public final DynamicCollectClearObserver parent;

    public DynamicCollectBatchObserver(DynamicCollectClearObserver parent, String msg) {
        super(msg);
        this.parent = parent;
    }

    @Override
    public void onData(Object data) {

        // 获取到假面下的所有动态收藏
        List<? extends AVObject> list = (List<? extends AVObject>) data;
        // 异步批量删除其中所有动态收藏
        AVObject.deleteAllInBackground(list)
                .subscribe(new DynamicCollectDeleteObserver(this, "批量删除动态收藏"));
    }
}
