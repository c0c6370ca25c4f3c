/*
 * Lets each row pick its own layout and binding. The view type is the index of the first delegate
 * that accepts the item, and that index later selects both the inflated layout and the delegate's
 * bind call.
 */
package adapter;



import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adapter.base.ViewHolder;
import adapter.item.ItemDelegate;

/**
 * A RecyclerView adapter whose rows take the layout of the first delegate that accepts them.
 */
public class MultiTypeAdapter<T> extends BaseRecyclerAdapter<T> {
    public final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public MultiTypeAdapter(Context context, List<T> data) {
        // Layout id 0 is never inflated, because getLayoutId is overridden to ask the delegate.
        super(context, 0, data);
    }

    public void addItemDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        // The first match wins, so the order of registration decides overlaps: if delegates A and
        // then B both accept an item, it gets type 0 and A's layout. A row that no delegate
        // accepts throws.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(data.get(position), position)) return i;
        }
        throw new IllegalArgumentException("No delegate for position " + position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return delegates.get(viewType).getItemLayoutId();
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        // The holder's view type is the one it was created with, so the delegate that chose the
        // layout also binds the row.
        delegates.get(holder.getItemViewType()).bind(holder, item, position);
    }
}
