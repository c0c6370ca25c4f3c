/*
 * Holds the AppInfo built from the shared context when the class loads, plus a volatile md5 slot
 * that InitTask fills the first time it is needed.
 */
package sdk.verify.init;

import android.annotation.SuppressLint;

import app.ads.AppContextHolder;
import app.ads.tools.helper.AppInfo;

public class ParamsHolder {
    @SuppressLint("StaticFieldLeak")
    public final static AppInfo appInfo;

    public volatile static String md5;

    static {
        appInfo = AppInfo.getInstance(AppContextHolder.getContext());
    }
}
