/*
 * Receives the login outcome from IdentityManager. On success it hides the progress bar, opens the
 * main screen and finishes the login screen so that back does not return to it. On error it hides
 * the progress bar and shows the message in the tip view.
 */
package app.face.listener;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.main.MainActivity;

import app.identity.IdentityManager;

public class LoginResultCallback implements IdentityManager.IdentityCallback {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void success() {
        this.activity.loginProgress.setVisibility(View.INVISIBLE);
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }

    @Override
    public void onError(String error) {
        this.activity.loginProgress.setVisibility(View.INVISIBLE);
        this.activity.tipView.showTip(error);
    }
}
