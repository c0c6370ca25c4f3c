/*
 * Adapts the generic callback to instant-messaging results: the final internalDone0 turns any
 * AVException into an AVIMException through wrapperAVException, then hands it and the result to
 * the subclass's done.
 */
package cn.leancloud.im.v2.callback;

import cn.leancloud.AVException;
import cn.leancloud.callback.AVCallback;
import cn.leancloud.im.v2.AVIMException;

public abstract class AVIMConversationIterableResultCallback extends AVCallback<AVIMConversationIterableResult> {
    public abstract void done(AVIMConversationIterableResult result, AVIMException e);

    @Override
    public final void internalDone0(AVIMConversationIterableResult result, AVException parseException) {
        done(result, AVIMException.wrapperAVException(parseException));
    }
}
