/*
 * Binds a collection of items to list rows that are all inflated from one layout resource, and
 * leaves the filling of each row to the subclass's convert. getView makes a CommonViewHolder the
 * first time a row view is needed and finds it again through the view's tag when the list recycles
 * that row. When the adapter is also registered as the list's scroll listener,
 * onScrollStateChanged keeps the scrolling flag that convert receives. On the return to idle it
 * rebinds the visible rows with the flag false.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class BaseListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    public Context context;
    public int layoutRes;
    public Collection<T> items;
    public boolean scrolling;



    /**
     * Fills one row. The holder may come from a recycled row, so every view that varies must be
     * set on each call, and scrolling is true while the list is moving.
     */
    public abstract void convert(CommonViewHolder viewHolder, T item, boolean scrolling, int position);

    public BaseListAdapter(Context context, Collection<T> items, int layoutRes) {
        // A null collection becomes an empty list, so getCount returns 0 and never dereferences
        // null; setItems follows the same rule.
        if (items == null) {
            items = new ArrayList<T>(0);
        }

        this.items = items;
        this.layoutRes = layoutRes;
        this.context = context;
        LayoutInflater.from(context);

    }




    public void setItems(Collection<T> items) {
        if (items == null) {
            items = new ArrayList<T>(0);
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Lists are indexed directly. A Set is copied into a new ArrayList on every call and
        // indexed by iteration order, and any other collection type yields null.
        if (items instanceof List) {
            return ((List<T>) items).get(position);
        }
        if (items instanceof Set) {
            return new ArrayList<>(items).get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder;
        // The new holder tags its own inflated view, so when that view comes back as convertView,
        // the tag cast below recovers the same holder.
        if (convertView == null) {
            viewHolder = new CommonViewHolder(parent, layoutRes, position);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }

        convert(viewHolder, getItem(position), scrolling, position);

        return viewHolder.itemView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 空闲状态 -> 通知数据改变
        if (scrollState == SCROLL_STATE_IDLE) {
            // Clearing the flag before notifyDataSetChanged makes every rebind after the scroll
            // see scrolling as false.
            scrolling = false;
            notifyDataSetChanged();
        } else {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
