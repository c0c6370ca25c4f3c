/*
 * Wraps one callback invocation as a Runnable so it can be posted to a Handler and run later.
 */
package app.sso.result;

import org.json.JSONObject;

public class ResultCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final int requestCode;
    public final JSONObject json;

    public ResultCallbackTask(final ResultCallback callback, final int requestCode, final JSONObject json) {
        this.callback = callback;
        this.requestCode = requestCode;
        this.json = json;
    }

    @Override
    public void run() {
        // The callback gets exactly the values captured at construction.
        this.callback.onResult(this.requestCode, this.json);
    }
}
