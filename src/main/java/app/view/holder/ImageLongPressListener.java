package app.view.holder;

import android.widget.ImageView;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import app.picture.ImageUrlResolver;
import app.gallery.ImageClickListener;

import java.util.List;

/**
 * Opens a full-screen preview of a dynamic's images when one is tapped, then shows the save hint.
 */
public final class ImageLongPressListener implements ImageClickListener {
    public final DynamicItemHolder.DynamicActionListener callback;
    public final List imageUrls;

    @Override
    public final void onItemClick(ImageView view, int i, List list) {
        // The view and list arguments are ignored; index i selects within the urls given at
        // construction. A null callback makes taps do nothing.
        DynamicItemHolder.DynamicActionListener listener = this.callback;
        List urls = this.imageUrls;
        if (listener != null) {
            // The callback must be this ActionHandler type, or the cast throws.
            DynamicInfoActivity.ItemBinder.ActionHandler handler = (DynamicInfoActivity.ItemBinder.ActionHandler) listener;
            ImageUrlResolver.preview(handler.binder.activity, true, i, urls);
            f.d.a.b.d_2 tip = f.d.a.b.h(handler.binder.activity);
            tip.b_3 = "长按可保存图片";
            tip.a();
        }
    }

    public ImageLongPressListener(DynamicItemHolder.DynamicActionListener listener, List urls) {
        this.callback = listener;
        this.imageUrls = urls;
    }
}
