/*
 * Holds one row's view and caches the views it finds by id, so rebinding a recycled row skips
 * findViewById; setText returns the holder so calls can be chained.
 */
package adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that finds its views once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so an absent id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
