/*
 * Stand-in for the LeanCloud IM SDK (not served at a version that fits): an in-process client per
 * client id, with its conversations. Callbacks come on the main thread.
 */
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.leancloud.im.v2.callback.AVIMClientCallback;

public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new LinkedHashMap<>();

    private final String clientId;
    boolean open;
    final Map<String, AVIMConversation> conversations = new LinkedHashMap<>();

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        return clients.computeIfAbsent(clientId, AVIMClient::new);
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isOpen() {
        return open;
    }

    public void open(AVIMClientCallback callback) {
        open = true;
        post(() -> callback.done(this, null));
    }

    public void close(AVIMClientCallback callback) {
        open = false;
        post(() -> callback.done(this, null));
    }

    public AVIMConversation getConversation(String conversationId) {
        return conversations.computeIfAbsent(conversationId, id -> new AVIMConversation(this, id));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
