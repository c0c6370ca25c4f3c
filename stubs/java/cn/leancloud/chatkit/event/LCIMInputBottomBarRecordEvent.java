/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when the input bar recorded a voice.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarRecordEvent {
    public final String audioPath;
    public final int audioDuration;
    public final Object tag;

    public LCIMInputBottomBarRecordEvent(String audioPath, int audioDuration, Object tag) {
        this.audioPath = audioPath;
        this.audioDuration = audioDuration;
        this.tag = tag;
    }
}
