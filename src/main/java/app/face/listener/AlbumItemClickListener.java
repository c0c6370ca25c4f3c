/*
 * Opens the picture launcher for a tapped album item, passing the activity, the tapped position
 * and the activity's albumItems list.
 */
package app.face.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.AlbumActivity;

import app.picture.PictureHelper;
import adapter.AdapterListeners;

public final class AlbumItemClickListener implements AdapterListeners.ItemClickListener {

    public final AlbumActivity activity;

    public AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        AlbumActivity a = this.activity;
        // The adapter position is passed unchanged alongside albumItems, so it only matches the
        // tapped photo while the grid shows albumItems in the same order.
        PictureHelper.launcher.launchFromActivity(a.mActivity, false, position, a.albumItems);
    }
}
