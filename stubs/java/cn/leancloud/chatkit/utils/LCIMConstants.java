/*
 * Stand-in for the LeanCloud chat kit: intent extras of its screens.
 */
package cn.leancloud.chatkit.utils;

public class LCIMConstants {
    public static final String PEER_ID = "peer_id";
    public static final String CONVERSATION_ID = "conversation_id";
}
