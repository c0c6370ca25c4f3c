/*
 * Receives a request's result code, error text, parameters and JSON response.
 */
package app.sso.result;

import app.sso.RequestParams;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(String resultCode, String error, RequestParams params, JSONObject response);
}
