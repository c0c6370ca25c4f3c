/*
 * Application entry. On creation it publishes itself and its context statically, points
 * LeanCloud's caches at app storage, starts LeanCloud once per process, sets the chat kit's
 * profile provider and builds the location helper. Setup that needs consent runs here only when
 * the privacy flag was saved as true earlier.
 */
package com.selvivex.facetedlife;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppUtils;
import app.chat.profile.CachedProfileProvider;
import app.location.LocationHelper;
import app.startup.AppInitializer;
import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.selvivex.moreface.R;

/**
 * The application: keeps the open activities, the location helper, and starts LeanCloud with the
 * app id, key and server URL of the settings resource.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static MyApplication instance;
    public static Context context;

    /**
     * The list of open activities; this class only creates it.
     */
    public List<Activity> activityStack = new ArrayList<>();
    public LocationHelper locationHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();

        // The per-app cache directory; the persistent LeanCloud folder goes under files instead.
        String cache = getCacheDir().getAbsolutePath() + "/leancloud/";
        // The cache paths are set before initialize, so the SDK starts with them.
        AppConfiguration.configCacheSettings(getFilesDir().getAbsolutePath() + "/leancloud/", cache + "doc/",
                cache + "file/", cache + "query/", cache + "command/", cache + "analytics/", new InMemorySetting());
        // The SDK keeps one set of services per process, so it is started once.
        if (TextUtils.isEmpty(AVOSCloud.getApplicationId())) {
            // Callbacks of the ...InBackground() calls come back on the main thread.
            AppConfiguration.config(true, AndroidSchedulers::mainThread);
            AVOSCloud.initialize(getString(R.string.lc_app_id), getString(R.string.lc_app_key),
                    getString(R.string.lc_server_url));
        }
        // Set on every process start, independent of the LeanCloud setup check above.
        LCChatKit.getInstance().setProfileProvider(CachedProfileProvider.getInstance());
        // Creating the helper replaces LocationHelper's static client.
        locationHelper = new LocationHelper(this);
        // What needs the user's consent starts here on later launches.
        if (AppUtils.getBooleanPref(this, "appInfo", "isReadPrivate", false)) {
            // When the flag is unset or false, nothing here registers the installation.
            new AppInitializer().init(this);
        }
    }
}
