/*
 * Stateless dialog button handler that only closes the dialog. It ignores which button was
 * pressed, so one shared INSTANCE can serve every dialog.
 */
package app.ui.main;

import android.content.DialogInterface;

// 关闭对话框
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissDialogListener() {
        super();
    }
}
