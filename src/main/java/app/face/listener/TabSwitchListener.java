/*
 * Custom tab handler of the face type page. It highlights the custom tab in orange bold, dims the
 * select tab to grey normal weight and swaps the visible panel.
 */
package app.face.listener;

import android.graphics.Typeface;
import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

/**
 * The "custom" tab of the face types: shows the field to add a type instead of the list.
 */
public final class TabSwitchListener implements View.OnClickListener {
    public final FaceTypeActivity activity;

    public TabSwitchListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.customFaceTypeTv.setTextColor(0xffff6700);
        activity.customFaceTypeTv.setTypeface(null, Typeface.BOLD);
        activity.selectFaceTypeTv.setTextColor(0xff999999);
        activity.selectFaceTypeTv.setTypeface(null, Typeface.NORMAL);
        // Only one panel shows: the custom input layout appears, and the type list layout is
        // removed from the layout, not just hidden.
        activity.customFaceTypeLl.setVisibility(View.VISIBLE);
        activity.selectFaceTypeRl.setVisibility(View.GONE);
    }
}
