/*
 * Deletes the likes found by the LikeQueryCallback before it, then the IdentityTab object of the
 * face being deleted. The IdentityDynamicDeleteHandler that began the chain is reached through
 * parents and supplies the activity and the face's id. Each step starts only when the one before
 * it succeeded.
 */
package app.face.listener;

import android.content.Intent;

import java.util.List;

import app.remote.ResultObserver;
import cn.leancloud.AVObject;
import lib.dialog.Tips;

/**
 * The last stage of deleting a face: its likes go, then the face itself, and the editor returns
 * 204 so the list of faces reloads.
 */
public class BatchDeleteLikeCallback extends ResultObserver {
    public final LikeQueryCallback parent;

    public BatchDeleteLikeCallback(LikeQueryCallback likeQueryCallback, String tag) {
        super(tag);
        this.parent = likeQueryCallback;
    }

    @Override
    public void onData(Object data) {
        // Twelve parent hops reach the IdentityDynamicDeleteHandler that started the chain.
        IdentityDynamicDeleteHandler handler = this.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent.parent;
        // data is the list of like objects from the query, all removed in one batch call before
        // the face itself.
        AVObject.deleteAllInBackground((List) data).subscribe(new ResultObserver("批量删除动态点赞") {
            @Override
            public void onData(Object result) {
                // createWithoutData builds a reference from the id alone, so the face is deleted
                // without fetching it first.
                AVObject.createWithoutData("IdentityTab", handler.dataSource.objectId).deleteInBackground()
                        .subscribe(new ResultObserver("删除脸谱") {
                            @Override
                            public void onData(Object deleted) {
                                Tips.Builder toast = Tips.create(handler.activity);
                                toast.message = "删除脸谱成功！";
                                toast.show();
                                // Result code 204 tells the calling screen to reload its faces,
                                // and finish closes this screen.
                                handler.activity.setResult(204, new Intent());
                                handler.activity.finish();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable t) {
                Tips.Builder toast = Tips.create(handler.activity);
                toast.message = "删除脸谱下所有动态点赞失败！";
                toast.show();
            }
        });
    }
}
