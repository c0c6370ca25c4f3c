/*
 * Observes the save of a newly created default identity. On success it reloads the default
 * identity from the server; on failure it passes the message to the manager's callback.
 */
package app.identity;

import app.remote.ResultObserver;


public class DefaultIdentityCallback extends ResultObserver {
    public final IdentityManager owner;

    public DefaultIdentityCallback(IdentityManager owner, String childTag) {
        super(childTag);
        this.owner = owner;
    }

    @Override
    public void onFailed(Throwable e) {
        IdentityManager.IdentityCallback callback = owner.callback;
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onData(Object data) {
        owner.loadDefaultIdentity();
    }
}
