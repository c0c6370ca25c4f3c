package com.selvivex.facetedlife.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.face.listener.WelcomeNavCallback;
import app.remote.AppGlobals;
import cn.leancloud.AVUser;

public class MainActivityTest extends AppTestCase {

    /** A logged-in user with a default identity. */
    private String logIn() {
        JSONObject user = new JSONObject();
        user.put("username", "amy");
        user.put("password", "secret1");
        String userId = server.insert("_User", user);
        JSONObject identity = new JSONObject();
        identity.put("nickName", "Amy");
        identity.put("isDef", true);
        identity.put("city", "上海市");
        identity.put("userTab", JSONObject.parseObject("{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + userId + "\"}"));
        String identityId = server.insert("IdentityTab", identity);
        AVUser.logIn("amy", "secret1").subscribe();
        waitFor(() -> AVUser.currentUser() != null);
        return identityId;
    }

    @Test
    public void laterLaunchWithUserLoadsItsIdentityAndOpensMain() {
        String identityId = logIn();
        setPref("appInfo", "firstEnter", false);
        setPref("appInfo", "isReadPrivate", true);

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(identityId, AppGlobals.userSession.objectId);
        assertEquals(1, server.table("IdentityTab").size());

        new WelcomeNavCallback(activity).onError("offline");
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void grantedLocationIsSavedOnTheIdentity() {
        String identityId = logIn();
        AppGlobals.userSession = new app.bean.IdentityTab();
        AppGlobals.userSession.objectId = identityId;
        AppGlobals.userSession.city = "上海市";
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(MainActivity.class).setup();

        JSONObject saved = server.table("IdentityTab").get(identityId);
        waitFor(() -> saved.containsKey("location"));
        assertEquals(39.9087, saved.getJSONObject("location").getDoubleValue("latitude"), 1e-6);
        assertEquals("天安门附近", saved.getString("nearby"));
        assertEquals("上海市", saved.getString("city"));
        assertNotNull(AppGlobals.userSession.longitude);
    }
}
