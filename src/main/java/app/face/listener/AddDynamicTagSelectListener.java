/*
 * Keeps the add-dynamic screen's selectedLabels matched to the tag layout. Each callback rebuilds
 * that list from the selected positions, mapping each position to its entry in labelList.
 */
package app.face.listener;

import com.selvivex.facetedlife.page.AddDynamicActivity;
import com.selvivex.facetedlife.widget.FlowTagLayout;

import java.util.List;

public final class AddDynamicTagSelectListener implements FlowTagLayout.OnTagSelectListener {
    public final AddDynamicActivity activity;

    public AddDynamicTagSelectListener(AddDynamicActivity addDynamicActivity) {
        this.activity = addDynamicActivity;
    }

    @Override
    public final void onTagSelect(FlowTagLayout flowTagLayout, List list) {
        // Clearing first means a deselected tag drops out, and an empty selection leaves no
        // labels.
        this.activity.selectedLabels.clear();
        for (Object position : list) {
            this.activity.selectedLabels.add(this.activity.labelList.get((Integer) position));
        }
    }
}
