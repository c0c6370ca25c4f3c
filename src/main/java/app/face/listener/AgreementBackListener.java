/*
 * Closes the agreement screen when its back control is tapped, which returns the user to the
 * screen that opened it.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;

public final class AgreementBackListener implements View.OnClickListener {
    public final AgreementActivity activity;

    public AgreementBackListener(AgreementActivity agreementActivity) {
        this.activity = agreementActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
