/*
 * Handles the confirm button of the delete-face dialog and refuses to delete the default face. For
 * any other face it starts the server-side cascade by querying every DynamicTab row that points at
 * this face, and IdentityDynamicDeleteHandler receives those rows. Each later step keeps a parent
 * reference back to that handler, so the face id and the activity stay reachable through the
 * album, follow and like deletions.
 */
package app.face.listener;

import lib.dialog.Tips;

import android.content.DialogInterface;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import app.bean.IdentityTab;
import app.identity.DynamicRepository;

public final class DeleteFaceConfirmListener implements DialogInterface.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public DeleteFaceConfirmListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddOrEditFaceActivity addOrEditFaceActivity = this.activity;
        IdentityTab identityTab = new IdentityTab(addOrEditFaceActivity.identityObject);
        // The default face is checked first and ends the handler with a toast, so no query is sent
        // for it.
        if (identityTab.isDefault) {
            Tips.Builder toast = Tips.create(addOrEditFaceActivity);
            toast.message = "不能删除默认脸谱！";
            toast.show();
            return;
        }
        if (addOrEditFaceActivity.faceStore == null) {
            addOrEditFaceActivity.faceStore = new DynamicRepository();
        }
        String identityId = identityTab.objectId;
        IdentityDynamicDeleteHandler identityDynamicDeleteHandler = new IdentityDynamicDeleteHandler(addOrEditFaceActivity, "批量查询身份动态", identityTab);
        AVQuery query = new AVQuery("DynamicTab");
        query.whereEqualTo("identityTab", AVObject.createWithoutData("IdentityTab", identityId));
        query.findInBackground().subscribe(identityDynamicDeleteHandler);
    }
}
