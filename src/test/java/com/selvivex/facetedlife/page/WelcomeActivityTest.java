/*
 * Checks WelcomeActivity's three launch paths, chosen by the "firstEnter" and "isReadPrivate"
 * flags in "appInfo". A first launch shows a three-page guide. A later launch without consent goes
 * straight to login. A later launch with consent shows the splash and then moves on exactly once.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, activity.startView.getVisibility());
        // The first launch clears firstEnter at once, so the guide shows only once. The true
        // default makes a missing write fail.
        assertFalse(app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).getBoolean("firstEnter", true));

        activity.viewPager.setCurrentItem(1);
        assertEquals(View.GONE, activity.startView.getVisibility());
        // The start view is hidden on earlier pages, so a click there starts nothing.
        activity.startView.performClick();
        assertNull(nextStarted(activity));

        activity.viewPager.setCurrentItem(2);
        // Only the last page, index 2, shows the start view.
        assertEquals(View.VISIBLE, activity.startView.getVisibility());
        activity.startView.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithoutConsentGoesStraightToLogin() {
        setPref("appInfo", "firstEnter", false);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithConsentShowsTheSplashThenLoginOnce() {
        setPref("appInfo", "firstEnter", false);
        setPref("appInfo", "isReadPrivate", true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // navigated is set once the splash has handed over to the next screen.
        waitFor(() -> activity.navigated);
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A repeat call must start nothing, so navigation from the splash happens only once.
        WelcomeActivity.jumpToNext(activity);
        assertNull(nextStarted(activity));
    }
}
