/*
 * Puts header views at the first positions and shifts the inner rows down by the number of
 * headers. When the inner adapter has no rows and an empty view or layout is set, a single empty
 * row follows the headers instead. Type lookup, holder creation and binding all check for headers
 * first, then for the empty case, and only then offset the position into the inner adapter.
 */
package adapter.wrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views above its rows, and an empty view (or layout) in their
 * place while it has none.
 */
public class WrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;
    /**
     * Header i gets type TYPE_HEADER + i, so onCreateViewHolder can tell from the type alone which
     * header view to use.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE - 1000;

    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter inner;
    public final List<View> headers = new ArrayList<>();
    /**
     * Preferred over emptyLayoutRes when both are set; with no emptyView and emptyLayoutRes 0, no
     * empty row is shown.
     */
    public View emptyView;
    public int emptyLayoutRes;

    @SuppressWarnings("rawtypes")
    public WrapperAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    @SuppressWarnings("rawtypes")
    public WrapperAdapter(RecyclerView.Adapter inner, int emptyLayoutRes) {
        this(inner);
        this.emptyLayoutRes = emptyLayoutRes;
    }

    public void addHeaderView(View header) {
        headers.add(header);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private boolean showsEmpty() {
        return inner.getItemCount() == 0 && (emptyView != null || emptyLayoutRes != 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 inner rows, positions 0 and 1 are headers and position 4 asks the
        // inner adapter for its row 2.
        if (position < headers.size()) return TYPE_HEADER + position;
        if (showsEmpty()) return TYPE_EMPTY;
        return inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            // The added header View itself becomes the row; no copy is inflated.
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
            };
        }
        if (viewType == TYPE_EMPTY) {
            // A set emptyView is used as it is; otherwise emptyLayoutRes is inflated into the
            // list.
            View view = emptyView != null ? emptyView
                    : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutRes, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header and empty rows have nothing to bind; every other row is passed on with the header
        // count taken off its position.
        if (type == TYPE_EMPTY || (type >= TYPE_HEADER && type < TYPE_HEADER + headers.size())) return;
        inner.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public int getItemCount() {
        // Headers plus either the single empty row or all inner rows: 2 headers with an empty
        // inner list and an empty view set give 3.
        return headers.size() + (showsEmpty() ? 1 : inner.getItemCount());
    }
}
