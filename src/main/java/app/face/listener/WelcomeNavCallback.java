/*
 * Routes the welcome screen after an identity check: success opens MainActivity and an error opens
 * LoginActivity. In both cases the welcome activity finishes, so back does not return to it.
 */
package app.face.listener;

import android.content.Intent;

import app.identity.IdentityManager;
import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.WelcomeActivity;
import com.selvivex.facetedlife.page.main.MainActivity;

public class WelcomeNavCallback implements IdentityManager.IdentityCallback {

    public final WelcomeActivity welcomeActivity;

    public WelcomeNavCallback(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void onError(String errorMessage) {
        welcomeActivity.startActivity(new Intent(welcomeActivity, LoginActivity.class));
        welcomeActivity.finish();
    }

    @Override
    public void success() {
        welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
        welcomeActivity.finish();
    }
}
