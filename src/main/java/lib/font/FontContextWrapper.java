/*
 * Passes every call on to the wrapped base context and adds no behavior of its own.
 */
package lib.font;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The base context of the app's activities; its inflater takes the font factory.
 */
public class FontContextWrapper extends ContextWrapper {
    public FontContextWrapper(Context base) {
        super(base);
    }
}
