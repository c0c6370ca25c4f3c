/*
 * Stand-in for the LeanCloud IM SDK (not served at a version that fits): an IM error.
 */
package cn.leancloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
