/*
 * Holds one publicly writable static instance slot; nothing in this class assigns it.
 */
package sdk.verify;

public class VerifyHolder {
    public static VerifyHolder instance;
}
