/*
 * Runs initialization on the executor. It fetches the remote config with the app key read from the
 * cached config object, or with a fixed literal key when nothing is cached, and falls back to
 * local config if the fetch throws VerifyException. A successful result is parsed into four
 * per-login entries, cached under config_key and published through VerifyStateHolder. After that,
 * unless the context holder reports a restricted state, it builds a map of app and device
 * identifiers and sends it through VerifyRequester to ConfigDefaults.getUrl(5).
 */
package sdk.verify.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.mob.secverify.common.exception.VerifyException;

import app.ads.AppContextHolder;
import app.ads.device.DeviceInfoCollector;
import app.ads.device.crypto.CryptoHelper;
import app.ads.tools.helper.AppInfo;
import sdk.verify.config.ConfigWhitelist;
import sdk.verify.config.SdkVersion;
import app.aldavio.log.SecPureUtils;
import app.aldavio.log.VerifyLogger;
import app.aldavio.util.SdkState;
import app.aldavio.util.SdkUtils;
import app.aldavio.util.ThreadPools;
import app.settings.server.defaults.ConfigDefaults;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class InitTask extends ThreadPools.SafeTask {

    @Override
    public void execute(){
        HashMap<String, Object> resultData = null;
        VerifyLogger logger = new VerifyLogger(com.mob.secverify.b.a.INIT);
        com.mob.secverify.f.a.a configObject = null;

        try {
            // Reset first, so readers see initialization as incomplete for the whole run,
            // including a rerun.
            VerifyStateHolder.initDone.set(false);
            configObject = (com.mob.secverify.f.a.a) ConfigWhitelist.configStore.get("config_key");
            String appKey = null;
            if (null == configObject) {
                appKey = "YOUR_APP_KEY";//初始appkey
            } else {
                // Once a cached object exists, the key comes from it instead of the literal, so
                // later runs use what an earlier run stored.
                appKey = configObject.a(1).f;
            }

            resultData = ConfigDefaults.fetchConfig(appKey);
            logger.report("init", true, true, true, null, true, "");
        } catch (VerifyException e) {
            try {
                resultData = ConfigDefaults.loadLocalConfig();
                logger.report("init", true, false, true, null, true, "");
            } catch (VerifyException vie) {
                logger.report("init", false, false, true, vie, true, "");
            }
        }
        // Set to true as soon as either source returned a map, which is before the parsed object
        // is published at the end of this block.
        VerifyStateHolder.initDone.set(null != resultData);
        if (null != resultData) {
            SecPureUtils.logInfo("init end");
            // Missing keys fall back to cacheType -1, cacheUrl getUrl(2), cdnKey empty, logUrl
            // getUrl(4) and useWocucc false; present values are cast directly, so a value of the
            // wrong type throws ClassCastException.
            int cacheType = resultData.get("cacheType") != null ? (int) resultData.get("cacheType") : -1;
            String cacheUrl= resultData.get("cacheUrl") != null ? (String) resultData.get("cacheUrl") : ConfigDefaults.getUrl(2);
            String cdnKey = resultData.get("cdnKey") != null ? (String) resultData.get("cdnKey") : "";
            String logUrl = resultData.get("logUrl") != null ? (String) resultData.get("logUrl") : ConfigDefaults.getUrl(4);
            boolean isWocucc = resultData.get("useWocucc") != null ? (boolean) resultData.get("useWocucc") : false;

            int oppoNet = 0;
            boolean autoPre = false;

            ArrayList<String> uploadList=null;

            // The three timeouts stay 0 when clientConfig is absent or empty, but become 4000 when
            // clientConfig exists and only lacks that key.
            int preTimeOut = 0;
            int openTimeOut = 0;
            int verifyTimeOut = 0;

            HashMap<String, Object> domain = (HashMap<String, Object>) resultData.get("clientConfig");
            if (domain != null && !domain.isEmpty()) {
                oppoNet = domain.get("oppoNet") != null ? (int) domain.get("oppoNet") : 0;
                // An oppoNet of 0 turns on the network check below; any other value skips it.
                if (oppoNet == 0) {
                    boolean wifi_connected = false;
                    Context mContext = AppContextHolder.getContext();
                    boolean mMobileDataEnabled = false;

                    if (mContext != null) {
                        NetworkInfo info = SdkUtils.getActiveNetworkInfo(mContext);
                        // Wi-Fi counts as connected only if there is an active network that is
                        // available and has type WIFI.
                        if (info == null || !info.isAvailable() || info.getType() != ConnectivityManager.TYPE_WIFI) {
                            wifi_connected = false;
                        } else {
                            wifi_connected = true;
                        }
                    }
                    // getMobileDataEnabled is reached by reflection; if it is missing or fails, or
                    // if the context is null, the exception is logged and mobile data counts as
                    // off.
                    try {
                        mContext = AppContextHolder.getContext();
                        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
                        Class cmClass = ConnectivityManager.class;
                        Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true);
                        mMobileDataEnabled = (boolean) method.invoke(cm);
                    } catch (Throwable t) {
                        SecPureUtils.logException(t, "isMobileDataEnabled");
                    }

                    int osVersion = Build.VERSION.SDK_INT;
                    boolean wifiStatus = wifi_connected;
                    boolean mobileDataStatus = mMobileDataEnabled;

                    // Reconnects only when Wi-Fi and mobile data are both on, the brand matches
                    // the checked value ignoring case, and the API level is 23 to 28 inclusive;
                    // for example, API 29 skips it.
                    if (wifiStatus && mobileDataStatus && Build.BRAND.equalsIgnoreCase("oppo") && osVersion >= 23 && osVersion <= 28) {
                        try {
                            SecPureUtils.logInfo("opt for Oppo");
                            SecPureUtils.reconnectWifi(AppContextHolder.getContext().getApplicationContext());
                        } catch (Throwable t) {
                            SecPureUtils.logException(t, "JNI invoke error,may be libverify so lost or obfuscate");
                        }
                    }
                }

                autoPre = domain.get("autoPre") != null ? (boolean) domain.get("autoPre") : false;

                uploadList= (ArrayList<String>) domain.get("notUpload");
                preTimeOut= (int)(domain.get("preTimeOut") != null ? (int) domain.get("preTimeOut") : 4000);
                openTimeOut= (int)(domain.get("openTimeOut") != null ? (int) domain.get("openTimeOut") : 4000);
                verifyTimeOut= (int)(domain.get("verifyTimeOut") != null ? (int) domain.get("verifyTimeOut") : 4000);
            }

            // Each login map becomes one a_2 entry with a type number: cmccLogin 1, cuccLogin 2,
            // ctccLogin 3, woCuccLogin 4. All entries share the settings parsed above and differ
            // only in clientId and clientSecret.
            HashMap<String, Object> hmCuMap = (HashMap<String, Object>) resultData.get("cmccLogin");
            com.mob.secverify.f.a.a.a_2 mCmLogin = null;
            if (hmCuMap != null) {
                // String.valueOf turns a missing value into the text null rather than a null
                // reference.
                String clientId = String.valueOf(hmCuMap.get("clientId"));
                String clientSecret = String.valueOf(hmCuMap.get("clientSecret"));
                mCmLogin = new com.mob.secverify.f.a.a.a_2(1, clientId, clientSecret, cacheType, cacheUrl, cdnKey, logUrl, oppoNet, autoPre, isWocucc, uploadList, preTimeOut, openTimeOut, verifyTimeOut);
            }

            HashMap<String, Object> hmCmMap = (HashMap<String, Object>) resultData.get("cuccLogin");
            com.mob.secverify.f.a.a.a_2 mCuLogin = null;
            if (hmCmMap != null) {
                String clientId = String.valueOf(hmCmMap.get("clientId"));
                String clientSecret = String.valueOf(hmCmMap.get("clientSecret"));
                mCuLogin = new com.mob.secverify.f.a.a.a_2( 2, clientId, clientSecret, cacheType, cacheUrl, cdnKey, logUrl, oppoNet, autoPre, isWocucc, uploadList, preTimeOut, openTimeOut, verifyTimeOut);
            }

            HashMap<String, Object> hmCtMap = (HashMap<String, Object>) resultData.get("ctccLogin");
            com.mob.secverify.f.a.a.a_2 mCtLogin = null;
            if (hmCtMap != null) {
                String clientId = String.valueOf(hmCtMap.get("clientId"));
                String clientSecret = String.valueOf(hmCtMap.get("clientSecret"));
                mCtLogin = new com.mob.secverify.f.a.a.a_2(3, clientId, clientSecret, cacheType, cacheUrl, cdnKey, logUrl, oppoNet, autoPre, isWocucc, uploadList, preTimeOut, openTimeOut, verifyTimeOut);
            }

            HashMap<String, Object> hmWoCuMap = (HashMap<String, Object>) resultData.get("woCuccLogin");
            com.mob.secverify.f.a.a.a_2 mWoCuLogin = null;
            if (hmWoCuMap != null) {
                String clientId = String.valueOf(hmWoCuMap.get("clientId"));
                String clientSecret = String.valueOf(hmWoCuMap.get("clientSecret"));
                mWoCuLogin = new com.mob.secverify.f.a.a.a_2(4, clientId, clientSecret, cacheType, cacheUrl, cdnKey, logUrl, oppoNet, autoPre, isWocucc, uploadList, preTimeOut, openTimeOut, verifyTimeOut);
            }

            // A login map that is absent leaves a null entry. The new object replaces the cached
            // one that the next run and ConfigWhitelist read, and is then published in
            // verifyResult.
            configObject = new com.mob.secverify.f.a.a(mCmLogin, mCuLogin, mCtLogin, mWoCuLogin);
            ConfigWhitelist.configStore.put("config_key", configObject);
            VerifyStateHolder.verifyResult.set(configObject);
        }

        // Reporting runs whether or not config was obtained; only the restricted state skips it.
        if (!AppContextHolder.isRestricted()) {
            String md5 = ParamsHolder.md5;
            HashMap<String, Object> counts = new HashMap<String, Object>();
            // If filling the map fails, the error is logged and the partly filled map is still
            // sent.
            try {
                AppInfo appInfo= ParamsHolder.appInfo;
                counts.put("appkey", AppContextHolder.appKey);
                counts.put("appVersion", appInfo.getAppVersion());
                counts.put("plat", "1");
                counts.put("sdkVersion", SdkVersion.version);
                counts.put("appPackage", appInfo.getPackageName());
                String oldKey = SdkState.sdkKey;
                DeviceInfoCollector deviceInfo = new DeviceInfoCollector();
                // The device id is recomputed on every run and overwrites the shared
                // SdkState.sdkKey.
                SdkState.sdkKey = CryptoHelper.getDuid(deviceInfo);
                counts.put("duid", SdkState.sdkKey);
                String packName = appInfo.getPackageName();
                // The signature md5 is computed only while ParamsHolder.md5 is empty, so later
                // runs reuse it.
                if (TextUtils.isEmpty(ParamsHolder.md5)) {
                    ParamsHolder.md5 = appInfo.getSignMd5(packName);
                }
                counts.put("md5", ParamsHolder.md5);
            } catch (Throwable t) {
                SecPureUtils.logException(t, "buildCommonParams");
            }

            String key = ConfigDefaults.getUrl(5);

            // A failed request is logged, and the response map returned by request is not used.
            try {
                VerifyRequester.getInstance().request(counts, key);
            } catch (Throwable t) {//其他异常
                SecPureUtils.logError(t);
            }
        }
    }
}
