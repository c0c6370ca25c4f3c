/*
 * Stand-in for the LeanCloud IM SDK: a conversation held in this process.
 */
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.leancloud.chatkit.cache.LCIMConversationItemCache;
import cn.leancloud.im.v2.callback.AVIMConversationCallback;

public class AVIMConversation {
    final String conversationId;
    final AVIMClient client;
    String name;
    final List<String> members = new ArrayList<>();
    Date createdAt;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public List<String> getMembers() {
        return members;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public final List<AVIMMessage> messages = new ArrayList<>();

    /** Sends a message from this conversation's client to its members. */
    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        message.conversationId = conversationId;
        message.from = client.getClientId();
        message.timestamp = System.currentTimeMillis();
        messages.add(message);
        LCIMConversationItemCache.getInstance().insertConversation(conversationId);
        new Handler(Looper.getMainLooper()).post(() -> callback.done(null));
    }

    /** The info of an in-process conversation is always at hand. */
    public void fetchInfoInBackground(AVIMConversationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.done(null));
    }
}
