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
        faceTypeActivity.selectedTitles.clear();
        faceTypeActivity.selectedIds.clear();
        for (Integer integer : (List<Integer>) list) {
            faceTypeActivity.selectedTitles.add(faceTypeActivity.tagObjects.get(integer.intValue()).getString("title"));
            faceTypeActivity.selectedIds.add(faceTypeActivity.tagObjects.get(integer.intValue()).getObjectId());
        }
        faceTypeActivity.selectedAdapter.setData(faceTypeActivity.selectedTitles);
        // Set on every selection event, even if the same tags were picked again.
        faceTypeActivity.tagsChanged = true;
    }
}
