/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when a conversation's other member is to be shown.
 */
package cn.leancloud.chatkit.event;

import java.util.List;

public class LCIMJumpUserDetailsEvent {
    private final List<String> embers;

    public LCIMJumpUserDetailsEvent(List<String> embers) {
        this.embers = embers;
    }

    public List<String> getEmbers() {
        return embers;
    }
}
