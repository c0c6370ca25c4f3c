/*
 * Receives a JSON result tagged with the caller's integer request code.
 */
package app.sso.result;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(int requestCode, JSONObject result);
}
