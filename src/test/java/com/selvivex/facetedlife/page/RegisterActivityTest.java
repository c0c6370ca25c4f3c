/*
 * Covers RegisterActivity in four cases. A new name signs up, logs in and opens MainActivity. A
 * backend that cannot be reached shows a failure tip and stops the flow. A taken name is refused,
 * and both back controls return to login. The suggested name arrives in a Bundle under the
 * "bundle" extra, and with a null name the screen fills in a generated one. ApiClient.retrofit is
 * a shared static, so the failure test swaps it and puts it back in finally.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.main.MainActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.network.ApiClient;
import retrofit2.Retrofit;

public class RegisterActivityTest extends AppTestCase {

    /**
     * A null name is put into the bundle as is, which the back-button test relies on to get the
     * generated name.
     */
    private RegisterActivity open(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", name);
        Intent intent = new Intent(app(), RegisterActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Uses a valid 7-character password and ticks the agreement, so only the name and the backend
     * decide the outcome.
     */
    private void register(RegisterActivity activity) {
        activity.passwordEditText.setText("secret1");
        activity.agreedCheckBox.setChecked(true);
        activity.registerButton.performClick();
    }

    @Test
    public void newNameSignsUpLogsInAndOpensMain() {
        RegisterActivity activity = open("bob");
        assertEquals("bob", activity.usernameEditText.getText().toString());

        register(activity);

        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JSONObject user = server.table("_User").values().iterator().next();
        assertEquals("bob", user.getString("username"));
        assertEquals(1, server.table("IdentityTab").size());
        // The new user must also reach the separate API backend, which records it under its
        // objectId.
        waitFor(() -> server.apiUsers.containsKey(user.getString("objectId")));
    }

    @Test
    public void aFailedBackendRecordIsShownAndStopsTheLogin() {
        Retrofit api = ApiClient.retrofit;
        // Port 1 on localhost refuses connections, so every request through ApiClient fails. The
        // old client is put back in finally, so later tests are unaffected.
        ApiClient.retrofit = api.newBuilder().baseUrl("http://127.0.0.1:1/").build();
        try {
            RegisterActivity activity = open("bob");
            register(activity);
            waitFor(() -> activity.tipTextView.getText().length() > 0);
            assertTrue(activity.tipTextView.getText().toString().startsWith("注册失败！"));
            assertFalse(activity.isFinishing());
            // No identity row shows that the failure stopped the flow before an identity was
            // created.
            assertTrue(server.table("IdentityTab").isEmpty());
        } finally {
            ApiClient.retrofit = api;
        }
    }

    @Test
    public void takenNameIsRefused() {
        JSONObject user = new JSONObject();
        user.put("username", "bob");
        user.put("password", "other12");
        server.insert("_User", user);
        RegisterActivity activity = open("bob");

        register(activity);

        waitFor(() -> activity.tipTextView.getText().length() > 0);
        assertEquals("注册失败！用户已存在！", activity.tipTextView.getText().toString());
        // Still one user, so the taken name did not create a second record.
        assertEquals(1, server.table("_User").size());
    }

    @Test
    public void backButtonsOpenLogin() {
        for (int id : new int[]{R.id.back_ll, R.id.back_login_tv}) {
            RegisterActivity activity = open(null);
            // With no name passed in, the screen generates one that starts with "dmjy-".
            assertTrue(activity.usernameEditText.getText().toString().startsWith("dmjy-"));
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
