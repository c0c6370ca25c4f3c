/*
 * Reads the build's manufacturer and display strings and two system properties once, when the
 * class loads, into static fields. isSpecialDevice tests these values for MIUI or Flyme.
 */
package app.ui.system;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * What the device's ROM is, read once from the build and the system properties.
 */
public class RomDetector {
    /**
     * Lower-cased, with null turned into an empty string, so contains checks on these fields
     * cannot hit null.
     */
    public static final String manufacturer = lower(Build.MANUFACTURER);
    public static final String display = lower(Build.DISPLAY);
    /** Boards whose ROM can't draw under the status bar. */
    public static final String[] boards = {"mx5", "Redmi Note2", "Z00A_1", "hwH60-L02", "hermes", "V4", "H60-L03", "m2"};
    public static final String miuiVersionNumStr = lower(systemProperty("ro.miui.ui.version.name"));
    public static final String romVersion = systemProperty("ro.build.version.emui");

    /**
     * Devices whose light status bar needs the vendor call: MIUI and Flyme.
     */
    public static boolean isSpecialDevice() {
        // A non-empty MIUI version name marks MIUI; otherwise the display string is checked for
        // "flyme".
        return !TextUtils.isEmpty(miuiVersionNumStr) || display.contains("flyme");
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }

    private static String systemProperty(String key) {
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
