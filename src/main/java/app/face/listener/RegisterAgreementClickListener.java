/*
 * Opens AgreementActivity from the register screen with index 1 in its bundle.
 * RegisterPrivacyClickListener opens the same activity with index 2, so the index is the only
 * thing that tells the two links apart.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.RegisterActivity;


public final class RegisterAgreementClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterAgreementClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        Bundle bundle = new Bundle();
        // AgreementActivity reads this index. The SDK link passes 3 to the same screen.
        bundle.putInt("index", 1);
        registerActivity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
