/*
 * Handles taps on the add-dynamic picture grid by passing the activity's images list to the shared
 * picture launcher. Before either launch, the last entry of that list is removed in place. The
 * launcher then gets the shortened list and the activity's mActivity.
 */
package app.face.listener;

import adapter.AdapterListeners;

import com.luck.picture.lib.entity.LocalMedia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.AddDynamicActivity;

import java.util.List;

import app.picture.PictureHelper;
import app.picture.PictureLauncher;

public final class AddDynamicPicClickListener implements AdapterListeners.ItemClickListener {
    public final AddDynamicActivity activity;

    public AddDynamicPicClickListener(AddDynamicActivity addDynamicActivity) {
        this.activity = addDynamicActivity;
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        AddDynamicActivity addDynamicActivity = this.activity;
        PictureLauncher pictureLauncher = PictureHelper.launcher;
        // The tapped index is compared with the size before anything is removed. With 4 entries,
        // tapping row 1 previews from index 1 over the 3 that remain, while tapping row 3 calls
        // launchForResult with 9 and 100.
        if (i != addDynamicActivity.images.size() - 1) {
            List<LocalMedia> list = addDynamicActivity.images;
            list.remove(list.size() - 1);
            pictureLauncher.launchFromActivity(addDynamicActivity.mActivity, false, i, addDynamicActivity.images);
            return;
        }
        List<LocalMedia> images = addDynamicActivity.images;
        images.remove(images.size() - 1);
        pictureLauncher.launchForResult(addDynamicActivity.mActivity, 9, addDynamicActivity.images, 100);
    }
}
