/*
 * Avatar click handler on the face editor. It asks for camera access through PermissionHelper and,
 * once access is granted, opens the picture picker for one picture.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.util.ArrayList;

import app.permission.PermissionHelper;
import app.picture.PictureHelper;

/**
 * The avatar of the face editor: picks one picture (request 100) once camera and storage are
 * allowed.
 */
public final class OpenPictureSelectorListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public OpenPictureSelectorListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picker starts only inside the grant callback, with a limit of 1, an empty list and
        // request code 100, which the editor's result handling must match.
        PermissionHelper.requestCamera(activity, () ->
                PictureHelper.launcher.launchForResult(activity, 1, new ArrayList<>(), 100));
    }
}
