/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when a chat member is reported.
 */
package cn.leancloud.chatkit.event;

public class LCIMGoToReport {
    public final String faceId;

    public LCIMGoToReport(String faceId) {
        this.faceId = faceId;
    }
}
