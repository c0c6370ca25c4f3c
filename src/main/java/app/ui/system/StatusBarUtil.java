/*
 * Static helpers that style an activity's status bar through its window. They cover text colour by
 * the vendor method StatusBarHelper picked, transparency with content drawn underneath, a plain
 * colour, and whether the root view fits the system windows.
 */
package app.ui.system;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling for a whole activity, on top of StatusBarHelper.
 */
public class StatusBarUtil {

    /**
     * Dark (true) or light (false) status bar text, by the means this device has.
     */
    public static void setLightMode(Activity activity, boolean dark) {
        // The boolean result is dropped; callers that need to know whether it worked call
        // setStatusBarDarkTheme.
        setStatusBarDarkTheme(activity, dark);
    }

    /**
     * Dark or light status bar text; false when the device can't change it.
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // lightModeType picks the method: 1 for MIUI, 2 for Meizu and 3 for the standard
        // light-status-bar call. Any other value has no method, so nothing changes.
        switch (StatusBarHelper.lightModeType) {
            case 1:
                return StatusBarHelper.setMiuiLightStatusBar(window, dark);
            case 2:
                return StatusBarHelper.setMeizuLightStatusBar(window, dark);
            case 3:
                return StatusBarHelper.setLightStatusBar(window, dark);
            default:
                return false;
        }
    }

    /**
     * Content is laid out under a transparent status bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is clear, hence both flag changes.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Existing flags are kept. LAYOUT_FULLSCREEN lets content lie under the status bar, and
        // LAYOUT_STABLE keeps the insets steady when bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0 is a fully transparent colour.
        window.setStatusBarColor(0);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Needed for the colour to show; unlike setTranslucentStatus, this method does not clear
        // the translucent flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Whether the content view leaves room for the system bars.
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view given to setContentView; when there
        // is no child, nothing changes.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (root != null) {
            root.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
