/*
 * Static helpers shared by an Android login and verification SDK: directory lookup, hashing and
 * hex output, AES, gzip object files, preference storage, resource-id lookup and window, layout
 * and animation setup. Most failures are caught and reported through getLogger, which lazily
 * creates one shared reporter; logInfo, logError and logException instead go to the externally
 * assigned logger and do nothing while it is null. The static resources and displayDensity fields
 * are filled on first use and reused by every later call. The hashing chain runs md5OfString or
 * md5Hex into md5OfRange, then md5Stream, then toHex, and each stage returns null on failure.
 */
package app.aldavio.log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import sdk.core.AppContextHolder;
import sdk.core.tools.log.ErrorReporter;
import sdk.core.tools.utils.AppInfo;
import sdk.core.tools.utils.JsonParser;
import sdk.core.tools.utils.ReflectConstants;
import f.m.login.ConfigManager;
import f.m.login.config.PageConfig;
import app.aldavio.util.Base64Util;
import app.aldavio.util.CryptoUtils;
import verify.device.CarrierManager;
import verify.device.OrientationWatcher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class SecPureUtils {
    /**
     * Cached from the application context by the first getter that finds it null, then shared by
     * getDimenDp, getColorValue, getDrawableSafe, getAppIconSafe and getStringRes.
     */
    public static Resources resources;

    /**
     * Zero until dpToPx or pxToDp first runs. It is then read once from the given context and
     * never refreshed.
     */
    public static float displayDensity;
    public static int spareInt;
    /**
     * When null, logInfo, logError and logException drop their messages without any fallback to
     * defaultLogger.
     */
    public static ErrorReporter logger; //外部日志实例

    public static ErrorReporter defaultLogger; // 默认错误实例

    /**
     * Formats each byte as two lowercase hex digits; Formatter treats negative bytes as unsigned.
     * For example {0x0a, -1} becomes "0aff". A null array throws.
     */
    public static String toHexBytes(byte[] bArr) {
        int length = bArr.length;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(String.format("%02x", new Object[]{Byte.valueOf(bArr[i])}));
        }
        return stringBuffer.toString();
    }


    /**
     * Removes the "upload" key from the ".u_log" preferences file. commit writes synchronously on
     * the calling thread.
     */
    public static void clearUploadLog() {
        SharedPreferences.Editor edit = AppContextHolder.getContext().getSharedPreferences(".u_log", 0).edit();
        edit.remove("upload");
        edit.commit();
    }
    /**
     * Starts from "<filesDir>/Mob/" and switches to "<sdcardPath>/Mob/" only when external storage
     * is usable and getSdcardPath gives a non-null path. Creates the directory if it is missing.
     * Returns null if anything throws.
     */
    public static String getSdkDir(Context context) {
        try {
            String absolutePath = context.getFilesDir().getAbsolutePath();
            StringBuilder sb = new StringBuilder();
            sb.append(absolutePath);
            sb.append("/Mob/");
            String dirPath = sb.toString();
            AppInfo appInfo = AppInfo.getInstance(context);
            // sdcardAvailable is stored on the AppInfo instance. Once true it is never rechecked;
            // while false, the permission and mount state are tested again on every call.
            if (!appInfo.sdcardAvailable) {
                try {
                    appInfo.sdcardAvailable = appInfo.checkPermission(ReflectConstants.get(161)) && "mounted".equals(Environment.getExternalStorageState());
                } catch (Throwable th) {
                    ErrorReporter reporter = getLogger();
                    reporter.log(5, 0, reporter.stackTraceOf(th));
                }
            }
            if (appInfo.sdcardAvailable) {
                String sdcardPath = appInfo.getSdcardPath();
                if (sdcardPath != null) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(sdcardPath);
                    sb3.append("/Mob/");
                    dirPath = sb3.toString();
                }
            }
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            return dirPath;
        } catch (Throwable th2) {
            ErrorReporter reporter = getLogger();
            reporter.log(5, 0, reporter.stackTraceOf(th2));
            return null;
        }
    }
    /**
     * Joins str onto the SDK directory and creates any missing parent directories, so nested names
     * such as "a/b.dat" work. The file itself is never created. Returns null when the directory
     * cannot be resolved or anything throws.
     */
    public static File getSdkFile(Context context, String str) {
        try {
            String sdkDir = getSdkDir(context);
            if (sdkDir != null) {
                File file = new File(sdkDir, str);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                return file;
            }
        } catch (Throwable th) {
            ErrorReporter reporter = getLogger();
            reporter.log(5, 0, reporter.stackTraceOf(th));
        }
        return null;
    }
    /**
     * Reads a dimension resource as whole pixels and converts it back to dp through pxToDp. For
     * example, 48 px at density 3.0 gives 16.
     */
    public static int getDimenDp(int i) {
        Context context = AppContextHolder.getContext();
        if (resources == null) {
            resources = AppContextHolder.getContext().getResources();
        }
        return pxToDp(context, resources.getDimensionPixelSize(i));
    }

    /**
     * Digests the stream in 1 KB chunks until read returns -1. The caller still owns the stream
     * and must close it. Any read or digest failure is logged at level 5 and yields null.
     */
    public static byte[] md5Stream(InputStream inputStream) {
        byte[] bArr = null;
        try {
            byte[] buffer = new byte[1024];
            MessageDigest instance = MessageDigest.getInstance("MD5");
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
            return instance.digest();
        } catch (Throwable th) {
            ErrorReporter reporter = getLogger();
            reporter.log(5, 0, reporter.stackTraceOf(th));
            return bArr;
        }
    }
    /**
     * Hashes the UTF-8 bytes of str. Returns null for null input or when encoding or hashing
     * fails.
     */
    public static byte[] md5OfString(String str) {
        byte[] bArr = null;
        if (str == null) {
            return null;
        }
        try {
            byte[] bytes = str.getBytes("utf-8");
            if (bytes != null) {
                bArr = md5OfRange(bytes, 0, bytes.length);
            }
        } catch (Throwable th) {
            ErrorReporter reporter = getLogger();
            reporter.log(5, 0, reporter.stackTraceOf(th));
        }
        return bArr;
    }
    /**
     * i is the start offset and i2 the byte count within bArr. Offsets outside the array are
     * clamped by ByteArrayInputStream rather than rejected.
     */
    public static byte[] md5OfRange(byte[] bArr, int i, int i2) {
        byte[] digest = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr, i, i2);
            digest = md5Stream(byteArrayInputStream);
            byteArrayInputStream.close();
            return digest;
        } catch (Throwable th) {
            ErrorReporter reporter = getLogger();
            reporter.log(5, 0, reporter.stackTraceOf(th));
            return null;
        }
    }
    /**
     * Returns the MD5 digest of the file's contents as lowercase hex, not the contents themselves.
     * Gives null if the file is missing or the read fails.
     */
    public static String readFileHex(File file) {
        byte[] bArr;
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                bArr = md5Stream(fileInputStream);
                fileInputStream.close();
            } catch (Throwable th) {
                ErrorReporter reporter = getLogger();
                reporter.log(5, 0, reporter.stackTraceOf(th));
                return null;
            }
        } else {
            bArr = null;
        }
        if (bArr == null) {
            return null;
        }
        return toHex(bArr);
    }


    /**
     * Reads one Java-serialized object from a gzip-compressed file, the format that
     * writeSerializedObject produces. Returns null for an empty path, a missing file, or any
     * decompression or deserialization error, which is logged at level 3.
     */
    public static Object readSerializedObject(String str) {
        File file = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                File candidate = new File(str);
                if (candidate.exists()) {
                    file = candidate;
                }
            } catch (Throwable th) {
                ErrorReporter reporter = getLogger();
                reporter.log(3, 0, reporter.stackTraceOf(th));
            }
            if (file != null) {
                // The streams close whether the read succeeds or not.
                try (FileInputStream fileInputStream = new FileInputStream(file);
                     GZIPInputStream gZIPInputStream = new GZIPInputStream(fileInputStream);
                     ObjectInputStream objectInputStream = new ObjectInputStream(gZIPInputStream)) {
                    Object readObject = objectInputStream.readObject();
                    return readObject;
                } catch (Throwable th2) {
                    ErrorReporter reporter = getLogger();
                    reporter.log(3, 0, reporter.stackTraceOf(th2));
                }
            }
        }
        return null;
    }

    /**
     * Any existing file is deleted before writing, so a failed write also loses the previous
     * contents. A path with no parent directory throws inside the first try, leaves file null and
     * returns false.
     */
    public static boolean writeSerializedObject(String str, Object obj) {
        File file = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                File target = new File(str);
                if (target.exists()) {
                    target.delete();
                }
                if (!target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                target.createNewFile();
                file = target;
            } catch (Throwable th) {
                ErrorReporter reporter = getLogger();
                reporter.log(3, 0, reporter.stackTraceOf(th));
            }
            if (file != null) {
                // The streams close whether the write succeeds or not; a failed write leaves no
                // partial file.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                     GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(fileOutputStream);
                     ObjectOutputStream objectOutputStream = new ObjectOutputStream(gZIPOutputStream)) {
                    objectOutputStream.writeObject(obj);
                    objectOutputStream.flush();
                    return true;
                } catch (Throwable th2) {
                    // The resources declared in try-with-resources are already closed when this
                    // catch runs, so the delete does not race an open stream.
                    file.delete();
                    ErrorReporter reporter = getLogger();
                    reporter.log(3, 0, reporter.stackTraceOf(th2));
                }
            }
        }
        return false;
    }

    /**
     * Returns the MD5 of the whole array as 32 lowercase hex characters, or null for null input or
     * a failed digest.
     */
    public static String md5Hex(byte[] bArr) {
        String str = null;
        if (bArr == null) {
            return null;
        }
        byte[] md5OfRange = md5OfRange(bArr, 0, bArr.length);
        if (md5OfRange != null) {
            str = toHex(md5OfRange);
        }
        return str;
    }

    /**
     * Returns null for a null or empty string. Unlike the MD5 helpers, it does not log encoding or
     * algorithm failures but throws them to the caller.
     */
    public static byte[] sha1Bytes(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] bytes = str.getBytes("utf-8");
        MessageDigest instance = MessageDigest.getInstance("SHA-1");
        instance.update(bytes);
        return instance.digest();
    }


    /**
     * customAnimation takes precedence and uses the page's own resource ids. Otherwise the first
     * true flag picks a named pair in this order: translate, translateRight, translateBottom,
     * zoom, fade. With no flag set, the pending transition is left unchanged. A missing anim name
     * resolves to 0, which means no animation for that side.
     */
    public static void overrideTransition(Activity activity, PageConfig pageConfig) {
        if (pageConfig.customAnimation) {
            activity.overridePendingTransition(pageConfig.enterAnimId, pageConfig.exitAnimId);
            return;
        }
        int exitAnim;
        int enterAnim;
        if (pageConfig.translateAnim) {
            enterAnim = getAnimId(activity, "sec_verify_translate_in");
            exitAnim = getAnimId(activity, "sec_verify_translate_out");
        } else if (pageConfig.translateRightAnim) {
            enterAnim = getAnimId(activity, "sec_verify_translate_right_in");
            exitAnim = getAnimId(activity, "sec_verify_translate_left_out");
        } else if (pageConfig.translateBottomAnim) {
            enterAnim = getAnimId(activity, "sec_verify_translate_bottom_in");
            exitAnim = getAnimId(activity, "sec_verify_translate_bottom_out");
        } else if (pageConfig.zoomAnim) {
            enterAnim = getAnimId(activity, "sec_verify_zoom_in");
            exitAnim = getAnimId(activity, "sec_verify_zoom_out");
        } else if (pageConfig.fadeAnim) {
            enterAnim = getAnimId(activity, "sec_verify_fade_in");
            exitAnim = getAnimId(activity, "sec_verify_fade_out");
        } else {
            return;
        }
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Logs the stack trace at level 3, but only to the external logger.
     */
    public static void logError(Throwable th) {
        if (logger != null) {
            logger.log(3, 0, logger.stackTraceOf(th));
        }
    }
    /**
     * Does nothing unless the activity and config are non-null, the config asks for an immersive
     * status bar, and the API level is 21 or higher.
     */
    public static void applyImmersiveStatusBar(Activity activity, PageConfig pageConfig) {
        if (activity != null && pageConfig != null && pageConfig.immersiveStatusBar) {
            if (Build.VERSION.SDK_INT >= 21) {
                // 透明状态栏，内容延伸到状态栏下方
                activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                activity.getWindow().clearFlags(67108864);
                activity.getWindow().addFlags(Integer.MIN_VALUE);
                activity.getWindow().setStatusBarColor(0);
                if (pageConfig.darkStatusBarText && Build.VERSION.SDK_INT >= 23) {
                    // 同时使用深色状态栏图标
                    activity.getWindow().getDecorView().setSystemUiVisibility(9216);
                }
            }
        }
    }

    /**
     * Reads preference str2 from file str. The stored value must split on "&&" into exactly two
     * parts: the first is Base64-decoded and both go to CryptoUtils.aesDecryptToString, and the
     * trimmed result is parsed as a JSON array. For example "abc&&k" splits into two parts, while
     * "a&&b&&c" and "abc&&" (String.split drops the trailing empty part) do not, so those return
     * an empty list. Every failure is swallowed and also gives the empty list.
     */
    public static ArrayList<HashMap<String, Object>> loadEncryptedList(String str, String str2) {
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        try {
            String stringPref = getStringPref(str, str2);
            if (!TextUtils.isEmpty(stringPref)) {
                String[] split = stringPref.split("&&");
                if (split.length == 2) {
                    result = new JsonParser().fromJson(CryptoUtils.aesDecryptToString(Base64Util.decode(split[0]), split[1]).trim(), ArrayList.class);
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * Deletes a file directly. For a directory it deletes the children depth-first and then the
     * directory itself. When list() returns null it just tries to delete the directory. Return
     * values of delete are ignored, so the method cannot report partial failure.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            String[] list = file.list();
            if (list == null || list.length <= 0) {
                file.delete();
                return;
            }
            for (String childName : list) {
                File child = new File(file, childName);
                if (child.isDirectory()) {
                    deleteRecursively(child);
                } else {
                    child.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.0 gives (int) 20.5, which is 20.
     */
    public static int dpToPx(Context context, int i) {
        if (displayDensity <= 0.0f) {
            displayDensity = context.getResources().getDisplayMetrics().density;
        }
        return (int) ((((float) i) * displayDensity) + 0.5f);
    }
    /**
     * With a null target, convertPrimitive returns val unchanged. This is only an unchecked cast,
     * so a wrong T fails later at the caller's assignment.
     */
    public static <T> T cast(Object val) {
        return convertPrimitive(val, null);
    }

    /**
     * 按目标对象类型获取转换后的结果
     *
     * @param val 源值
     * @param dst 必须为基本类型的对象，用于唯一判断强转成什么基本类型
     * @return 转换后的结果
     */
    @SuppressWarnings("unchecked")
    public static <T> T convertPrimitive(Object val, T dst) {
        // A null source returns dst itself, so dst also serves as the default value.
        if (val == null) {
            return dst;
        } else if (val instanceof Byte) {
            byte src = (Byte) val;
            if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Character) {
            char src = (Character) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Short) {
            short src = (Short) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) +src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Integer) {
            int src = (Integer) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) +src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) +src;
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Float) {
            float src = (Float) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) +src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) +src;
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Long) {
            long src = (Long) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) +src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) +src;
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Double) {
                val = (T) (Double) (double) +src;
            }
        } else if (val instanceof Double) {
            double src = (Double) val;
            if (dst instanceof Byte) {
                val = (T) (Byte) (byte) +src;
            } else if (dst instanceof Boolean) {
                val = (T) (Boolean) (src != 0);
            } else if (dst instanceof Character) {
                val = (T) (Character) (char) +src;
            } else if (dst instanceof Short) {
                val = (T) (Short) (short) +src;
            } else if (dst instanceof Integer) {
                val = (T) (Integer) (int) +src;
            } else if (dst instanceof Float) {
                val = (T) (Float) (float) +src;
            } else if (dst instanceof Long) {
                val = (T) (Long) (long) +src;
            }
        }
        return (T) val;
    }


    /**
     * Looks up an "anim" resource by name; returns 0 when it is not found.
     */
    public static int getAnimId(Context context, String str) {
        return getResourceId(context, "anim", str);
    }

    /**
     * Tries the drawable folder first and falls back to mipmap only when that gives 0. If both
     * miss, getResourceId logs two warnings and 0 is returned.
     */
    public static int getDrawableId(Context context, String str) {
        int resourceId = getResourceId(context, "drawable", str);
        return resourceId <= 0 ? getResourceId(context, "mipmap", str) : resourceId;
    }

    /**
     * Tries the named provider object first and ignores any failure. It then falls back to the
     * string form of getInstance, which throws NoSuchProviderException when that provider is not
     * installed.
     */
    public static Cipher getCipher(String str, String str2) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher cipher = null;
        try {
            Provider provider = !TextUtils.isEmpty(str2) ? Security.getProvider(str2) : null;
            if (provider != null) {
                cipher = Cipher.getInstance(str, provider);
            }
        } catch (Throwable th) {
        }
        return cipher == null ? Cipher.getInstance(str, str2) : cipher;
    }

    /**
     * Uses the deprecated single-argument getColor, so theme attributes are not applied.
     */
    public static int getColorValue(int i) {
        if (resources == null) {
            resources = AppContextHolder.getContext().getResources();
        }
        return resources.getColor(i);
    }

    public static int getColorId(Context context, String str) {
        return getResourceId(context, "color", str);
    }

    /**
     * Always uses "<filesDir>/Mob/" and never external storage. Unlike getSdkDir, it does not
     * catch exceptions.
     */
    public static String getInternalSdkDir(Context context) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        sb.append(absolutePath);
        sb.append("/Mob/");
        String dirPath = sb.toString();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dirPath;
    }

    /**
     * Does not create parent directories for nested names, unlike getSdkFile.
     */
    public static File getInternalSdkFile(Context context, String str) {
        return new File(getInternalSdkDir(context), str);
    }

    public static int getDimenId(String str) {
        return getResourceId(AppContextHolder.getContext(), "dimen", str);
    }


    /**
     * Returns null instead of throwing when the id is unknown or loading fails.
     */
    public static Drawable getDrawableSafe(int i) {
        if (resources == null) {
            resources = AppContextHolder.getContext().getResources();
        }
        try {
            return resources.getDrawable(i);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Tries three sources in order: the application icon from PackageManager, then an
     * "ic_launcher" drawable or mipmap, then defaultIconId. Only NameNotFoundException triggers
     * the fallbacks, and an error loading defaultIconId propagates to the caller.
     */
    public static Drawable getAppIconSafe(int defaultIconId) {
        if (resources == null) {
            resources = AppContextHolder.getContext().getResources();
        }
        PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        try {
            return packageManager.getApplicationInfo(AppContextHolder.getContext().getPackageName(), 0).loadIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            logInfo("getIconSafe No icon found");
            try {
                return resources.getDrawable(getDrawableId(AppContextHolder.getContext(), "ic_launcher"));
            } catch (Throwable unused) {
                logInfo("getIconSafe No icon named 'ic_launcher' found");
                return resources.getDrawable(defaultIconId);
            }
        }
    }

    public static int getIdResId(Context context, String str) {
        return getResourceId(context, "id", str);
    }

    /**
     * Lazily creates the "MOBSDK" reporter used for internal failures in this class. It is
     * independent of the external logger field.
     */
    public static synchronized ErrorReporter getLogger() {
        ErrorReporter errorReporter;
        synchronized (SecPureUtils.class) {
            if (defaultLogger == null) {
                defaultLogger = ErrorReporter.getInstance("MOBSDK");
            }
            errorReporter = defaultLogger;
        }
        return errorReporter;
    }

    public static int getLayoutId(Context context, String str) {
        return getResourceId(context, "layout", str);
    }
    /**
     * Returns 0 for a null context, an empty type or name, or an empty package name. If the exact
     * name misses, it retries with the lowercased name, so "Sec_Logo" also matches "sec_logo". A
     * warning is logged when both lookups fail.
     */
    public static int getResourceId(Context context, String str, String str2) {
        int i = 0;
        if (!(context == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(str2))) {
            String packageName = context.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                return 0;
            }
            i = context.getResources().getIdentifier(str2, str, packageName);
            if (i <= 0) {
                i = context.getResources().getIdentifier(str2.toLowerCase(), str, packageName);
            }
            if (i <= 0) {
                getLogger().warn("failed to parse " + str + " resource \"" + str2 + "\"");
            }
        }
        return i;
    }

    public static String getStringRes(int i) {
        if (resources == null) {
            resources = AppContextHolder.getContext().getResources();
        }
        return resources.getString(i);
    }

    public static int getStringId(Context context, String str) {
        return getResourceId(context, "string", str);
    }

    /**
     * The UTF-8 bytes of str are passed as the first argument of aesDecryptBytes, which uses them
     * as the key. bArr is the data that gets decrypted. The resulting bytes are then decoded as
     * UTF-8.
     */
    public static String aesDecryptToString(String str, byte[] bArr) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (str == null || bArr == null) {
            return null;
        }
        byte[] bytes = str.getBytes("UTF-8");
        byte[] aesDecryptBytes = aesDecryptBytes(bytes, bArr);
        return new String(aesDecryptBytes, "UTF-8");
    }

    public static int getStyleId(Context context, String str) {
        return getResourceId(context, "style", str);
    }


    /**
     * bArr is the key and bArr2 the ciphertext. The mode is ECB with no padding, so bArr2's length
     * must be a multiple of 16 or doFinal throws. Any padding bytes left in the plaintext are
     * returned as is.
     */
    public static byte[] aesDecryptBytes(byte[] bArr, byte[] bArr2) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (bArr == null || bArr2 == null) {
            return null;
        }
        // 密钥截取或补零至16字节
        byte[] keyBytes = new byte[16];
        System.arraycopy(bArr, 0, keyBytes, 0, Math.min(bArr.length, 16));
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = getCipher("AES/ECB/NoPadding", "BC");
        cipher.init(2, secretKeySpec);
        // The buffer is sized from getOutputSize before decryption. update returns how many bytes
        // it wrote, and doFinal appends the rest at that offset.
        byte[] output = new byte[cipher.getOutputSize(bArr2.length)];
        cipher.doFinal(output, cipher.update(bArr2, 0, bArr2.length, output, 0));
        return output;
    }

    /**
     * Divides by density and rounds to nearest. For example, 45 px at density 2.0 gives (int)
     * 23.0, which is 23.
     */
    public static int pxToDp(Context context, int i) {
        if (displayDensity <= 0.0f) {
            displayDensity = context.getResources().getDisplayMetrics().density;
        }
        return (int) ((((float) i) / displayDensity) + 0.5f);
    }

    /**
     * str supplies the key: its UTF-8 bytes are cut or zero-padded to 16 bytes, so a 20-byte
     * string keeps only its first 16. str2 is the plaintext.
     */
    public static byte[] aesEncryptString(String str, String str2) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (str == null || str2 == null) {
            return null;
        }
        byte[] bytes = str.getBytes("UTF-8");
        // 密钥截取或补零至16字节
        byte[] bArr = new byte[16];
        System.arraycopy(bytes, 0, bArr, 0, Math.min(bytes.length, 16));
        return aesEncryptText(bArr, str2);
    }

    /**
     * bArr is used directly as the key and str is encrypted as UTF-8.
     */
    public static byte[] aesEncryptText(byte[] bArr, String str) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (bArr == null || str == null) {
            return null;
        }
        return aesEncryptBytes(bArr, str.getBytes("UTF-8"));
    }

    /**
     * The key must be a valid AES key length or init throws InvalidKeyException. PKCS7 padding
     * always adds at least one byte, so 5 bytes of input give 16 bytes of output and 16 bytes give
     * 32.
     */
    public static byte[] aesEncryptBytes(byte[] bArr, byte[] bArr2) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher cipher = getCipher("AES/ECB/PKCS7Padding", "BC");
        cipher.init(1, secretKeySpec);
        byte[] output = new byte[cipher.getOutputSize(bArr2.length)];
        cipher.doFinal(output, cipher.update(bArr2, 0, bArr2.length, output, 0));
        return output;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, or null for null input or
     * a failed digest.
     */
    public static String md5HexOfString(String str) {
        String hex = null;
        if (str == null) {
            return null;
        }
        byte[] md5OfString = md5OfString(str);
        if (md5OfString != null) {
            hex = toHex(md5OfString);
        }
        return hex;
    }

    /**
     * Formats each byte as two lowercase hex digits, treating negative bytes as unsigned.
     */
    public static String toHex(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bArr.length; i++) {
            stringBuffer.append(String.format("%02x", new Object[]{Byte.valueOf(bArr[i])}));
        }
        return stringBuffer.toString();
    }

    /**
     * Null or empty input gives "". After form encoding, each "+" becomes "%20", so "a b" becomes
     * "a%20b". A literal plus sign is already encoded as "%2B", so the replacement leaves it
     * alone.
     */
    public static String urlEncode(String str, String str2) throws UnsupportedEncodingException {
        String encoded;
        if (TextUtils.isEmpty(str)) {
            encoded = "";
        } else {
            encoded = URLEncoder.encode(str, str2);
        }
        if (TextUtils.isEmpty(encoded)) {
            return encoded;
        }
        return encoded.replace("+", "%20");
    }


    /**
     * Writes at error priority only when the flag is true, and returns Log.e's result. Otherwise
     * it returns -1. A null message is logged as "", and a null flag throws on unboxing.
     */
    public static int logDebug(String str, String str2, Boolean bool) {
        String message;
        if (str2 == null) {
            message = "";
        } else {
            message = str2;
        }
        if (bool.booleanValue()) {
            return Log.e(str, message);
        }
        return -1;
    }

    /**
     * Status 1 selects the alternate page config, and any other value selects the default. Both
     * calls throw NullPointerException first if CarrierManager has no instance.
     */
    public static PageConfig getActivityConfig(int statusCode) {
        if (statusCode == 1) {
            ConfigManager manager = ConfigManager.getInstance();
            Objects.requireNonNull(CarrierManager.getInstance());
            return manager.getAlternateConfig(null);
        }
        ConfigManager manager = ConfigManager.getInstance();
        Objects.requireNonNull(CarrierManager.getInstance());
        return manager.getDefaultConfig(null);
    }

    /**
     * True for null, empty, whitespace-only or the exact text "null". " null " with spaces is not
     * blank, because the "null" check uses the untrimmed string.
     */
    public static Boolean isBlank(String str) {
        return (str == null || str.length() == 0 || str.trim().length() == 0 || "null".equals(str)) ? Boolean.TRUE : false;
    }


    /**
     * Applies the same "part&&part" decrypt-and-parse steps as loadEncryptedList to the given
     * string instead of a stored preference. Any failure gives an empty list.
     */
    public static ArrayList<HashMap<String, Object>> parseHashMapList(String str) {
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split("&&");
                if (split.length == 2) {
                    result = new JsonParser().fromJson(CryptoUtils.aesDecryptToString(Base64Util.decode(split[0]), split[1]).trim(), ArrayList.class);
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }


    /**
     * Does nothing below API 28. The attributes must be written back with setAttributes, or the
     * cutout mode change does not take effect.
     */
    public static void enableCutoutMode(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * 设置适合的活动方向
     */
    @SuppressLint("WrongConstant")
    public static void applyOrientation(Activity activity, OrientationWatcher orientationHelper) {
        // Both CarrierManager checks throw NullPointerException when it has no instance. On API 26
        // the fixed fallback orientation is always used. On other levels, the watcher's value is
        // used unless it is -1. A null watcher throws, except on API 26.
        if (activity == null) {
            return;
        }
        Objects.requireNonNull(CarrierManager.getInstance());
        Objects.requireNonNull(CarrierManager.getInstance());
        if (Build.VERSION.SDK_INT != 26) {
            int orientation = orientationHelper.orientation;
            if (orientation != -1) {
                activity.setRequestedOrientation(orientation);
                return;
            }
        }
        activity.setRequestedOrientation(3);
    }

    /**
     * Disables the current network, disconnects, waits 500 ms on the calling thread, then
     * re-enables the same network id and reconnects. The call blocks for at least that long. An
     * interrupt is logged and the reconnect still happens.
     */
    public static void reconnectWifi(Context context) {
        WifiManager wm;
        if (context != null) {
            try {
                wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    logInfo("oppo connect thread: " + Thread.currentThread().getName());
                    int networkId = wm.getConnectionInfo().getNetworkId();
                    wm.disableNetwork(networkId);
                    wm.disconnect();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        // Catching InterruptedException clears the thread's interrupt status, and
                        // it is not restored here.
                        logInfo("reconnect wifi interrupted " + ie.getMessage());
                    }
                    wm.enableNetwork(networkId, true);
                    wm.reconnect();
                }
            } catch (Throwable e) {
                logException(e, "reConnect wifi error");
            }
        }
    }

    /**
     * -1 marks any margin, width or height as unset. Margins are converted from dp to px.
     * Horizontally: with neither left nor right set, the view is centered; with only right set, it
     * is aligned right; otherwise aligned left. rtlLayout always aligns right. Vertically: a set
     * bottom aligns to the bottom, otherwise to the top. The rules only take effect if the parent
     * is a RelativeLayout.
     */
    public static void layoutRelativeSized(Context context, View view, int left, int right, int top, int bottom, int width, int height, boolean rtlLayout) {
        // The view must already have layout params or this throws. Its existing params are changed
        // to WRAP_CONTENT before being copied.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(lp);
        // All four values are converted even when -1, but converted values for unset sides are
        // discarded below. For example, left 16 at density 2.0 gives a 32 px margin.
        int leftPx = dpToPx(context, left);
        int rightPx = dpToPx(context, right);
        int topPx = dpToPx(context, top);
        int bottomPx = dpToPx(context, bottom);
        if (left != -1) {
            mlp.leftMargin = leftPx;
        }
        if (right != -1) {
            mlp.rightMargin = rightPx;
        }
        if (top != -1) {
            mlp.topMargin = topPx;
        }
        if (bottom != -1) {
            mlp.bottomMargin = bottomPx;
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mlp);
        if (!rtlLayout) {
            if (right == -1 && left == -1) {
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (left == -1) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (bottom != -1) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (width != -1) {
            rlp.width = dpToPx(context, width);
        } else {
            // -1 is copied as is, which equals MATCH_PARENT. An unset height instead stays at the
            // WRAP_CONTENT copied from the view's params.
            rlp.width = width;
        }
        if (height != -1) {
            rlp.height = dpToPx(context, height);
        }
        view.setLayoutParams(rlp);
    }

    /**
     * Uses the same margin and anchoring rules as layoutRelativeSized but never sets a size, so
     * width and height stay WRAP_CONTENT.
     */
    public static void layoutRelativeMargins(Context context, View view, int left, int right, int top, int bottom, boolean rtlLayout) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(lp);
        int leftPx = dpToPx(context, left);
        int rightPx = dpToPx(context, right);
        int topPx = dpToPx(context, top);
        int bottomPx = dpToPx(context, bottom);
        if (left != -1) {
            mlp.leftMargin = leftPx;
        }
        if (right != -1) {
            mlp.rightMargin = rightPx;
        }
        if (top != -1) {
            mlp.topMargin = topPx;
        }
        if (bottom != -1) {
            mlp.bottomMargin = bottomPx;
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mlp);
        if (!rtlLayout) {
            if (right == -1 && left == -1) {
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (left == -1) {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
        } else {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (bottom != -1) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        view.setLayoutParams(rlp);
    }

    public static void logInfo(String str) {
        if (logger != null) {
            logger.info("[SecPure] ==>%s", str);
        }
    }

    /**
     * Writes one string into the private preferences file str. commit is synchronous, so the value
     * is on disk when the method returns.
     */
    @SuppressLint("ApplySharedPref")
    public static void putStringPref(String str, String str2, String str3) {
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(str, 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(str2, str3);
        edit.commit();
    }

    /**
     * Logs the throwable and message through the external logger only.
     */
    public static void logException(Throwable th, String str) {
        if (logger != null) {
            logger.error(th, "[SecPure] ==>%s", str);
        }
    }

    /**
     * The exact negation of isBlank, but returns Boolean.TRUE or false instead of the other way
     * round.
     */
    public static Boolean isNotBlank(String str) {
        if (str == null || str.length() == 0 || str.trim().length() == 0 || "null".equals(str) || str.equals("")) {
            return false;
        } else {
            return Boolean.TRUE;
        }
    }


    /**
     * Returns "" when the key is missing, so callers cannot tell an absent key from a stored empty
     * string.
     */
    public static String getStringPref(String str, String str2) {
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(str, 0);
        return sp.getString(str2, "");
    }
}
