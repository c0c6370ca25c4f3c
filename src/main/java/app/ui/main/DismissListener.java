/*
 * Dialog button listener that dismisses the dialog for any button index. It holds no state, so the
 * one static instance can be shared.
 */
package app.ui.main;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int btnIndex) {
        dialogInterface.dismiss();
    }
}
