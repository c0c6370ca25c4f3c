/*
 * Forwards a tap on one grid cell to the grid's click listener. Each instance is bound to one
 * NineGridImageView and one cell position, so the listener receives that fixed index together with
 * the grid's imageInfo list.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.selvivex.facetedlife.utils.xui.NineGridImageView;

import java.util.Objects;

public final class GridClickListener implements View.OnClickListener {

    public final NineGridImageView gridView;
    public final int position;

    public GridClickListener(NineGridImageView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ImageAdapter adapter = gridView.adapter;
        // The cast throws ClassCastException if this listener is attached to a view that is not an
        // ImageView.
        ImageView imageView = (ImageView) v;
        // Throws NullPointerException when the grid has no adapter, even if a click listener is
        // set.
        Objects.requireNonNull(adapter);
        ImageClickListener listener = gridView.imageClickListener;
        if (listener != null) {
            listener.onItemClick(imageView, position, gridView.imageInfo);
        }
    }
}
