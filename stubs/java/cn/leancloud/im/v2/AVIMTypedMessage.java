/*
 * Stand-in for the LeanCloud IM SDK: a message with a type and attributes.
 */
package cn.leancloud.im.v2;

import java.util.Map;

public abstract class AVIMTypedMessage extends AVIMMessage {
    private Map<String, Object> attrs;

    public abstract int getMessageType();

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public void setAttrs(Map<String, Object> attrs) {
        this.attrs = attrs;
    }
}
