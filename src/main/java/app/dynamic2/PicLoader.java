/*
 * Loads one nine-grid cell: the grid hands each ImageInfo to loadImage, which fetches its url with
 * Glide into the cell's ImageView.
 */
package app.dynamic2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.ui.system.CircleCropTransform;
import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;

public class PicLoader extends ImageAdapter {

    public PicLoader(DynamicAdapter adapter) {
    }

    @Override
    public void loadImage(Context context, ImageView imageView, Object item) {
        ImageInfo imageInfo = (ImageInfo) item;
        // Shows pic_no until the image loads, caches both the source and the transformed images on
        // disk, and applies CircleCropTransform with the given context and 5.
        Glide.with(imageView.getContext()).load(imageInfo.url).
                apply(new RequestOptions().placeholder(R.drawable.pic_no).diskCacheStrategy(DiskCacheStrategy.ALL)).
                transform(new CircleCropTransform(context, 5)).into(imageView);
    }
}
