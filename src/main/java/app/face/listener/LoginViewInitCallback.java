package app.face.listener;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.page.LoginActivity;

import app.view.holder.PrivacyActionListener;
import app.startup.AppInitializer;
import app.ui.system.StatusBarUtil;
import app.ads.AppUtils;

public class LoginViewInitCallback implements PrivacyActionListener {
    public final LoginActivity activity;

    public LoginViewInitCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Runs after privacy consent: it dismisses the dialog and restyles the status bar and root
     * view.
     */
    public void onInitialized() {
        this.activity.privacyDialog.dismiss();
        LoginActivity loginActivity = this.activity;
        StatusBarUtil.setFitsSystemWindows(loginActivity, false);
        StatusBarUtil.setTranslucentStatus(loginActivity);
        // The fallback status bar colour is used only when dark status text cannot be set.
        if (!StatusBarUtil.setDarkStatusText(loginActivity, true)) {
            StatusBarUtil.setStatusBarColor(loginActivity, 1426063360);
        }
        this.activity.layoutHolder.contentView.getRootView().setPadding(0, AppUtils.dpToPx(this.activity.getApplicationContext(), 25), 0, 0);
        this.activity.layoutHolder.contentView.getRootView().setBackgroundColor(-1);
        this.activity.agreeCheckBox.setChecked(true);
        // Consent is recorded and the app initialized only while AppInitializer.initialized is
        // false. LoginSubmitListener runs the same guarded step.
        if (!AppInitializer.initialized) {
            AppUtils.putBoolean(this.activity.getApplicationContext(), "appInfo", "isReadPrivate", true);
            new AppInitializer().init(MyApplication.instance);
        }
    }
}
