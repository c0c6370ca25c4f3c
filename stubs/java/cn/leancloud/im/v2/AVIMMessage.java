/*
 * Stand-in for the LeanCloud IM SDK: a message of a conversation.
 */
package cn.leancloud.im.v2;

public class AVIMMessage {
    protected String conversationId;
    protected String from;
    protected long timestamp;

    public String getConversationId() {
        return conversationId;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
