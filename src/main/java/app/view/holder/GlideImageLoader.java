package app.view.holder;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.ui.system.CircleCropTransform;
import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;

/**
 * Loads the nine-grid images of a dynamic.
 */
public class GlideImageLoader extends ImageAdapter {
    @Override
    public void loadImage(Context context, ImageView imageView, Object o) {
        // Each item must be an ImageInfo; its url is what gets loaded.
        ImageInfo imageInfo = (ImageInfo) o;
        f.e.a.c_2.d(imageView.getContext()).n(imageInfo.url).a(new f.e.a.o.e_2().i(R.drawable.pic_no).d(f.e.a.k.j.i_2.a)).p(new CircleCropTransform(context, 5), true).x(imageView);

    }

    /**
     * The holder argument is not kept.
     */
    public GlideImageLoader(DynamicItemHolder holder) {
    }

    @Override
    public ImageView createImageView(Context context) {
        // Keeps the parent's ImageView creation as is.
        return super.createImageView(context);
    }
}
