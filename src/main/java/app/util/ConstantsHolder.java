/*
 * Holds one shared int constant, DEFAULT, whose value is 0.
 */
package app.util;

import android.annotation.SuppressLint;


@SuppressLint("SimpleDateFormat")
public final class ConstantsHolder {

    public static final int DEFAULT = 0;

}
