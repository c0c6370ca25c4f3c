/*
 * Holds chat user profiles in one static list shared by every instance and serves them to the chat
 * kit as its profile provider. Users enter through addUser, which skips an id already in the list.
 * fetchProfiles answers lookups from that same list, so a profile is only found after it has been
 * added.
 */
package app.chat.profile;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;
import cn.leancloud.chatkit.LCChatProfilesCallBack;

import java.util.ArrayList;
import java.util.List;

public class CachedProfileProvider implements LCChatProfileProvider {
    /**
     * Static, so every instance, not just the singleton, reads and writes this one list;
     * getAllUsers hands out the live list itself.
     */
    public static final List<LCChatKitUser> users = new ArrayList<>();
    public static CachedProfileProvider instance;

    public synchronized static CachedProfileProvider getInstance() {
        if (CachedProfileProvider.instance == null) {
            CachedProfileProvider.instance = new CachedProfileProvider();
        }
        return CachedProfileProvider.instance;
    }

    public void addUser(String userId, String userName, String key, int sex) {
        if (!this.containsUser(userId))
            users.add(new LCChatKitUser(userId, userName, key, sex));
    }

    public boolean containsUser(String userId) {
        for (LCChatKitUser item : users) {
            if (item.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void fetchProfiles(List<String> list, LCChatProfilesCallBack callBack) {
        List<LCChatKitUser> targetUser = new ArrayList<>();
        for (String userId : list) {
            for (LCChatKitUser item : users) {
                if (item.getUserId().equals(userId)) {
                    targetUser.add(item);
                    break;
                }
            }
        }
        callBack.done(targetUser, null);
    }

    @Override
    public List<LCChatKitUser> getAllUsers() {
        return users;
    }
}
