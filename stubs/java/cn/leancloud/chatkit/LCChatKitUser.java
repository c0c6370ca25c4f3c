/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): a chat user's profile.
 */
package cn.leancloud.chatkit;

public class LCChatKitUser {
    private final String userId;
    private final String name;
    private final String faceTypeTitle;
    private final String avatarUrl;
    private final int sex;

    public LCChatKitUser(String userId, String name, String faceTypeTitle, String avatarUrl, int sex) {
        this.userId = userId;
        this.name = name;
        this.faceTypeTitle = faceTypeTitle;
        this.avatarUrl = avatarUrl;
        this.sex = sex;
    }

    public LCChatKitUser(String userId, String name, String avatarUrl, int sex) {
        this(userId, name, null, avatarUrl, sex);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getFaceTypeTitle() {
        return faceTypeTitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }
}
