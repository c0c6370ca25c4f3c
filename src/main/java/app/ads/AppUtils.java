package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * The app's general helpers: preferences, units, random numbers and confirm dialogs.
 */
public class AppUtils {
    private static final Random random = new Random();

    public static boolean getBooleanPref(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static int dp2px(Context context, float dp) {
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
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * A random number from min (included) to max (excluded).
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener confirmListener) {
        return showConfirmDialog(context, title, message, "取消", "确定", null, confirmListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String negativeText,
                                                String positiveText, DialogInterface.OnClickListener negativeListener,
                                                DialogInterface.OnClickListener positiveListener) {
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
        tabLayout.requestLayout();
        tabLayout.invalidate();
    }
}
