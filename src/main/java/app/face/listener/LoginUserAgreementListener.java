/*
 * Opens the agreement screen from the login page with index 1, the value the settings
 * user-agreement link also sends; index 2 is used for the privacy policy.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.LoginActivity;

public final class LoginUserAgreementListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginUserAgreementListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        loginActivity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
