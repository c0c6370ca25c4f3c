/*
 * One kind of row: MultiTypeAdapter asks isForViewType to choose it, then uses its layout id and
 * bind for that row.
 */
package adapter.item;

import adapter.base.ViewHolder;

/**
 * One kind of row of a MultiTypeAdapter.
 */
public interface ItemDelegate<T> {
    boolean isForViewType(T item, int position);

    int getItemLayoutId();

    void bind(ViewHolder holder, T item, int position);
}
