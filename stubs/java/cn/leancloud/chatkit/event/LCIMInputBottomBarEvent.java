/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when the input bar asks for an action: 0 camera, 1 gallery, 10 voice.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarEvent {
    public final int eventAction;
    public final Object tag;

    public LCIMInputBottomBarEvent(int eventAction, Object tag) {
        this.eventAction = eventAction;
        this.tag = tag;
    }
}
