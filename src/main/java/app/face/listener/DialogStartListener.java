/*
 * Dialog button handler that closes the dialog and opens the system location settings screen,
 * where the user can switch location sources such as GPS on.
 */
package app.face.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's location settings, to switch GPS on.
 */
public final class DialogStartListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogStartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is already gone when the user comes back from
        // settings.
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
