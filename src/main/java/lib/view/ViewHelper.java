/*
 * Holds only the ViewProvider interface, for objects that supply a view.
 */
package lib.view;

import android.view.View;

/**
 * View helpers.
 */
public class ViewHelper {
    /**
     * Something that can give its view.
     */
    public interface ViewProvider {
        View provideView();
    }
}
