/*
 * Forwards a gallery image tap to the adapter's OnImageItemListener with the item list captured at
 * construction and the tapped position; the tapped view and url list are not passed on.
 */
package app.dynamic2;

import android.widget.ImageView;

import app.gallery.ImageClickListener;

import java.util.List;

public final class DynamicImageClickListener implements ImageClickListener {
    public final DynamicAdapter dynamicAdapter;
    public final List items;

    public DynamicImageClickListener(DynamicAdapter dynamicAdapter, List items) {
        this.dynamicAdapter = dynamicAdapter;
        this.items = items;
    }

    @Override
    public final void onItemClick(ImageView item, int position, List urls) {
        DynamicAdapter.OnImageItemListener listener = dynamicAdapter.listener;
        // With no listener set, the tap does nothing.
        if (listener != null) {
            listener.onImagesClick(items, position);
        }
    }
}
