/*
 * Save button of the face editor. It copies the trimmed nickname and one word into the identity
 * object, shows a progress dialog and takes one of three paths. A picked local image is uploaded
 * first and uploadCallback carries on from there; otherwise a new identity is created or an
 * existing one is updated, each reporting to its own callback.
 */
package app.face.listener;

import android.text.TextUtils;
import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import app.ads.AppUtils;
import app.identity.DynamicRepository;

/**
 * The save button of the face editor: takes the nickname and the one word, then uploads the new
 * avatar, whose upload saves the face; without a new avatar the face is saved at once.
 */
public final class SaveProfileClickListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public SaveProfileClickListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddOrEditFaceActivity activity = this.activity;
        activity.identityObject.put("nickName", activity.nickNameEt.getText().toString().trim());
        activity.identityObject.put("oneWord", activity.oneWordEt.getText().toString().trim());
        // The dialog is kept on the activity, where the callbacks can reach it.
        activity.progressDialog = AppUtils.showProgress(activity, "保存中");
        if (!TextUtils.isEmpty(activity.localImagePath)) {
            // The repository is made on the first upload and reused on later saves.
            if (activity.faceStore == null) {
                activity.faceStore = new DynamicRepository();
            }
            activity.faceStore.uploadFile(activity.localImagePath, activity.uploadCallback);
        } else if (activity.identityId == null) {
            activity.identityObject.setClassName("IdentityTab");
            activity.identityObject.put("userTab", cn.leancloud.AVUser.currentUser());
            activity.identityObject.saveInBackground().subscribe(activity.addCallback);
        } else {
            activity.identityObject.saveInBackground().subscribe(activity.updateCallback);
        }
    }
}
