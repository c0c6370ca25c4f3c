/*
 * Stand-in for the LeanCloud chat kit: the in-memory cache of chat user profiles.
 */
package cn.leancloud.chatkit.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.leancloud.chatkit.LCChatKitUser;

public class LCIMProfileCache {
    private static final LCIMProfileCache instance = new LCIMProfileCache();
    private final Map<String, LCChatKitUser> users = new LinkedHashMap<>();

    public static LCIMProfileCache getInstance() {
        return instance;
    }

    public synchronized void cacheUser(LCChatKitUser user) {
        users.put(user.getUserId(), user);
    }

    public synchronized LCChatKitUser getUser(String userId) {
        return users.get(userId);
    }
}
