/*
 * Stand-in for the LeanCloud chat kit: what the app hands in to give chat users their profiles.
 */
package cn.leancloud.chatkit;

import java.util.List;

public interface LCChatProfileProvider {
    void fetchProfiles(List<String> userIdList, LCChatProfilesCallBack profilesCallBack);

    List<LCChatKitUser> getAllUsers();
}
