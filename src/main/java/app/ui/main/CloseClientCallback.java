/*
 * Receives the identity that was just saved as default. It closes the chat client opened under the
 * current session identity and passes the saved object to OpenChatCallback, which reopens chat as
 * that identity.
 */
package app.ui.main;

import cn.leancloud.AVObject;
import cn.leancloud.im.v2.AVIMClient;

import app.remote.AppGlobals;
import app.remote.ResultObserver;

public class CloseClientCallback extends ResultObserver<AVObject> {

    public final SaveDefaultCallback saveCallback;

    public CloseClientCallback(SaveDefaultCallback callback, String message) {
        super(message);
        this.saveCallback = callback;
    }

    @Override
    public void onData(AVObject avObject) {
        AVIMClient client = AVIMClient.getInstance(AppGlobals.userSession.objectId);
        client.close(new OpenChatCallback(this, avObject));
    }
}
