package com.selvivex.facetedlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cn.leancloud.AVUser;
import stubs.LeanCloudServer;

/**
 * Runs the app in Robolectric against the LeanCloud stand-in, which starts empty for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static LeanCloudServer server;

    @BeforeClass
    public static void startServer() {
        server = LeanCloudServer.start();
    }

    @Before
    public void cleanState() {
        server.reset();
        AVUser.logOut();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (its clock stays) until the condition holds; the server answers meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void setPref(String name, String key, boolean value) {
        app().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
