/*
 * Adds one trailing row after the inner adapter's rows while loadMoreLayoutId is set and the inner
 * list has rows. Every other position, type, holder and bind passes straight through to the inner
 * adapter. Binding the trailing row is what asks loadMoreListener for more data.
 */
package adapter.wrapper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter with a loading row after its rows; when that row is shown the listener
 * is asked for more. No loading row while loadMoreLayoutId is 0.
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept apart from WrapperAdapter's TYPE_EMPTY, which is one higher, so the two wrappers can be
     * stacked without their types clashing.
     */
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @SuppressWarnings("rawtypes")
    public final RecyclerView.Adapter inner;
    public int loadMoreLayoutId;
    public LoadMoreListener loadMoreListener;

    @SuppressWarnings("rawtypes")
    public LoadMoreAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    /**
     * With 10 inner rows, position 10 is the loading row; getItemCount only includes that position
     * while the inner list is not empty.
     */
    private boolean showsLoadMore(int position) {
        return loadMoreLayoutId != 0 && position == inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showsLoadMore(position) ? TYPE_LOAD_MORE : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; nothing in
            // the loading row is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(loadMoreLayoutId, parent, false)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (showsLoadMore(position)) {
            // Called on every bind of the loading row, rebinds included, so the listener can be
            // asked again before its last load has finished.
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
            return;
        }
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty inner list gives a count of 0, so the loading row does not appear until there
        // is data; 10 rows give 11.
        return inner.getItemCount() + (loadMoreLayoutId != 0 && inner.getItemCount() > 0 ? 1 : 0);
    }
}
