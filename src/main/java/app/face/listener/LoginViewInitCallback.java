/*
 * Runs when the user accepts the privacy dialog on the login screen and closes the dialog. It
 * switches to a translucent status bar with padding below it and ticks the agreement box. On first
 * acceptance it also records consent and initializes the app components.
 */
package app.face.listener;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.page.LoginActivity;

import app.view.holder.PrivacyDialogHolder.PrivacyActionListener;
import app.startup.AppInitializer;
import app.ui.system.StatusBarUtil;
import app.ads.AppUtils;

public class LoginViewInitCallback implements PrivacyActionListener {
    public final LoginActivity activity;

    public LoginViewInitCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void onInitialized() {
        this.activity.privacyDialog.dismiss();
        LoginActivity loginActivity = this.activity;
        StatusBarUtil.setRootViewFitsSystemWindows(loginActivity, false);
        StatusBarUtil.setTranslucentStatus(loginActivity);
        // If the system cannot switch the status bar to dark icons, a fixed bar color is set
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(loginActivity, true)) {
            StatusBarUtil.setStatusBarColor(loginActivity, 1426063360);
        }
        // The 25 dp top padding keeps the title bar below the translucent status bar.
        this.activity.titleBar.itemView.getRootView().setPadding(0, AppUtils.dp2px(this.activity.getApplicationContext(), 25), 0, 0);
        this.activity.titleBar.itemView.getRootView().setBackgroundColor(-1);
        this.activity.agreedCb.setChecked(true);
        if (!AppInitializer.initialized) {
            AppUtils.putBooleanPref(this.activity.getApplicationContext(), "appInfo", "isReadPrivate", true);
            new AppInitializer().init(MyApplication.instance);
        }
    }
}
