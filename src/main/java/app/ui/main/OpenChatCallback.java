/*
 * Last step of the default-identity switch. After the old chat client closes, the session moves to
 * faces[pendingIndex] and the chat kit opens under the saved identity's objectId. On success only
 * that card is marked default, its profile is cached, pendingIndex is cleared, FollowChangeEvent
 * is posted and the device state is reported through the presenter. Every access to the fragment
 * goes through the chain closeCallback, saveCallback, clearCallback, delegate, getOuter.
 */
package app.ui.main;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import de.greenrobot.event.EventBus;

import app.bean.IdentityTab;
import app.event.FollowChangeEvent;
import app.remote.AppGlobals;
import app.remote.ResultObserver;
import lib.dialog.Tips;

/**
 * Runs after the old chat client closes. On a close error the error is shown, userSession keeps
 * the old identity and pendingIndex stays set.
 */
public class OpenChatCallback extends AVIMClientCallback {

    /**
     * The IdentityTab object returned by the isDef save; its objectId is the chat id that gets
     * opened.
     */
    public final AVObject identity;
    public final CloseClientCallback closeCallback;

    public OpenChatCallback(CloseClientCallback callback, AVObject anIdentity) {
        this.closeCallback = callback;
        this.identity = anIdentity;
    }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
        if (e == null) {
            // Captured before userSession is reassigned so the failure branch can restore the
            // session and reopen chat under the old id.
            final String oldUserId = AppGlobals.userSession.objectId;
            final IdentityTab oldSession = AppGlobals.userSession;
            // userSession moves to the checked identity before the new client opens; a failed
            // open moves it back.
            AppGlobals.userSession = closeCallback.saveCallback.clearCallback.delegate.getOuter().faces.get(closeCallback.saveCallback.clearCallback.delegate.getOuter().pendingIndex);
            final LCChatKit lcChatKit = LCChatKit.getInstance();
            lcChatKit.open(identity.getObjectId(), new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, AVIMException e) {
                    if (e == null) {
                        final String newUserId = AppGlobals.userSession.objectId;
                        // Resets every card's flag and then sets only the pending one, so exactly
                        // one card shows as default locally before the adapter redraws.
                        for (IdentityTab identityTab : closeCallback.saveCallback.clearCallback.delegate.getOuter().faces) {
                            identityTab.isDefault = false;
                        }
                        closeCallback.saveCallback.clearCallback.delegate.getOuter().faces.get(closeCallback.saveCallback.clearCallback.delegate.getOuter().pendingIndex).isDefault = true;
                        closeCallback.saveCallback.clearCallback.delegate.getOuter().adapter.notifyDataSetChanged();

                        // Stores the new session's name, face type, head image and sex in the chat
                        // profile cache under its objectId.
                        LCChatKitUser otherUser = new LCChatKitUser(
                                AppGlobals.userSession.objectId,
                                AppGlobals.userSession.nickName,
                                AppGlobals.userSession.faceTypeTitle,
                                AppGlobals.userSession.headImg,
                                AppGlobals.userSession.sex);
                        LCIMProfileCache imProfileCache = LCIMProfileCache.getInstance();
                        imProfileCache.cacheUser(otherUser);
                        // Marks the switch as finished, so a later SaveDefaultCallback stops at
                        // its pendingIndex check.
                        closeCallback.saveCallback.clearCallback.delegate.getOuter().pendingIndex = -1;
                        FollowChangeEvent followChangeEvent = new FollowChangeEvent();
                        EventBus.getDefault().post(followChangeEvent);
                        final String deviceId = AVInstallation.getCurrentInstallation().getInstallationId();
                        // Reports the installation id, the value 1 and the new session id; the
                        // observer adds no handling of its own.
                        closeCallback.saveCallback.clearCallback.delegate.getOuter().presenter.updateIdentityState(deviceId, 1, AppGlobals.userSession.objectId, new ResultObserver<AVObject>("更新用户信息") {
                        });

                    } else {
                        // On an open failure the error text is shown in a dialog, and pendingIndex
                        // stays set. The previous identity stays the session, with its client open.
                        AppGlobals.userSession = oldSession;
                        // The result of this reopen is ignored, so a failure here is not shown to
                        // the user.
                        lcChatKit.open(oldUserId, new AVIMClientCallback() {
                            @Override
                            public void done(AVIMClient client, AVIMException error) {
                            }
                        });
                        Tips.Builder builder = Tips.create(closeCallback.saveCallback.clearCallback.delegate.getOuter().hostActivity);
                        builder.message = e.toString();
                        builder.show();
                    }
                }
            });
        } else {
            Tips.Builder builder = Tips.create(closeCallback.saveCallback.clearCallback.delegate.getOuter().hostActivity);
            builder.message = e.toString();
            builder.show();
        }
    }
}
