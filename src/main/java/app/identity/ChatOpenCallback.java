/*
 * Runs once the chat client has opened for the current identity. On success it puts the signed-in
 * identity into the chat profile cache and starts a background fetch for each locally cached
 * conversation whose server info is still missing. On failure it shows the error text as a toast.
 * It reads AppGlobals.userSession, which loadDefaultIdentity sets before opening the client.
 */
package app.identity;

import android.widget.Toast;

import app.remote.AppGlobals;
import app.remote.ResultObserver;
import app.bean.IdentityTab;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.selvivex.facetedlife.MyApplication;

import java.util.List;

public class ChatOpenCallback extends AVIMClientCallback {
    public final ResultObserver callback;
    public final IdentityManager owner;

    public ChatOpenCallback(ResultObserver callback, IdentityManager owner) {
        super();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {
        if (e == null) {
            IdentityTab identityTab = AppGlobals.userSession;
            LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(identityTab.objectId, identityTab.nickName,
                    identityTab.faceTypeTitle, identityTab.headImg, identityTab.sex));
            // A null creation time marks a cached conversation whose details have not been loaded
            // from the server, so only those get a fetch thread, one thread per conversation.
            List<String> conversationIdList = LCIMConversationItemCache.getInstance().getSortedConversationList();
            for (String conversationId : conversationIdList) {
                AVIMConversation item = LCChatKit.getInstance().getClient().getConversation(conversationId);
                if (item.getCreatedAt() == null) {
                    //fetchInfoInBackground 出异常时在线程里循环重试
                    ConversationFetchThread thread = new ConversationFetchThread(owner, item);
                    thread.start();
                }
            }
        } else {
            Toast.makeText(MyApplication.instance, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
