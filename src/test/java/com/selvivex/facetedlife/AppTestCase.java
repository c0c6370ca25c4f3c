/*
 * A base class for Robolectric tests that runs the app against a local server started once per
 * test class. Before each test, the server's data, the RxJava error handler, the logged-in user
 * and the default EventBus are reset. After each test, the first error that reached the handler is
 * rethrown. The helpers insert rows, log a user in with a matching session, build pictures and
 * picker results, and run the main looper until the server has answered.
 */
package com.selvivex.facetedlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.bean.IdentityTab;
import app.remote.AppGlobals;
import cn.leancloud.AVUser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import io.reactivex.plugins.RxJavaPlugins;
import com.alibaba.fastjson.JSONObject;
import stubs.LeanCloudServer;

/**
 * Runs the app in Robolectric against the LeanCloud stand-in, which starts empty for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static LeanCloudServer server;
    /**
     * This is a CopyOnWriteArrayList because the handler may add errors from RxJava threads while
     * the test thread reads the list.
     */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = LeanCloudServer.start();
    }

    @Before
    public void cleanState() {
        server.reset();
        // An error that no observer takes crashes the app on a device; here it fails the test.
        crashes.clear();
        // Installed again for each test, so errors go into this test's list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Logs out so that no user from an earlier test is still current.
        AVUser.logOut();
        try { // each test starts with a fresh event bus, as a new process would
            // Clearing EventBus's private default instance makes the next getDefault() build a new
            // bus with no subscribers.
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void noCrash() {
        if (!crashes.isEmpty()) throw new AssertionError(crashes.get(0));
    }

    /** Logs a user in with a default identity (as the session), and returns the identity's id. */
    protected static String logIn(String name) {
        JSONObject user = new JSONObject();
        user.put("username", name);
        user.put("password", "secret1");
        // The user row is stored first, so its id can go into the identity's userTab pointer.
        String userId = server.insert("_User", user);
        JSONObject identity = new JSONObject();
        identity.put("nickName", name);
        // isDef and checkState 1 set up the identity as the user's default one.
        identity.put("isDef", true);
        identity.put("sex", 1);
        identity.put("city", "北京市");
        identity.put("headImg", "http://127.0.0.1:18089/files/" + name + ".png");
        identity.put("checkState", 1);
        identity.put("location", geo(39.9, 116.4));
        identity.put("userTab", pointer("_User", userId));
        String identityId = server.insert("IdentityTab", identity);
        AVUser.logIn(name, "secret1").subscribe();
        // logIn runs asynchronously, so the looper is pumped until a current user exists.
        waitFor(() -> AVUser.currentUser() != null);
        IdentityTab session = new IdentityTab();
        session.objectId = identityId;
        session.userObjectId = userId;
        session.nickName = name;
        session.sex = 1;
        session.city = "北京市";
        session.latitude = 39.9;
        session.longitude = 116.4;
        session.isDefault = true;
        // The session repeats the identity row's values, so screens that read AppGlobals match the
        // server data.
        AppGlobals.userSession = session;
        return identityId;
    }

    /** Adds a row to the stand-in server from key, value pairs and returns its id. */
    protected static String insert(String className, Object... keysAndValues) {
        JSONObject row = new JSONObject();
        // Keys and values alternate; for example, insert("X", "a", 1, "b", 2) stores a = 1 and b =
        // 2. An odd count fails on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return server.insert(className, row);
    }

    /** Adds another user with an identity of that name (and the given fields) and returns its id. */
    protected static String face(String name, Object... more) {
        String user = insert("_User", "username", name);
        // Six fixed pairs fill slots 0 to 11, and the copy adds null slots for more.
        Object[] fields = Arrays.copyOf(new Object[]{"nickName", name, "sex", 2, "checkState", 1, "installId", name + "-device",
                "headImg", "http://127.0.0.1:18089/files/" + name + ".png", "userTab", pointer("_User", user)}, 12 + more.length);
        // Extra pairs follow the defaults, and a repeated key replaces the earlier value; for
        // example, face("ann", "sex", 1) stores sex 1.
        System.arraycopy(more, 0, fields, 12, more.length);
        return insert("IdentityTab", fields);
    }

    /** The user an identity belongs to. */
    protected static String userOf(String face) {
        // Reads the objectId inside the identity's userTab pointer from the server's table.
        return server.table("IdentityTab").get(face).getJSONObject("userTab").getString("objectId");
    }

    /** Lays a list out on a tall screen and returns the row view at the adapter position. */
    protected static View row(RecyclerView list, int position) {
        // The exact 1080 × 8000 size makes the list lay out and bind many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // If the position was not laid out, the holder is null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small picture file on disk, and its path. */
    protected static String picture() {
        try {
            File file = File.createTempFile("pic", ".png");
            // The file holds three bytes; only its name ends in .png.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The picture selector's result holding these paths. */
    protected static Intent picked(String... paths) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia item = new LocalMedia();
            item.setPath(path);
            media.add(item);
        }
        return PictureSelector.putIntentResult(media);
    }

    protected static JSONObject pointer(String className, String objectId) {
        // These are the server's pointer form, with the class name and the id.
        return JSONObject.parseObject("{\"__type\":\"Pointer\",\"className\":\"" + className + "\",\"objectId\":\"" + objectId + "\"}");
    }

    protected static JSONObject geo(double latitude, double longitude) {
        // These are the server's geo point form, with latitude and longitude.
        return JSONObject.parseObject("{\"__type\":\"GeoPoint\",\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}");
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (its clock stays) until the condition holds; the server answers meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall-clock time, because the looper's clock does not
        // advance.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks already posted to the main looper without moving its clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The pause lets the server's threads answer before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirm() {
        // The latest dialog must be an android.app.AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets whatever the click posted finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Takes the next started intent from the queue, so calling it again returns the one after
        // it.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void setPref(String name, String key, boolean value) {
        // commit writes at once, so the value can be read right after this returns.
        app().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
