/*
 * Stand-in for the AndroidPicker wheel pickers: the item picked.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
