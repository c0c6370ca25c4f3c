/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when a chat user without a cached profile was shown.
 */
package cn.leancloud.chatkit.event;

public class LCIMSelectUserInfoEvent {
    public final String uid;

    public LCIMSelectUserInfoEvent(String uid) {
        this.uid = uid;
    }
}
