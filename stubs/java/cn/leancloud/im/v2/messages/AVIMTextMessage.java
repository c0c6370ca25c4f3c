/*
 * Stand-in for the LeanCloud IM SDK: a text message.
 */
package cn.leancloud.im.v2.messages;

import cn.leancloud.im.v2.AVIMTypedMessage;

public class AVIMTextMessage extends AVIMTypedMessage {
    private String text;

    public int getMessageType() {
        return -1;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
