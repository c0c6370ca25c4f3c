/*
 * Stand-in for the LeanCloud chat kit (a project fork, not served): event posted on the event bus
 * when the input bar sends a text, emoji or sticker message.
 */
package cn.leancloud.chatkit.event;

import cn.leancloud.im.v2.messages.AVIMTextMessage;

public class LCIMInputBottomBarEmojiEvent {
    public final AVIMTextMessage avimTextMessage;
    public final Object tag;

    public LCIMInputBottomBarEmojiEvent(AVIMTextMessage avimTextMessage, Object tag) {
        this.avimTextMessage = avimTextMessage;
        this.tag = tag;
    }
}
