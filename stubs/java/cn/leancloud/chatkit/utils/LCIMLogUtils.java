/*
 * Stand-in for the LeanCloud chat kit: logging helper.
 */
package cn.leancloud.chatkit.utils;

import android.util.Log;

public class LCIMLogUtils {
    public static void logException(Throwable t) {
        Log.w("LCIM", t);
    }
}
