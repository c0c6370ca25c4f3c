/*
 * Shows a short toast. create gives a new Builder, the caller sets message, and show displays it
 * for Toast.LENGTH_SHORT.
 */
package lib.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Short tips shown over the screen: build one, set its message, show it.
 */
public class Tips {

    public static class Builder {
        public final Context context;
        public String message;

        public Builder(Context context) {
            this.context = context;
        }

        public void show() {
            // The toast uses the application context, not the context that was passed in.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }
}
