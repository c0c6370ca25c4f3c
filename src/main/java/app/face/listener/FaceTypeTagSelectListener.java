/*
 * Rebuilds the face-type screen's selected tag titles and ids from the positions the tag layout
 * reports. It then pushes the titles to the selected-tags adapter and marks the tags as changed.
 */
package app.face.listener;

import com.selvivex.facetedlife.page.FaceTypeActivity;
import com.selvivex.facetedlife.widget.FlowTagLayout;

import java.util.List;

public final class FaceTypeTagSelectListener implements FlowTagLayout.OnTagSelectListener {
    public final FaceTypeActivity activity;

    public FaceTypeTagSelectListener(FaceTypeActivity faceTypeActivity) {
        this.activity = faceTypeActivity;
    }

    @Override
    public final void onTagSelect(FlowTagLayout flowTagLayout, List list) {
        FaceTypeActivity faceTypeActivity = this.activity;
        // Both lists are cleared first because the callback delivers the full current selection,
        // so an empty list leaves no tags selected. The lists are filled in the same order, so
        // each title's index matches its id's index.
        faceTypeActivity.selectedLabels.clear();
        faceTypeActivity.selectedIds.clear();
        for (Integer position : (List<Integer>) list) {
            faceTypeActivity.selectedLabels.add(faceTypeActivity.labelObjects.get(position).getString("title"));
            faceTypeActivity.selectedIds.add(faceTypeActivity.labelObjects.get(position).getObjectId());
        }
        faceTypeActivity.selectedLabelsAdapter.setItems(faceTypeActivity.selectedLabels);
        faceTypeActivity.tagsChanged = true;
    }
}
