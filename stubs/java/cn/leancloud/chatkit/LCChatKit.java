/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): opens and closes the
 * in-process IM client of the current chat user and keeps the profile provider.
 */
package cn.leancloud.chatkit;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

public class LCChatKit {
    private static final LCChatKit instance = new LCChatKit();
    private LCChatProfileProvider profileProvider;
    private String currentUserId;

    public static LCChatKit getInstance() {
        return instance;
    }

    public void setProfileProvider(LCChatProfileProvider provider) {
        profileProvider = provider;
    }

    public LCChatProfileProvider getProfileProvider() {
        return profileProvider;
    }

    /**
     * Here the client opens in-process and never fails, while the kit connects it to the cloud
     * service.
     */
    public void open(String userId, AVIMClientCallback callback) {
        currentUserId = userId;
        AVIMClient.getInstance(userId).open(callback);
    }

    public void close(AVIMClientCallback callback) {
        AVIMClient client = getClient();
        currentUserId = null;
        if (client != null) client.close(callback);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public AVIMClient getClient() {
        return currentUserId == null ? null : AVIMClient.getInstance(currentUserId);
    }
}
