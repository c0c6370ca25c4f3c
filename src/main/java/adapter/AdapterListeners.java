/*
 * Declares the row-click callback that BaseRecyclerAdapter calls with the clicked view, its holder
 * and the row's adapter position.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listeners of the list adapters.
 */
public class AdapterListeners {
    public interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
