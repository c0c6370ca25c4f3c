/*
 * Click handler on the register page that opens AgreementActivity with "index" 3 in a bundle,
 * through the register page's startActivityWithBundle.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.RegisterActivity;


/**
 * Keeps the RegisterActivity it was made for; every click starts a new AgreementActivity from it.
 */
public final class RegisterSdkInfoClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSdkInfoClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        Bundle bundle = new Bundle();
        // AgreementActivity reads this index. The agreement link passes 1 to the same screen.
        bundle.putInt("index", 3);
        registerActivity.startActivityWithBundle(AgreementActivity.class, bundle);
    }
}
