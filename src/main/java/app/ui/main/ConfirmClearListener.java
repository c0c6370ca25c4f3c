/*
 * Shared dialog button handler that restarts location through the application-wide location helper
 * and then closes the dialog. It keeps no state, so the single INSTANCE can serve any dialog.
 */
package app.ui.main;

import android.content.DialogInterface;

import com.selvivex.facetedlife.MyApplication;

public final class ConfirmClearListener implements DialogInterface.OnClickListener {

    public static final ConfirmClearListener INSTANCE = new ConfirmClearListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.instance.locationHelper.startLocation();
        dialog.dismiss();
    }

    public ConfirmClearListener() {
        super();
    }
}
