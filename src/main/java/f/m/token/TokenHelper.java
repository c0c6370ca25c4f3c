/*
 * Builds a login token from app and device data. getOriginToken gathers the app id, SDK key,
 * package, model, signature, device id, IMSI, MNC, timestamp, a config flag and the caller's key
 * into one formatted string. getToken encrypts that string and prefixes it with "0:".
 * getOriginToken catches every error and returns an empty string, which getToken reports as a
 * VerifyException. Identifiers named in the config whitelist are sent empty instead of being read
 * from the device.
 */
package f.m.token;

import android.text.TextUtils;

import com.mob.secverify.common.exception.VerifyException;

import sdk.core.AppContextHolder;
import sdk.core.tools.device.AppInfo;
import sdk.verify.config.ConfigWhitelist;
import sdk.verify.config.SdkVersion;
import app.aldavio.log.SecPureUtils;
import app.aldavio.util.CryptoUtils;
import app.aldavio.util.KeyFetchTask;
import app.aldavio.util.SdkState;

public class TokenHelper {

    /**
     * Resolved once, when the class loads, from the application context, so AppContextHolder must
     * hold a context before TokenHelper is first used.
     */
    public static final AppInfo deviceInfo = AppInfo.getInstance(AppContextHolder.getContext());

    public static String getToken(String key) throws VerifyException {
        try {
            String tokenRaw = getOriginToken(key);
            // An empty raw token, which is what getOriginToken returns after any internal error,
            // is reported as a timeout.
            if (TextUtils.isEmpty(tokenRaw)) {
                throw new VerifyException(new Throwable("Get token overtime"));
            }
            return "0:" + CryptoUtils.encrypt(CryptoUtils.getKey(), tokenRaw);
        } catch (Throwable e) {
            // every failure leaves as a VerifyException
            if (e instanceof VerifyException) {
                throw (VerifyException) e;
            }
            throw new VerifyException(e);
        }
    }

    public static String getOriginToken(String key) {
        try {
            boolean configFlag = false;
            SdkState.executor.execute(new KeyFetchTask());
            String sdkKey = SdkState.sdkKey;
            String packageName = AppInfo.getInstance(AppContextHolder.getContext()).getPackageName();
            String appId = AppContextHolder.appId;
            AppInfo appInfo = deviceInfo;
            String signature = appInfo.getSignature(packageName);
            String model = appInfo.getModel();
            // Every '#' in the model name becomes '_', e.g. "A#1" becomes "A_1".
            if (model.contains("#")) {
                model = model.replace("#", "_");
            }
            // A whitelisted field is sent as an empty string instead of being read from the
            // device.
            String imsi = ConfigWhitelist.isWhitelisted("imsi") ? "" : appInfo.getImsi();
            String deviceId = ConfigWhitelist.isWhitelisted("deviceId") ? "" : appInfo.getDeviceId();
            // A null device id is turned into an empty string.
            String safeDeviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
            long timestamp = System.currentTimeMillis();
            int versionCode = SdkVersion.version;
            String mnc = null;
            // A failure while reading the MNC is logged and leaves it null instead of aborting the
            // whole token.
            try {
                mnc = AppInfo.getInstance(AppContextHolder.getContext()).getMnc();
            } catch (Throwable t) {
                SecPureUtils.logException(t, "getMNC encountered exception");
            }
            com.mob.secverify.f.a.a config =
                    (com.mob.secverify.f.a.a) ConfigWhitelist.configStore.get("config_key");
            // The flag stays false when no config is stored under this key.
            if (config != null) {
                configFlag = config.a(1).j;
            }
            String format = String.format("", appId, sdkKey, "1", packageName, model,
                    versionCode, "", signature, safeDeviceId, timestamp, imsi,
                    "", "", "", mnc,
                    String.valueOf(configFlag), key);
            return format;
        } catch (Throwable t) {
            SecPureUtils.logException(t, "getOriginToken");
        }
        return "";
    }
}
