/*
 * On click, reads FaceTypeActivity's label field and asks its labelService to add the label under
 * the face type at pageIndex. On success it clears the field and reloads that type's labels.
 */
package app.core.face.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

import app.remote.ResultObserver;
import cn.leancloud.AVObject;
import lib.dialog.Tips;

/**
 * Adds the typed label to the chosen face type, then shows the type's labels again with the
 * chosen ones still ticked.
 */
public final class FaceTypeAddLabelListener implements View.OnClickListener {
    public final FaceTypeActivity activity;

    public FaceTypeAddLabelListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String title = activity.addLabelEt.getText().toString().trim();
        // Also refuses when no face types are loaded, because faceTypes.get(pageIndex) below needs
        // at least one; both cases show the same enter-a-label tip.
        if (TextUtils.isEmpty(title) || activity.faceTypes.isEmpty()) {
            Tips.Builder tip = Tips.create(activity);
            tip.message = "请输入标签！";
            tip.show();
            return;
        }
        String faceTypeId = activity.faceTypes.get(activity.pageIndex).getObjectId();
        activity.labelService.addLabel(faceTypeId, title, new ResultObserver<AVObject>("添加脸谱标签") {
            @Override
            public void onData(AVObject label) {
                // Only a successful add clears the field, so after a failure the typed text is
                // still there.
                activity.addLabelEt.setText("");
                activity.restoreChecked = true; // the chosen labels stay ticked by their titles
                activity.loadLabels(activity.pageIndex);
            }
        });
    }
}
