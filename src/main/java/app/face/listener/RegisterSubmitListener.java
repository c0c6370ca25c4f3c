/*
 * Validates the registration form and, when it passes, signs up a new user in the background. The
 * inputs are copied into pendingUserName and pendingPassword on the activity, and the checks run
 * in order and stop at the first failure. A failure either marks the field and moves focus there,
 * or shows a tip. On success the progress bar appears and an AVUser sign-up is subscribed with
 * app.identity.RegisterCallback, which gets an IdentityManager built around this package's
 * RegisterCallback plus the same name and password.
 */
package app.face.listener;

import android.text.TextUtils;
import android.view.View;

import app.identity.IdentityManager;
import cn.leancloud.AVUser;
import cn.leancloud.convertor.ObserverBuilder;

import app.ads.InputUtils;
import com.selvivex.facetedlife.page.RegisterActivity;
import com.selvivex.moreface.R;

public final class RegisterSubmitListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity activity = this.activity;
        // Reset errors.
        activity.usernameEditText.setError(null);
        activity.passwordEditText.setError(null);

        activity.pendingUserName = InputUtils.getText(activity.usernameEditText);
        activity.pendingPassword = InputUtils.getText(activity.passwordEditText);

        // canContinue starts true and each failing branch clears it; only the final else leaves it
        // true.
        boolean canContinue = true;
        View focusView = null;

        // Check for a valid username.
        if (TextUtils.isEmpty(activity.pendingUserName)) {
            activity.usernameEditText.setError(activity.getString(R.string.error_field_required));
            focusView = activity.usernameEditText;
            focusView.requestFocus();
            canContinue = false;
        } else if (TextUtils.isEmpty(activity.pendingPassword)) {
            activity.passwordEditText.setError(activity.getString(R.string.error_field_password));
            focusView = activity.passwordEditText;
            focusView.requestFocus();
            canContinue = false;
        } else if (activity.pendingPassword.length() < 6) {
            activity.passwordEditText.setError(activity.getString(R.string.error_invalid_password));
            focusView = activity.passwordEditText;
            focusView.requestFocus();
            canContinue = false;
        } else if (!activity.agreedCheckBox.isChecked()) {
            activity.tipTextView.showTip("请先同意《用户协议》和《隐私政策》");
            canContinue = false;
        } else {
            // Show a progress spinner; the sign-up request is sent below.
            activity.loginProgressBar.setVisibility(View.VISIBLE);
        }

        if (canContinue) {
            // Two classes named RegisterCallback are involved: this package's one goes into
            // IdentityManager, and the one in app.identity wraps the sign-up result.
            IdentityManager identityManager = new IdentityManager(new RegisterCallback(activity));
            String userName = activity.pendingUserName;
            String password = activity.pendingPassword;
            // A new AVUser is built on each valid tap from the pending values set above.
            AVUser user = new AVUser();
            user.setUsername(userName);
            user.setPassword(password);
            user.signUpInBackground().subscribe(ObserverBuilder.buildSingleObserver(
                    new app.identity.RegisterCallback(identityManager, user, userName, password)));
        }
    }
}
