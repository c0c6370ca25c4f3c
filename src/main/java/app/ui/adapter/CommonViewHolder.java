/*
 * Inflates one row layout, stores itself as that view's tag so an adapter can recover it from a
 * recycled view, and caches child views by id so each findViewById runs once per holder.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CommonViewHolder {

    public final SparseArray<View> views;
    public final View itemView;

    public CommonViewHolder(ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<>();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // BaseListAdapter.getView reads this tag back from convertView.
        itemView.setTag(this);

        this.itemView = itemView;
    }

    public <T extends View> T findView(int viewID) {
        View view = views.get(viewID);
        // A missing id is stored as null, and get cannot tell that apart from an absent key, so a
        // failed lookup repeats on every call.
        if (view == null) {
            view = itemView.findViewById(viewID);
            views.put(viewID, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) this.findView(viewId)).setText(text);
        return this;
    }
}
