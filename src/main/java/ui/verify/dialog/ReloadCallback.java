/*
 * Dialog callback that ignores its argument and forwards every action to the host controller's
 * onConfirm.
 */
package ui.verify.dialog;

import verify.device.ValueCallback;

public class ReloadCallback implements ValueCallback {
    public final AuthController host;

    public ReloadCallback(AuthController host) {
        this.host = host;

    }

    @Override
    public void onAction(Object param) {
        host.onConfirm();
    }

}
