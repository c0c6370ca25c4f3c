/*
 * Done button of the face type page. It packs the current choice into a result Intent, returns it
 * with RESULT_OK and closes the page. The type fields come from faceTypes at pageIndex, and the
 * label lists are passed as they stand.
 */
package app.face.listener;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

/**
 * Returns the chosen face type and labels to the face editor: whether they changed, the type's
 * id and title, the labels' ids and titles, and the titles joined by "、".
 */
public final class FinishSelectionClickListener implements View.OnClickListener {
    public final FaceTypeActivity activity;

    public FinishSelectionClickListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent();
        // With no types loaded, nothing can be read at pageIndex, so the type id and title are
        // left out and isChange is false.
        boolean chosen = !activity.faceTypes.isEmpty();
        data.putExtra("isChange", activity.tagsChanged && chosen);
        if (chosen) {
            data.putExtra("faceTypeID", activity.faceTypes.get(activity.pageIndex).getObjectId());
            data.putExtra("faceTypeStr", activity.faceTypes.get(activity.pageIndex).getString("title"));
        }
        data.putStringArrayListExtra("faceLabelIDList", activity.selectedIds);
        data.putStringArrayListExtra("faceLabelList", activity.selectedLabels);
        // For example, labels [a, b] give "a、b", and an empty list gives an empty string.
        data.putExtra("faceLabelStr", TextUtils.join("、", activity.selectedLabels));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
