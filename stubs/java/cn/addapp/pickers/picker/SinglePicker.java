/*
 * Stand-in for the AndroidPicker wheel pickers (not served): a dialog to pick one item of a list.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> listener;
    public AlertDialog dialog;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * In this stub a tap dismisses the dialog and reports the item at once; the library reports
     * the wheel's item on confirm.
     */
    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, selectedIndex, (d, which) -> {
                    d.dismiss();
                    if (listener != null) listener.onItemPicked(which, items.get(which));
                })
                .show();
    }
}
