/*
 * Step of the identity cleanup chain: it receives the bottle messages found for one identity and
 * deletes them, then hands the outcome on.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import java.util.List;

import app.remote.ResultObserver;

public class BottleDeleteObserver extends ResultObserver {
    public final IdentityDynamicDeleteObserver parent;

    public BottleDeleteObserver(IdentityDynamicDeleteObserver parent, String desc) {
        super(desc);
        this.parent = parent;
    }

    @Override
    public void onData(Object result) {
        List<AVObject> bottles = (List<AVObject>) result;
        // The whole list goes out as one batch delete request; DynamicCollectClearObserver
        // receives its result.
        AVObject.deleteAllInBackground(bottles)
                .subscribe(new DynamicCollectClearObserver(this, "批量删除身份瓶子"));
    }
}
