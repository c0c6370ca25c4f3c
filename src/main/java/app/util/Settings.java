/*
 * Holds one global mutable flag, enabled, which starts as true.
 */
package app.util;

public class Settings {

    public static boolean enabled = true;

}
