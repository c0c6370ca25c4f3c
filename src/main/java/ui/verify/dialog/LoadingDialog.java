/*
 * Non-cancelable progress dialog whose content is a square one fifth of the display width in
 * portrait, or of the display height otherwise. As with the alert dialog, dismissCurrent and the
 * back key close the dialog held in the static currentDialog slot, so they only reach an instance
 * that whoever shows it has stored there.
 */
package ui.verify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.aldavio.log.SecPureUtils;

public class LoadingDialog extends Dialog {
    /**
     * Shared slot for the loading dialog that is showing; each dismissCurrent call clears it.
     */
    public static LoadingDialog currentDialog;

    public Context context;
    public WindowManager windowManager;

    public LoadingDialog(Context context) {
        super(context, SecPureUtils.getStyleId(context, "Dialog_Common"));
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Context context = this.context;
        // The window manager is fetched on first creation and kept in the field for later ones.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        int width = 0;
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        int displayWidth = metric.widthPixels;
        int displayHeight = metric.heightPixels;
        int orientation = context.getResources().getConfiguration().orientation;
        // Example: a 1080x1920 display in portrait gives width 1080; in any other orientation
        // heightPixels is used instead.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = displayWidth;
        } else {
            width = displayHeight;
        }
        // The cast truncates: 0.2 of 1080 gives a 216-pixel square.
        int dp_width = (int) (width * 0.2);
        RelativeLayout.LayoutParams lm = new RelativeLayout.LayoutParams(dp_width, dp_width);

        LayoutInflater inflater = getLayoutInflater();
        View loginView = inflater.inflate(SecPureUtils.getLayoutId(this.context, "sec_verify_common_progress_dialog"), null);
        setContentView(loginView, lm);
    }

    /**
     * Same pattern as CommonAlertDialog: dismiss failures are ignored and the slot is always
     * cleared in finally.
     */
    public static void dismissCurrent() {
        try {
            if (currentDialog != null
                    && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            currentDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissCurrent();
        }
        return super.onKeyDown(keyCode, event);
    }

}
