/*
 * Changes the status bar's icon colour and the window's cutout mode. setLightStatusBar rebuilds
 * the decor view's system UI visibility from scratch, then copies back the fullscreen and
 * navigation bits that were already set, so changing the icon colour does not undo immersive mode.
 * When RomDetector reports the version string "v9", it also calls setMiuiLightStatusBar. The two
 * vendor methods use reflection on hidden layout fields and methods, catch every exception, and
 * report success by their return value.
 */
package app.ui.system;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static int systemUiFlags = 0;

    /**
     * How the status bar text colour is set on this device: 1 MIUI, 2 Flyme, 3 Android 6.0 and up.
     */
    public static final int lightModeType = !android.text.TextUtils.isEmpty(RomDetector.miuiVersionNumStr) ? 1
            : RomDetector.display.contains("flyme") ? 2 : Build.VERSION.SDK_INT >= 23 ? 3 : 0;

    /**
     * 改变状态栏图标颜色，保留当前已设置的全屏与导航栏相关标志
     *
     * @param window
     * @param dark   true 为深色图标
     * @return 总是 true
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean setLightStatusBar(Window window, boolean dark) {
        // Starting from zero means any bit not added below is cleared, because
        // setSystemUiVisibility replaces the whole value.
        int flag = 0;
        if (dark) {
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//清零SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Each merge reads the current decor visibility. For example, if HIDE_NAVIGATION is
        // already set, it is kept, so the navigation bar stays hidden after the colour change.
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flag = mergeFlagIfSet(window, flag, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(flag);

        // Calling equals on the literal handles a null version string, which simply skips this
        // step.
        if ("v9".equals(RomDetector.miuiVersionNumStr)) {
            setMiuiLightStatusBar(window, dark);
        }
        return true;
    }

    /**
     * A null window returns false without touching anything. Otherwise setLightStatusBar always
     * runs first, even if the reflection below then fails.
     */
    public static boolean setMeizuLightStatusBar(Window activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            setLightStatusBar(activity, dark);
            try {
                WindowManager.LayoutParams lp = activity.getAttributes();
                // On devices without these fields, getDeclaredField throws NoSuchFieldException,
                // which the catch turns into a false result.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The null target works because the flag is read from a static field.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params take effect only after they are set back on the window.
                activity.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static boolean setMiuiLightStatusBar(Window activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            Class<? extends Window> clazz = activity.getClass();
            try {
                int darkModeFlag = 0;
                String clazzName = "android.view.MiuiWindowManager$LayoutParams";
                // Class.forName throws ClassNotFoundException when this class is absent, so the
                // method returns false.
                Class<?> layoutParams = Class.forName(clazzName);
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // The method is looked up on the window's runtime class, not on Window itself.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(activity, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(activity, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void setCutoutShortEdges(Window window, View decorView) {
        // getRootWindowInsets is null while the view is not attached. In that case, or when the
        // display has no cutout, the mode is left unchanged.
        if (decorView.getRootWindowInsets() == null ||
                decorView.getRootWindowInsets().getDisplayCutout() == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }

    // Adds flag to flagRoot if the decor view already has it set
    public static int mergeFlagIfSet(Window window, int flagRoot, int flag) {
        // Every bit of flag must be set. For example, visibility 0x0006 with flag 0x0002 gives
        // 0x0006 & 0x0002 = 0x0002, which equals flag, so the bit is ORed into flagRoot.
        if ((window.getDecorView().getSystemUiVisibility() & flag) == flag) {
            return flagRoot | flag;
        }
        return flagRoot;
    }
}
