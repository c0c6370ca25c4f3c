/*
 * Stand-in for the LeanCloud IM SDK: an audio message; its file's meta data holds the duration.
 */
package cn.leancloud.im.v2.messages;

import cn.leancloud.AVFile;

public class AVIMAudioMessage extends AVIMFileMessage {
    public AVIMAudioMessage(AVFile file) {
        super(file);
    }

    public int getMessageType() {
        return -3;
    }

    public double getDuration() {
        Object duration = getAVFile().getMetaData("duration");
        return duration instanceof Number ? ((Number) duration).doubleValue() : 0;
    }
}
