/*
 * Stand-in for the LeanCloud IM SDK: conversation operation callback.
 */
package cn.leancloud.im.v2.callback;

import cn.leancloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
