package lib.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Short tips shown over the screen: build one, set its message, show it.
 */
public class AppSettings {

    public static class DialogBuilder {
        public final Context context;
        public String message;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public void show() {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static DialogBuilder createDialog(Context context) {
        return new DialogBuilder(context);
    }
}
