/*
 * Acts as a permission action for the upload-picture screen. When PermissionHelper runs it, the
 * last entry of imageList is removed and the picture launcher is started for a result with that
 * list.
 */
package app.face.listener;

import com.luck.picture.lib.entity.LocalMedia;

import com.selvivex.facetedlife.page.UpLoderPicActivity;

import java.util.List;

import app.permission.PermissionHelper;
import app.picture.PictureHelper;

public final class RemoveLastPicRunnable implements PermissionHelper.PermissionAction {
    public final UpLoderPicActivity activity;

    public RemoveLastPicRunnable(UpLoderPicActivity upLoderPicActivity) {
        this.activity = upLoderPicActivity;
    }

    @Override
    public final void run() {
        UpLoderPicActivity upLoderPicActivity = this.activity;
        List<LocalMedia> list = upLoderPicActivity.imageList;
        // The list must hold at least one entry; on an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        PictureHelper.launcher.launchForResult(upLoderPicActivity.mActivity, 9, upLoderPicActivity.imageList, 100);
    }
}
