/*
 * Retry callback that ignores the passed value and calls the host controller's onConfirm, exactly
 * as ReloadCallback does.
 */
package ui.verify.dialog;

import verify.device.ValueCallback;

public class RetryCallback implements ValueCallback {
    public final AuthController host;

    public RetryCallback(AuthController host) {
        this.host = host;
    }

    @Override
    public void onAction(Object param) {
        host.onConfirm();
    }

}
