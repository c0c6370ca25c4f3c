/*
 * Opens the agreement screen from the login page with index 2, the same value the settings privacy
 * link sends; index 1 is used for the user agreement.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.LoginActivity;

public final class LoginPrivacyListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPrivacyListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        loginActivity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
