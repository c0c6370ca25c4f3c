/*
 * Stand-in for the LeanCloud IM SDK: an image message.
 */
package cn.leancloud.im.v2.messages;

import cn.leancloud.AVFile;

public class AVIMImageMessage extends AVIMFileMessage {
    public AVIMImageMessage(AVFile file) {
        super(file);
    }

    public int getMessageType() {
        return -2;
    }
}
