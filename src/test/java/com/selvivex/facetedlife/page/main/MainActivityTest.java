/*
 * Tests MainActivity and the path into it from WelcomeActivity when a user is already logged in.
 * The welcome screen loads the user's identity into AppGlobals.userSession and opens main, and a
 * navigation error sends the user to login. The tab test clicks every tab from last to first and
 * checks the pager and the selection. The location test grants location permission and checks that
 * the position is written to the identity on the server.
 */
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

    @Test
    public void laterLaunchWithUserLoadsItsIdentityAndOpensMain() {
        String identityId = logIn("amy");
        setPref("appInfo", "firstEnter", false);
        setPref("appInfo", "isReadPrivate", true);

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // With a user, consent and a later launch, the welcome screen finishes once the identity
        // has loaded.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(identityId, AppGlobals.userSession.objectId);
        // Still exactly one identity, so loading did not create another.
        assertEquals(1, server.table("IdentityTab").size());
        assertNotNull(AppGlobals.userSession.latitude);

        // An error reported to the navigation callback sends the user to login instead.
        new WelcomeNavCallback(activity).onError("offline");
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirPages() {
        logIn("amy");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wait for the first tab to be selected after setup, so the clicks start from a known
        // state.
        waitFor(() -> activity.menuTabs[0].isSelected());
        // Walking from the last tab down makes each click change the page, and exactly one tab
        // must be selected at each step.
        for (int i = activity.pages.size() - 1; i >= 0; i--) {
            activity.menuTabs[i].performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(i, activity.viewPager.getCurrentItem());
            for (int j = 0; j < activity.menuTabs.length; j++) {
                assertEquals(i == j, activity.menuTabs[j].isSelected());
            }
        }
    }

    @Test
    public void grantedLocationIsSavedOnTheIdentity() {
        String identityId = logIn("amy");
        // The city is set in the session up front and must be copied onto the identity along with
        // the located position.
        AppGlobals.userSession.city = "上海市";
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(MainActivity.class).setup();

        JSONObject saved = server.table("IdentityTab").get(identityId);
        waitFor(() -> saved.containsKey("location"));
        // The saved point is stored under "location" as latitude and longitude fields, next to
        // "nearby" and "city".
        assertEquals(39.9087, saved.getJSONObject("location").getDoubleValue("latitude"), 1e-6);
        assertEquals("天安门附近", saved.getString("nearby"));
        assertEquals("上海市", saved.getString("city"));
        assertNotNull(AppGlobals.userSession.longitude);
    }
}
