/*
 * Opens the picture viewer when an image item is clicked, starting at the clicked index over the
 * URL list captured at construction. It then shows a hint that a long press saves the image.
 */
package app.view.holder;

import lib.dialog.Tips;

import android.widget.ImageView;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import app.picture.PictureHelper;
import app.gallery.ImageClickListener;

import java.util.List;

public final class ImageLongPressListener implements ImageClickListener {
    public final DynamicItemHolder.DynamicActionListener callback;
    public final List imageUrls;

    @Override
    public final void onItemClick(ImageView view, int i, List list) {
        DynamicItemHolder.DynamicActionListener listener = this.callback;
        List urls = this.imageUrls;
        if (listener != null) {
            DynamicInfoActivity.ItemBinder.ActionHandler handler = (DynamicInfoActivity.ItemBinder.ActionHandler) listener;
            // Uses the stored imageUrls, not the list argument; a non-null listener must be a
            // DynamicInfoActivity.ItemBinder.ActionHandler.
            PictureHelper.launcher.launchFromActivity(handler.binder.activity, true, i, urls);
            Tips.Builder tip = Tips.create(handler.binder.activity);
            tip.message = "长按可保存图片";
            tip.show();
        }
    }

    public ImageLongPressListener(DynamicItemHolder.DynamicActionListener listener, List urls) {
        this.callback = listener;
        this.imageUrls = urls;
    }
}
