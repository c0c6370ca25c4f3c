/*
 * Click handler for the face type list. It makes the clicked position the current page, marks the
 * tags as changed, redraws the type list and loads that type's labels.
 */
package app.face.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.FaceTypeActivity;

import adapter.AdapterListeners;

/**
 * Chooses a face type: its labels load and the labels chosen before are cleared.
 */
public final class FaceTypeItemClickListener implements AdapterListeners.ItemClickListener {
    public final FaceTypeActivity activity;

    public FaceTypeItemClickListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        activity.pageIndex = position;
        // Turned off so that loadLabels does not restore a selection for the newly chosen type.
        activity.restoreChecked = false;
        activity.tagsChanged = true;
        // The whole list rebinds against the new pageIndex before the labels load.
        activity.faceTypeAdapter.notifyDataSetChanged();
        activity.loadLabels(position);
    }
}
