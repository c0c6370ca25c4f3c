/*
 * Stateless helpers used across the app's screens, grouped around private preferences, screen
 * measures, dialogs, stream reading and saving user feedback to LeanCloud. Each call stands alone;
 * the only shared state is the Random behind randomInt.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;
import io.reactivex.Observer;

/**
 * The app's general helpers: preferences, units, random numbers and confirm dialogs.
 */
public class AppUtils {
    private static final Random random = new Random();

    public static boolean getBooleanPref(Context context, String name, String key, boolean defValue) {
        // name picks the preferences file and key the entry in it; defValue comes back when the
        // key is absent.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String name, String key, boolean value) {
        // apply writes to disk in the background and returns at once, while reads in this process
        // already see the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name; when it isn't found (id 0), falls
        // back to 25dp, which is 75px at density 3.0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 25);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A progress dialog that can't be cancelled, with the given message.
     */
    public static Dialog showProgress(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        // The caller keeps the returned dialog and closes it with dismissDialog, since the user
        // can't cancel it.
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        // Null and already hidden dialogs are ignored, so this can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until end of stream in 4 KB chunks, writing only the n bytes each read filled; the
        // stream is left open for the caller to close.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8 only once all of them are collected, so a multi-byte
        // character split across two chunks still comes out whole.
        return out.toString("UTF-8");
    }

    /**
     * Saves a feedback of the current user, with its photos' urls joined by commas.
     */
    public static void saveFeedback(FeedbackAdaBean feedback, Observer<AVObject> observer) {
        AVObject object = new AVObject("userFeedback");
        object.put("theme", feedback.getTheme());
        object.put("content", feedback.getContent());
        object.put("owner", AVUser.getCurrentUser());
        // A null photo list is stored as an empty string; otherwise urls a and b become "a,b".
        object.put("evidenceImgs", feedback.getImgList() == null ? "" : TextUtils.join(",", feedback.getImgList()));
        object.put("brand", feedback.getBrand());
        object.put("model", feedback.getModel());
        object.put("version", feedback.getVersion());
        object.put("appVersionName", feedback.getAppVersionName());
        object.put("appVersionCode", feedback.getAppVersionCode());
        // The save runs in the background, and its result or error goes to the given observer.
        object.saveInBackground().subscribe(observer);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whole years from the birthday to today; 0 without a birthday.
     */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // Year difference, less one while today's day of year hasn't reached the birthday's: born
        // on day 200, checked on day 150 thirty years later, gives 29.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future gives a negative difference, which is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * A random number from min (included) to max (excluded).
     */
    public static int randomInt(int min, int max) {
        // max must be greater than min, or nextInt throws; randomInt(5, 8) gives 5, 6 or 7.
        return min + random.nextInt(max - min);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener confirmListener) {
        // The negative button gets the fixed Chinese cancel label and no listener, so it only
        // closes the dialog.
        return showConfirmDialog(context, title, message, "取消", "确定", null, confirmListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String negativeText,
                                                String positiveText, DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnClickListener positiveListener) {
        // show() builds and displays the dialog and returns it, so the caller can dismiss it
        // later.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    /**
     * Lays the bottom tab bar out again after its tabs changed state.
     */
    public static void updateTabLayout(View tabLayout) {
        // requestLayout measures the bar again and invalidate redraws it.
        tabLayout.requestLayout();
        tabLayout.invalidate();
    }
}
