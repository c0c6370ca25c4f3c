/*
 * Stateless dialog button handler that just dismisses its dialog; the shared INSTANCE can serve
 * any number of dialogs.
 */
package app.face.listener;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
