/*
 * Starts the LeanCloudServer class before any activity, then runs up to five screens: each pass
 * sleeps 300 ms, runs the pending main-looper tasks, prints the visible texts and an [image] mark
 * per drawn image, and builds the next started activity, stopping when none was started.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.facetedlife.page.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches WelcomeActivity in Robolectric, the stand-in of the Android
 * host, with the LeanCloud stand-in running, follows the screens it opens by itself and prints what
 * each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LeanCloudServer.start();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int screen = 0; activity != null && screen < 5; screen++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("=== " + activity.getClass().getSimpleName());
            System.out.println(visibleText(activity.getWindow().getDecorView()));
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** The texts a person sees in a view tree. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("[image]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
