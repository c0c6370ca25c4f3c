/*
 * Closes the login screen when its back view is clicked, by finishing the LoginActivity given at
 * construction.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.LoginActivity;

public final class LoginBackListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
