/*
 * Stand-in for the LeanCloud IM SDK (not served at a version that fits): an in-process client per
 * client id, with its conversations. Callbacks come on the main thread.
 */
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.Map;

import cn.leancloud.im.v2.callback.AVIMClientCallback;
import cn.leancloud.im.v2.callback.AVIMConversationCreatedCallback;

public class AVIMClient {
    private static final Map<String, AVIMClient> clients = new LinkedHashMap<>();

    private final String clientId;
    boolean open;
    public final Map<String, AVIMConversation> conversations = new LinkedHashMap<>();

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

    /**
     * Opening only sets a flag here and always reports success with no error; the SDK logs in to
     * the cloud service.
     */
    public void open(AVIMClientCallback callback) {
        open = true;
        post(() -> callback.done(this, null));
    }

    public void close(AVIMClientCallback callback) {
        open = false;
        post(() -> callback.done(this, null));
    }

    /**
     * Creates a conversation of this client with the members; a unique one is reused when the same
     * members already have one.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique, AVIMConversationCreatedCallback callback) {
        // Conversations live only in this process under a random id, while the SDK creates them on
        // the server.
        List<String> all = new ArrayList<>(members);
        if (!all.contains(clientId)) all.add(clientId);
        AVIMConversation found = null;
        if (isUnique) {
            for (AVIMConversation c : conversations.values()) {
                if (c.members.size() == all.size() && c.members.containsAll(all)) found = c;
            }
        }
        if (found == null) {
            found = getConversation(UUID.randomUUID().toString().replace("-", ""));
            found.name = name;
            found.members.addAll(all);
            found.createdAt = new Date();
            for (String member : all) {
                getInstance(member).conversations.put(found.conversationId, found);
            }
        }
        AVIMConversation conversation = found;
        post(() -> callback.done(conversation, null));
    }

    public AVIMConversation getConversation(String conversationId) {
        return conversations.computeIfAbsent(conversationId, id -> new AVIMConversation(this, id));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
