/*
 * Closes the album screen when its back view is clicked, by finishing the AlbumActivity given at
 * construction.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AlbumActivity;

public final class AlbumBackListener implements View.OnClickListener{

    public final AlbumActivity activity;

    public AlbumBackListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
