package app.util;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("SimpleDateFormat")
public final class ConstantsHolder {

    public static final int DEFAULT = 0;

    static {
        new AtomicInteger(DEFAULT + 1);
    }

}
