/*
 * Stand-in for the LeanCloud IM SDK: a message carrying a file.
 */
package cn.leancloud.im.v2.messages;

import cn.leancloud.AVFile;
import cn.leancloud.im.v2.AVIMTypedMessage;

/**
 * Abstract here, with no message type of its own, whereas the SDK's file message is a concrete
 * class of type -6.
 */
public abstract class AVIMFileMessage extends AVIMTypedMessage {
    private final AVFile file;

    protected AVIMFileMessage(AVFile file) {
        this.file = file;
    }

    public AVFile getAVFile() {
        return file;
    }

    public String getFileUrl() {
        return file.getUrl();
    }
}
