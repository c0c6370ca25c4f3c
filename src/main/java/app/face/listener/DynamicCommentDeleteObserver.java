/*
 * The last step of the identity cleanup chain. It takes the DynamicCommentTab rows found by
 * DynamicCollectDeleteObserver's query and deletes them in one background batch, reporting to
 * DynamicCommentDeleteCallback.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import app.remote.ResultObserver;

import java.util.List;

/**
 * 动态评论批量删除观察者
 */
public class DynamicCommentDeleteObserver extends ResultObserver {

    /**
     * Keeps the chain's upward link; the callback created in onData receives this observer as its
     * parent.
     */
    public final DynamicCollectDeleteObserver parent;

    public DynamicCommentDeleteObserver(DynamicCollectDeleteObserver parent, String msg) {
        super(msg);
        this.parent = parent;
    }

    @Override
    public void onData(Object data) {
        // 获取到假面下的所有动态评论
        List<? extends AVObject> list = (List<? extends AVObject>) data;
        // 异步批量删除其中所有动态评论
        AVObject.deleteAllInBackground(list)
                .subscribe(new DynamicCommentDeleteCallback(this, "批量删除动态评论"));
    }
}
