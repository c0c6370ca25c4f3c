/*
 * Supplies banner image views and loads each banner entry, an ImageInfo, from its url with Glide.
 * It shows a placeholder while loading, caches on disk, and crops the image through
 * CircleCropTransform.
 */
package app.face.listener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;
import app.ui.system.CircleCropTransform;

public class FaceBannerImageLoader extends ImageAdapter {
    public FaceBannerImageLoader(DynamicViewBinder dynamicViewBinder) {
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, Object data) {
        // Each banner item must be an ImageInfo; any other type fails this cast.
        ImageInfo imageInfo = (ImageInfo) data;
        Glide.with(imageView.getContext()).load(imageInfo.url).apply(new RequestOptions().placeholder(R.drawable.pic_no).diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new CircleCropTransform(context, 5)).into(imageView);
    }
}
