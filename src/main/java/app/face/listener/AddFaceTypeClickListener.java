/*
 * On click, saves the typed title as a new FaceTypeTab object. Once it is saved, the field is
 * cleared and the new object's id is recorded as FaceTypeActivity's chosen type. All face types
 * are then queried again, newest first, and handed to FaceTypeLoadCallback.
 */
package app.face.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

import app.remote.ResultObserver;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import lib.dialog.Tips;

/**
 * Adds the typed face type; the types load again with it chosen.
 */
public final class AddFaceTypeClickListener implements View.OnClickListener {
    public final FaceTypeActivity activity;

    public AddFaceTypeClickListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String title = activity.customFaceTypeEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Tips.Builder tip = Tips.create(activity);
            tip.message = "请输入脸谱类型！";
            tip.show();
            return;
        }
        // An empty title never reaches this point; the title is saved as it was typed, minus
        // surrounding spaces.
        AVObject faceType = new AVObject("FaceTypeTab");
        faceType.put("title", title);
        faceType.saveInBackground().subscribe(new ResultObserver<AVObject>("添加脸谱类型") {
            @Override
            public void onData(AVObject saved) {
                activity.customFaceTypeEt.setText("");
                // Set before the query starts, so it is already in place when the reloaded types
                // arrive; restoreChecked false keeps the old type's ticks from being carried over.
                activity.faceTypeObjectId = saved.getObjectId();
                activity.restoreChecked = false;
                activity.tagsChanged = true;
                activity.updateTabStyle();
                AVQuery<AVObject> query = new AVQuery<>("FaceTypeTab");
                // Newest first puts the type just created at the top of the results.
                query.orderByDescending("createdAt");
                query.findInBackground().subscribe(new FaceTypeLoadCallback(activity, "获取脸谱类型集合"));
            }
        });
    }
}
