/*
 * Saves a new label typed on the add-dynamic screen. If the field is empty, a tip dialog appears
 * and nothing is saved. Otherwise a LabelTab row is saved in the background with the current face
 * type id, the text and the session's objectId, and AddDynamicCallback receives the outcome.
 */
package app.face.listener;

import lib.dialog.Tips;

import android.text.TextUtils;
import android.view.View;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AddDynamicActivity;

import app.remote.AppGlobals;

public final class AddLabelClickListener implements View.OnClickListener {
    public final AddDynamicActivity activity;

    public AddLabelClickListener(AddDynamicActivity addDynamicActivity) {
        this.activity = addDynamicActivity;
    }

    @Override
    public final void onClick(View view) {
        AddDynamicActivity addDynamicActivity = this.activity;
        String text = addDynamicActivity.labelEt.getText().toString();
        // TextUtils.isEmpty treats only zero-length text as empty here, so text made only of
        // spaces is still saved as a label.
        if (TextUtils.isEmpty(text)) {
            Tips.Builder dialogBuilder = Tips.create(addDynamicActivity.mContext);
            dialogBuilder.message = "请输入特性名称后再提交！";
            dialogBuilder.show();
            return;
        }
        String faceTypeId = AppGlobals.userSession.faceTypeObjectId;
        AddDynamicCallback addDynamicCallback = new AddDynamicCallback(addDynamicActivity, "添加脸谱标签", text);
        AVObject avObject = new AVObject("LabelTab");
        avObject.put("faceTypeId", faceTypeId);
        avObject.put("title", text);
        avObject.put("faceID", AppGlobals.userSession.objectId);
        avObject.saveInBackground().subscribe(addDynamicCallback);
    }
}
