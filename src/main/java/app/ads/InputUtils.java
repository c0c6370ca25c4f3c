package app.ads;

import android.widget.TextView;

/**
 * Helpers for reading input.
 */
public class InputUtils {
    /**
     * The trimmed text of an input field.
     */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }
}
