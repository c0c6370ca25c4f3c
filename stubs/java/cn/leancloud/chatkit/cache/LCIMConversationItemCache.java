/*
 * Stand-in for the LeanCloud chat kit: the ids of the conversations the current user takes part
 * in, newest first.
 */
package cn.leancloud.chatkit.cache;

import java.util.ArrayList;
import java.util.List;

public class LCIMConversationItemCache {
    private static final LCIMConversationItemCache instance = new LCIMConversationItemCache();
    private final List<String> conversationIds = new ArrayList<>();

    public static LCIMConversationItemCache getInstance() {
        return instance;
    }

    public synchronized void insertConversation(String conversationId) {
        conversationIds.remove(conversationId);
        conversationIds.add(0, conversationId);
    }

    public synchronized List<String> getSortedConversationList() {
        return new ArrayList<>(conversationIds);
    }
}
