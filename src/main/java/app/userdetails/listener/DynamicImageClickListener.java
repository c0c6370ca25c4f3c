/*
 * Opens the picture viewer from a DynamicAdapter's fragment at the tapped index, showing the URL
 * list given to the constructor and not the list passed to the callback.
 */
package app.userdetails.listener;

import android.widget.ImageView;

import app.gallery.ImageClickListener;
import app.picture.PictureHelper;

import java.util.List;

public class DynamicImageClickListener implements ImageClickListener {
    private final DynamicAdapter adapter;
    private final List urls;

    public DynamicImageClickListener(DynamicAdapter adapter, List urls) {
        this.adapter = adapter;
        this.urls = urls;
    }

    @Override
    public final void onItemClick(ImageView imageview, int index, List list) {
        DynamicAdapter t = adapter;
        PictureHelper.launcher.launchFromFragment(t.fragment, true, index, urls);
    }
}
