/*
 * Instant-messaging client callback created with a cancel-account observer; the observer is not
 * stored and done takes no action.
 */
package app.face.listener;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

public class ChatCloseCallback extends AVIMClientCallback {
    public ChatCloseCallback(CancelAccountObserver observer) {
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {

    }
}
