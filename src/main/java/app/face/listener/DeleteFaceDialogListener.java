/*
 * Asks for confirmation before a face is deleted. Tapping the view only shows the dialog; the
 * deletion itself starts in DeleteFaceConfirmListener when the user confirms.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import app.ads.AppUtils;

public final class DeleteFaceDialogListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public DeleteFaceDialogListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddOrEditFaceActivity addOrEditFaceActivity = this.activity;
        AppUtils.showConfirmDialog(addOrEditFaceActivity, "删除脸谱", "确定要删除脸谱？\n删除脸谱，将会清空该脸谱下所有数据！", new DeleteFaceConfirmListener(addOrEditFaceActivity));
    }
}
