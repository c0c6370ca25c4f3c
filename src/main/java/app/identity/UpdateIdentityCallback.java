/*
 * Observer for identity-state updates that only passes its tag to ResultObserver.
 */
package app.identity;

import app.remote.ResultObserver;

import cn.leancloud.AVObject;

public class UpdateIdentityCallback extends ResultObserver<AVObject> {
    public UpdateIdentityCallback(ResultObserver callback, String childTag) {
        super(childTag);
    }
}
