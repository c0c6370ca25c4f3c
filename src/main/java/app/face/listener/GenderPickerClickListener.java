/*
 * Opens a single-choice picker for sex on the face editor, preselected from the identity's sex
 * value. The picked item goes through SexPickListener to an AddOrEditFacePickerTarget that wraps
 * the editor.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.util.Arrays;

import app.profile.form.PickerItem;
import app.profile.form.SexPickListener;
import cn.addapp.pickers.picker.SinglePicker;

/**
 * The sex row of the face editor: picks 保密 (0), 男 (1) or 女 (2).
 */
public final class GenderPickerClickListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public GenderPickerClickListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SinglePicker<PickerItem> picker = new SinglePicker<>(activity.mActivity, Arrays.asList(
                new PickerItem(0, "保密"), new PickerItem(1, "男"), new PickerItem(2, "女")));
        // The stored sex value is used directly as the list index, so it relies on the ids 0, 1
        // and 2 matching the item order.
        picker.setSelectedIndex(activity.identityObject.getInt("sex"));
        picker.setOnItemPickListener(new SexPickListener(new AddOrEditFacePickerTarget(activity)));
        picker.show();
    }
}
