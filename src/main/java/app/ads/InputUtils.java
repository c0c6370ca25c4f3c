/*
 * Small input helpers: the trimmed text of a field, reading a list from its end, and building a
 * map from alternating keys and values.
 */
package app.ads;

import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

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

    /**
     * The item at the given place from the end: 1 is the last one.
     */
    public static <T> T getItem(List<T> list, int fromEnd) {
        // fromEnd must be from 1 to the list's size; 0 or a larger value is out of range and get
        // throws.
        return list.get(list.size() - fromEnd);
    }

    /**
     * A map of the given keys and values, in turn.
     */
    public static HashMap<String, Object> mapOf(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        // Steps through the arguments in pairs, so a trailing key without a value is dropped, a
        // repeated key keeps its later value and a key that isn't a String fails the cast.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
