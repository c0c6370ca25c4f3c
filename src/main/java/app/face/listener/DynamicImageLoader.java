/*
 * Image-tap handler for a dynamic's picture grid that opens the picture previewer at the tapped
 * index.
 */
package app.face.listener;

import android.widget.ImageView;

import java.util.List;

import app.gallery.ImageClickListener;
import app.picture.PictureHelper;

public final class DynamicImageLoader implements ImageClickListener {
        public final List images;
        public final DynamicViewBinder owner;

        public DynamicImageLoader(DynamicViewBinder owner, List images) {
            this.owner = owner;
            this.images = images;
        }

        @Override
        public final void onItemClick(ImageView imageView, int index, List images) {
            // The list stored at construction is passed, not the images argument, so the preview
            // always shows this binder's own list from the tapped index.
            PictureHelper.launcher.launchFromActivity(
                    owner.activity.mActivity, true, index, this.images);
        }
    }
