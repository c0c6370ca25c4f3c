/*
 * Click handler on the login page that opens AgreementActivity with "index" 3 in its bundle,
 * through the login page's startActivityWithBundle.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.LoginActivity;

/**
 * Holds its LoginActivity so that each click can start the next page from it.
 */
public final class LoginSdkInfoListener implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginSdkInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // Opens AgreementActivity with "index" set to 3. The meaning of that value is defined by
        // the receiving page.
        bundle.putInt("index", 3);
        this.activity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
