/*
 * Base click listener that calls onNoDoubleClick only when at least MIN_INTERVAL ms of uptime have
 * passed since the last accepted click.
 */
package app.ui.main;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within a second of the first.
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL = 1000;
    /**
     * Starting one interval back lets the first click pass: at uptime 0 the gap is 0 - (-1000) =
     * 1000.
     */
    private long lastClickTime = -MIN_INTERVAL;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
