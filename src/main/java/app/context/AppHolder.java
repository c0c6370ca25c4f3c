/*
 * Loads the shared application context once, when the class is first used, and builds the AppInfo
 * instance from it.
 */
package app.context;

import android.content.Context;

import app.ads.AppContextHolder;
import app.ads.tools.helper.AppInfo;

public class AppHolder {
    public static Context context;
    public static AppInfo sdkManager;

    static {
        context = AppContextHolder.getContext();
        sdkManager = AppInfo.getInstance(context);
    }
}
