/*
 * Inflates a row layout for each created holder and passes each bound row, with its item from
 * data, to the subclass's convert. Row clicks go to itemClickListener with the row's position at
 * the moment of the click, so a subclass only fills rows and picks layouts.
 */
package adapter;



import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.base.ViewHolder;

/**
 * A RecyclerView adapter of one row layout; subclasses fill each row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public final Context context;
    public final int layoutId;
    /**
     * A null list counts as empty in getItemCount, so nothing is bound until a list is set.
     */
    public List<T> data;
    public AdapterListeners.ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /** The row layout of a view type; one layout for all rows here. */
    public int getLayoutId(int viewType) {
        return layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is asked per view type so that a subclass such as MultiTypeAdapter can choose
        // it; attachToRoot is false because RecyclerView adds the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
        // The listener is attached once, when the holder is made, so it reads the position at
        // click time rather than keeping the position of the first bind. A row that is being
        // removed reports NO_POSITION and is skipped, as is every click while itemClickListener is
        // null.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
