/*
 * Handles taps on the upload screen's picture grid, where the last cell is the add cell.
 */
package app.face.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionHelper;
import app.picture.PictureHelper;
import adapter.AdapterListeners;
import com.selvivex.facetedlife.page.UpLoderPicActivity;

public final class UploadPicItemClickListener implements AdapterListeners.ItemClickListener {

    public final UpLoderPicActivity activity;

    public UploadPicItemClickListener(UpLoderPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        final UpLoderPicActivity activity = this.activity;
        //判断如果不是最后一个显示图片
        if (position != activity.imageList.size() - 1) {
            // The last element is removed before previewing, so the viewer gets only pictures;
            // position still points at the tapped picture because earlier indices do not shift.
            activity.imageList.remove(activity.imageList.size() - 1);
            PictureHelper.launcher.launchFromActivity(activity.mActivity, false, position, activity.imageList);
        } else {
            // Tapping the last cell asks for camera permission and hands over a
            // RemoveLastPicRunnable.
            PermissionHelper.requestCamera(activity.mActivity, new RemoveLastPicRunnable(activity));
        }
    }
}
