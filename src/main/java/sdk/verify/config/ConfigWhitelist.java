/*
 * When the class loads, opens a SpStore named config_file. It then answers whether a package name
 * is in the list carried by the object that InitTask caches under config_key.
 */
package sdk.verify.config;

import android.annotation.SuppressLint;

import app.ads.AppContextHolder;
import app.ads.tools.helper.SpStore;
import app.aldavio.log.SecPureUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ConfigWhitelist {

    /**
     * 缓存配置
     */
    @SuppressLint("StaticFieldLeak")
    public static SpStore configStore;


    public static final AtomicReference<String> cachedValue = new AtomicReference<>();

    static {
        try {
            configStore = new SpStore(AppContextHolder.getContext());
            // Opening happens only once, in the static initializer, so every caller shares this
            // opened store.
            configStore.open("config_file", 0);
        } catch (Throwable t) {
            SecPureUtils.logError(t);
        }
    }

    public static boolean isWhitelisted(String packageName){
         // Reads the object that InitTask writes under config_key. False covers three cases:
         // nothing cached yet, a null list, or the name is not in the list.
         com.mob.secverify.f.a.a configObject= (com.mob.secverify.f.a.a) configStore.get("config_key");
        if(null!=configObject){
            ArrayList<String> packageList=configObject.a(1).n;
            if(null!=packageList){
                if (packageList.contains(packageName)){
                    return true;
                }
            }
        }
        return false;
    }
}
