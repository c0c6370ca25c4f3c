/*
 * Holds shared pause and background flags under the monitor's lock. checkTask, posted on the
 * main-thread handler, copies paused into inBackground, and reset clears both flags and cancels
 * any pending check.
 */
package app.ui.system;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells whether the app went to the background: a pause that no resume follows within the check
 * delay leaves it in the background.
 */
public class BackgroundMonitor {
    public boolean paused;
    public boolean inBackground;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable checkTask = () -> {
        synchronized (BackgroundMonitor.this) {
            inBackground = paused;
        }
    };

    /**
     * The app is in the foreground again.
     */
    public synchronized void reset() {
        paused = false;
        inBackground = false;
        // Cancels a check that is already posted, so it cannot copy a stale pause after the
        // resume.
        handler.removeCallbacks(checkTask);
    }

    public static class Holder {
        /**
         * Created on the first access to Holder; class loading makes this lazy and thread-safe.
         */
        public static final BackgroundMonitor instance = new BackgroundMonitor();
    }
}
