/*
 * Closes the upload-picture screen when clicked by finishing the held UpLoderPicActivity.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.UpLoderPicActivity;

public final class UploadCloseClickListener implements View.OnClickListener {
    public final UpLoderPicActivity activity;

    public UploadCloseClickListener(UpLoderPicActivity upLoderPicActivity) {
        this.activity = upLoderPicActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
