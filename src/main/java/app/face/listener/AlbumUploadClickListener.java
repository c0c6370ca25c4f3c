/*
 * Click handler on the album screen that opens the picture upload screen and passes the album's
 * user object id as "objectId".
 */
package app.face.listener;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.AlbumActivity;
import com.selvivex.facetedlife.page.UpLoderPicActivity;

public final class AlbumUploadClickListener implements View.OnClickListener {
        public final AlbumActivity activity;

        public AlbumUploadClickListener(AlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // The result returns to the album activity with request code 101, which tells it apart
            // from other requests.
            activity.startActivityForResult(
                    new Intent(activity, UpLoderPicActivity.class)
                            .putExtra("objectId", activity.userObjectId),
                    101);
        }
    }
