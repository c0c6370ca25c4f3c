/*
 * Handles the upload button on the picture upload screen. It first drops the "defImg" add cell.
 * When nothing is picked it then restores the cell with a toast; otherwise it opens a progress
 * dialog and starts one uploadFile call per media path, each with its own UploadPicCallback.
 */
package app.face.listener;

import android.view.View;
import android.widget.Toast;

import app.ads.AppUtils;
import app.ads.InputUtils;
import com.luck.picture.lib.entity.LocalMedia;
import app.picture.PictureHelper;
import com.selvivex.facetedlife.page.UpLoderPicActivity;

import java.util.ArrayList;

public final class UploadPicClickListener implements View.OnClickListener {

    public final UpLoderPicActivity activity;

    public UploadPicClickListener(UpLoderPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final UpLoderPicActivity activity = this.activity;
        // The item InputUtils.getItem returns for argument 1 is compared with "defImg"; on a match
        // the list's last element is removed.
        String url = ((LocalMedia) InputUtils.getItem(activity.imageList, 1)).getPath();
        if (url.equals("defImg")) {
            activity.imageList.remove(activity.imageList.size() - 1);
        }
        // With no picture picked, only a toast is shown, the add cell comes back and no progress
        // dialog is opened.
        if (activity.imageList.size() <= 0) {
            Toast.makeText(activity.mContext, "请先添加要上传的图片！", Toast.LENGTH_LONG).show();
            LocalMedia addItem = new LocalMedia();
            addItem.setPath("defImg");
            activity.imageList.add(addItem);
        } else {

            activity.loadingDialog = AppUtils.showProgress(activity, "加载中");
            ArrayList<String> allPaths = (ArrayList<String>) PictureHelper.launcher.getMediaPaths(activity.imageList);
            // picCount is set to the path count before the first upload starts. Example: three
            // paths give picCount 3 and three separate callbacks.
            activity.picCount = allPaths.size();
            for (String path : allPaths) {
                activity.uploader.uploadFile(path, new UploadPicCallback(activity, "上传文件"));
            }
        }
    }
}
