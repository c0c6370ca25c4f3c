/*
 * Handles image taps in the collect screen's list of dynamics.
 */
package app.face.listener;

import app.dynamic2.DynamicAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import app.picture.PictureHelper;
import lib.dialog.Tips;
import com.selvivex.facetedlife.page.CollectActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

import java.util.List;

public class CollectItemListener implements DynamicAdapter.OnImageItemListener {

    public final CollectActivity activity;

    public CollectItemListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesClick(List<LocalMedia> imgList, int viewPagePosition) {
        // Opens the picture viewer over the whole image list at the tapped index, then shows a tip
        // that a long press saves the image.
        PictureHelper.launcher.launchFromActivity(activity, true, viewPagePosition, imgList);
        Tips.Builder tip = Tips.create(activity.mContext);
        tip.message = "长按可保存图片";
        tip.show();
    }

    @Override
    public void onImageRemoved(int position) {
        // This callback does not remove anything: it opens the user details page of the author of
        // the dynamic at position, read from faceInfo.objectId.
        String userId = activity.dynamics.get(position).faceInfo.objectId;
        UserDetailsActivity.start(activity, userId);
    }
}
