/*
 * Exercises LoginActivity's form against the test server in three cases: input checks that stop a
 * request, a rejected password, and a full login. Every test opens the activity with consent
 * already stored, fills the fields through submit and taps the button. Server answers arrive
 * asynchronously, so assertions wait with waitFor. A successful login is traced through the stored
 * account name, the single default identity on the server, the shared user session, the chat
 * client and the user record update. It ends with the seeded local identity table emptied.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Map;

import app.database.DaoManager;
import com.faceted.app.data.db.entity.IdentityTab;
import com.selvivex.facetedlife.out.greendao.dao.IdentityTabDao;

import app.remote.AppGlobals;
import cn.leancloud.chatkit.LCChatKit;

public class LoginFlowTest extends AppTestCase {

    /**
     * Stores consent first, so no privacy dialog is shown over the form.
     */
    private LoginActivity open() {
        setPref("appInfo", "isReadPrivate", true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Null means no login has stored an account name yet.
     */
    private static String storedName() {
        return app().getSharedPreferences("accountInfo", Context.MODE_PRIVATE).getString("userName", null);
    }

    /**
     * Sets all three inputs on every call, so each case starts from its own values and none
     * carries over from the one before.
     */
    private void submit(LoginActivity activity, String name, String password, boolean agreed) {
        activity.usernameEt.setText(name);
        activity.passwordEt.setText(password);
        activity.agreedCb.setChecked(agreed);
        activity.loginBtn.performClick();
    }

    @Test
    public void invalidInputSendsNothing() {
        LoginActivity activity = open();
        // The cases run in order: empty name, empty password, a 5-character password (one under
        // the 6-character minimum), then an unticked agreement box. Each must be caught on the
        // screen before anything is sent.
        submit(activity, "", "secret1", true);
        assertNotNull(activity.usernameEt.getError());
        submit(activity, "amy", "", true);
        assertNotNull(activity.passwordEt.getError());
        submit(activity, "amy", "12345", true);
        assertEquals("密码至少6位", activity.passwordEt.getError().toString());
        submit(activity, "amy", "secret1", false);
        assertEquals("请先同意《用户协议》和《隐私政策》", activity.tipView.getText().toString());
        // No stored account name shows that none of the four submits got through to a login.
        assertNull(storedName());
    }

    @Test
    public void wrongPasswordShowsItsError() {
        JSONObject user = new JSONObject();
        user.put("username", "amy");
        user.put("password", "secret1");
        server.insert("_User", user);
        LoginActivity activity = open();

        submit(activity, "amy", "secret2", true);

        // The tip text stays empty until the server answers, so its first non-empty value is the
        // login error.
        waitFor(() -> activity.tipView.getText().length() > 0);
        assertEquals("用户名和密码不匹配!", activity.tipView.getText().toString());
    }

    @Test
    public void loginLoadsTheDefaultIdentityAndOpensMain() {
        JSONObject user = new JSONObject();
        user.put("username", "amy");
        user.put("password", "secret1");
        String userId = server.insert("_User", user);
        IdentityTabDao localIdentities = DaoManager.getDaoSession().identityTabDao;
        // A leftover local identity with an empty album list is seeded, so the test can show that
        // login clears it.
        localIdentities.insert(new IdentityTab(null, "old", "someone", "Old", "", 0, null, "", "", null, null, "",
                new ArrayList<>(), true, false, null));
        assertTrue(localIdentities.loadAll().get(0).albumList.isEmpty());
        LoginActivity activity = open();

        submit(activity, "amy", "secret1", true);

        // The activity finishes only after login completes, so this marks the end of the async
        // chain.
        waitFor(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("amy", storedName());
        Map<String, JSONObject> identities = server.table("IdentityTab");
        // Exactly one identity row means login created a single default identity for this user.
        assertEquals(1, identities.size());
        JSONObject identity = identities.values().iterator().next();
        assertEquals(Boolean.TRUE, identity.get("isDef"));
        assertEquals(userId, identity.getJSONObject("userTab").getString("objectId"));
        assertEquals(identity.getString("objectId"), AppGlobals.userSession.objectId);
        // loginState and installId arrive in a later update to the identity, so wait for it before
        // reading them.
        waitFor(() -> identity.containsKey("loginState"));
        assertNotNull(identity.getString("installId"));
        assertEquals(AppGlobals.userSession.objectId, LCChatKit.getInstance().getCurrentUserId());
        // The update to the user record is a separate call, logged as "PUT user/<id>".
        waitFor(() -> server.apiCalls.contains("PUT user/" + userId));
        assertEquals(0, localIdentities.count());
    }
}
