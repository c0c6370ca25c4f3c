/*
 * Handles the buttons of the bottle dialog, reading the bottle and its message from the
 * DialogContentHolder it was built with and acting through the HostFragment behind that holder's
 * actionListener. Cancel and call-back both dismiss the dialog and detach the selected bottle
 * view. Call-back then notifies the owner's device, registers the owner's profile with the chat
 * caches and starts a conversation. The user-info row opens the owner's details page.
 */
package app.view.holder;

import android.app.Activity;
import android.view.View;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVPush;
import cn.leancloud.AVQuery;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMClient;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;

import app.bean.BottleMsg;
import app.bean.FaceInfo;
import app.chat.profile.CachedProfileProvider;
import app.remote.AppGlobals;
import app.ui.main.HostFragment;
import app.ui.main.ConversationOpenCallback;
import app.ui.main.ConversationSendCallback;
import app.ui.main.JsonRequest;

import java.util.Arrays;
import java.util.Objects;

public final class BottleActionClickListener implements View.OnClickListener {
    public final DialogContentHolder holder;

    @Override
    public final void onClick(View view) {
        DialogContentHolder holder = this.holder;
        // A null actionListener turns every click, whatever its id, into a no-op.
        if (holder.actionListener != null) {
            int id = view.getId();
            // The cancel button is found by this id in DialogContentHolder too.
            if (id == R.id.cancel_tv) {
                // The actionListener must be a HostFragment.HostHolder, or the cast throws.
                HostFragment.HostHolder host = (HostFragment.HostHolder) holder.actionListener;
                host.fragment.dialog.dismiss();
                HostFragment fragment = host.fragment;
                // removeView only detaches the view at selectedPosition from bottlesRoot;
                // bottleViews itself is not modified here.
                fragment.binding.bottlesRoot.removeView((View) fragment.bottleViews.get(fragment.selectedPosition));
                return;
            } else if (id == R.id.call_back_tv) {
                FaceInfo faceInfo = holder.bottle;
                BottleMsg bottleMsg = holder.bottleDetail;
                HostFragment.HostHolder host = (HostFragment.HostHolder) holder.actionListener;
                HostFragment fragment = host.fragment;
                fragment.dialog.dismiss();
                fragment.binding.bottlesRoot.removeView((View) fragment.bottleViews.get(fragment.selectedPosition));
                // The sender is the logged-in user; the peer is the bottle's owner, identified by
                // the FaceInfo objectId.
                String currentUserId = AppGlobals.userSession.objectId;
                String bottleUserId = faceInfo.objectId;
                String installId = faceInfo.installId;
                // One observer receives the push result; it is built even when no push is sent.
                JsonRequest pushObserver = new JsonRequest(host, "查看瓶子通知");
                String installationId = AVInstallation.getCurrentInstallation().getInstallationId();
                // 对方设备不是本机时才推送通知
                if (installId != null && !installId.equals(installationId)) {
                    // The query matches only installation records whose installationId equals the
                    // owner's stored device id.
                    AVQuery<AVInstallation> query = AVInstallation.getQuery();
                    query.whereEqualTo("installationId", installId);
                    AVPush push = new AVPush();
                    push.setQuery(query);
                    push.setMessage("你的瓶子被查看");
                    push.setChannel("漂流瓶消息");
                    push.sendInBackground().subscribe(pushObserver);
                }
                // The owner is added to the provider's static users list only when containsUser
                // reports it absent, so repeated call-backs add no duplicate; the ChatKit profile
                // cache below is updated on every call-back.
                if (!CachedProfileProvider.getInstance().containsUser(bottleUserId)) {
                    CachedProfileProvider provider = CachedProfileProvider.getInstance();
                    Objects.requireNonNull(provider);
                    CachedProfileProvider.users.add(new LCChatKitUser(bottleUserId, faceInfo.nickName, faceInfo.faceTypeTitle, faceInfo.headImg, faceInfo.sex));
                }
                LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(bottleUserId, faceInfo.nickName, faceInfo.faceTypeTitle, faceInfo.headImg, faceInfo.sex));
                // The conversation's member list holds only the bottle owner;
                // ConversationSendCallback receives the result together with the bottle message
                // and the owner id.
                AVIMClient.getInstance(currentUserId).createConversation(Arrays.asList(bottleUserId), "漂流瓶", null, false, true, new ConversationSendCallback(host, bottleMsg, bottleUserId));
                // Opens the ChatKit session for the current user; ConversationOpenCallback is
                // given the owner id.
                LCChatKit.getInstance().open(currentUserId, new ConversationOpenCallback(host, bottleUserId));
                return;
            } else if (id == R.id.user_info_rl) {
                DialogContentHolder.DialogContentActionListener action = holder.actionListener;
                FaceInfo faceInfo = holder.bottle;
                HostFragment.HostHolder host = (HostFragment.HostHolder) action;
                Activity activity = host.fragment.getActivity();
                String objectId = faceInfo.objectId;
                // Opens the details page of the bottle's owner, not of the current user.
                UserDetailsActivity.start(activity, objectId);
                return;
            } else {
                return;
            }
        }
    }

    public BottleActionClickListener(DialogContentHolder dialogContentHolder) {
        this.holder = dialogContentHolder;
    }
}
