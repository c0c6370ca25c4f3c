/*
 * Opens AgreementActivity from the register screen with index 2 in its bundle; the agreement link
 * sends 1 to the same activity.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.RegisterActivity;

public final class RegisterPrivacyClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterPrivacyClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterActivity activity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        activity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
