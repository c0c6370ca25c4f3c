/*
 * Reports a remove tap for the image at a fixed position to the adapter's OnImageItemListener, and
 * does nothing when no listener is set.
 */
package app.dynamic2;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final DynamicAdapter dynamicAdapter;
    /**
     * Captured at construction and not re-read when the view is tapped.
     */
    public final int position;

    public PositionClickListener(DynamicAdapter dynamicAdapter, int position) {
        this.dynamicAdapter = dynamicAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DynamicAdapter.OnImageItemListener listener = dynamicAdapter.listener;
        if (listener != null) {
            listener.onImageRemoved(position);
        }
    }
}
