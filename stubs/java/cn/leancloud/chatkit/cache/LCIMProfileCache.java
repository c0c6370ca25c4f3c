/*
 * Stand-in for the LeanCloud chat kit: the in-memory cache of chat user profiles.
 */
package cn.leancloud.chatkit.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.leancloud.callback.AVCallback;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;

public class LCIMProfileCache {
    private static final LCIMProfileCache instance = new LCIMProfileCache();
    /**
     * Profiles are held only in memory in this stub, while the kit also stores them in a local
     * database, so here they are lost when the process ends.
     */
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

    /**
     * The profiles of the users, from the cache or, for those not cached yet, from the profile
     * provider that the app hands in.
     */
    public void getCachedUsers(List<String> userIds, AVCallback<List<LCChatKitUser>> callback) {
        List<String> missing = new ArrayList<>();
        for (String id : userIds) {
            if (getUser(id) == null) missing.add(id);
        }
        LCChatProfileProvider provider = LCChatKit.getInstance().getProfileProvider();
        if (missing.isEmpty() || provider == null) {
            callback.internalDone(cachedOf(userIds), null);
            return;
        }
        provider.fetchProfiles(missing, (fetched, e) -> {
            if (fetched != null) {
                for (LCChatKitUser user : fetched) cacheUser(user);
            }
            callback.internalDone(cachedOf(userIds), null);
        });
    }

    private synchronized List<LCChatKitUser> cachedOf(List<String> userIds) {
        List<LCChatKitUser> out = new ArrayList<>();
        for (String id : userIds) {
            if (users.containsKey(id)) out.add(users.get(id));
        }
        return out;
    }
}
