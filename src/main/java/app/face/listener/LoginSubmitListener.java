/*
 * Validates the login form when submit is tapped. Only if every check passes does it show progress
 * and ask IdentityManager to log in, with LoginResultCallback handling the result. The checks run
 * in a fixed order and stop at the first failure: username present, password present, password at
 * least six characters, agreement box ticked.
 */
package app.face.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.moreface.R;

import app.identity.IdentityManager;
import app.startup.AppInitializer;
import app.ads.AppUtils;
import app.ads.InputUtils;

public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        // Old errors are cleared first, so only the field that fails this attempt shows one.
        loginActivity.usernameEt.setError(null);
        loginActivity.passwordEt.setError(null);
        loginActivity.pendingUserName = InputUtils.getText(loginActivity.usernameEt);
        // The password is trimmed before its length is checked, so "  abc  " counts as three
        // characters and is rejected with the invalid-password error.
        loginActivity.pendingPassword = loginActivity.passwordEt.getText().toString().trim();
        boolean valid;
        if (TextUtils.isEmpty(loginActivity.pendingUserName)) {
            loginActivity.usernameEt.setError(loginActivity.getApplicationContext().getString(R.string.error_field_required));
            loginActivity.usernameEt.requestFocus();
            valid = false;
        } else if (TextUtils.isEmpty(loginActivity.pendingPassword)) {
            loginActivity.passwordEt.setError(loginActivity.getApplicationContext().getString(R.string.error_field_password));
            loginActivity.passwordEt.requestFocus();
            valid = false;
        } else if (loginActivity.pendingPassword.length() >= 6) {
            if (!loginActivity.agreedCb.isChecked()) {
                loginActivity.tipView.showTip("请先同意《用户协议》和《隐私政策》");
                valid = false;
            } else {
                // A ticked box counts as consent, so the first passing attempt records it and
                // initializes the app components before the login request is sent.
                if (!AppInitializer.initialized) {
                    AppUtils.putBooleanPref(loginActivity.getApplicationContext(), "appInfo", "isReadPrivate", true);
                    new AppInitializer().init(MyApplication.instance);
                }
                valid = true;
            }
        } else {
            loginActivity.passwordEt.setError(loginActivity.getApplicationContext().getString(R.string.error_invalid_password));
            loginActivity.passwordEt.requestFocus();
            valid = false;
        }
        if (valid) {
            loginActivity.loginProgress.setVisibility(View.VISIBLE);
            new IdentityManager(new LoginResultCallback(loginActivity)).login(loginActivity.pendingUserName, loginActivity.pendingPassword);
        }
    }
}
