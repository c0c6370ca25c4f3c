/*
 * Opens the detail screen for a tapped row of the my-dynamics list, passing the object id of the
 * dynamic at that index. The index is used directly on the activity's dynamics list, so that list
 * must be in the same order as the rows shown.
 */
package app.face.listener;

import adapter.AdapterListeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.facetedlife.page.MyDynamicActivity;

public final class MyDynamicItemClickListener implements AdapterListeners.ItemClickListener {
    public final MyDynamicActivity activity;

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        MyDynamicActivity myDynamicActivity = this.activity;
        DynamicInfoActivity.start(myDynamicActivity, myDynamicActivity.dynamics.get(i).getObjectId());
    }

    public MyDynamicItemClickListener(MyDynamicActivity myDynamicActivity) {
        this.activity = myDynamicActivity;
    }
}
