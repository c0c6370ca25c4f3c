/*
 * Second step of making an identity the default: it clears isDef on each of the current user's
 * identities that are still flagged, then saves them all in one batch and hands the result to
 * SaveDefaultCallback.
 */
package app.ui.main;

import cn.leancloud.AVObject;

import java.util.List;

import app.remote.ResultObserver;

/**
 * 取消默认身份的回调
 */
public class ClearDefaultCallback extends ResultObserver<List<AVObject>> {

    /**
     * Kept so that later steps in the chain can reach the fragment through getOuter.
     */
    public final IdentityListFragment.FaceItemDelegate delegate;

    public ClearDefaultCallback(IdentityListFragment.FaceItemDelegate delegate, String message) {
        super(message);
        this.delegate = delegate;
    }

    @Override
    public void onData(List<AVObject> avObjects) {
        for (AVObject object : avObjects) {
            object.put("isDef", Boolean.FALSE);
        }
        AVObject.saveAllInBackground(avObjects).subscribe(new SaveDefaultCallback(this, "批量取消默认身份"));
    }
}
