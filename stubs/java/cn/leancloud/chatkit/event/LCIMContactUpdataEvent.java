/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when a contact list (tag 0 following, 1 followers) is to be refreshed.
 */
package cn.leancloud.chatkit.event;

public class LCIMContactUpdataEvent {
    public final int tag;

    public LCIMContactUpdataEvent(int tag) {
        this.tag = tag;
    }
}
