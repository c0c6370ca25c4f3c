/*
 * Loads grid images with Glide: each item must be an ImageInfo, whose url is fetched with a
 * placeholder, full disk caching and a CircleCropTransform built with 5.
 */
package app.view.holder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.ui.system.CircleCropTransform;
import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;

public class GlideImageLoader extends ImageAdapter {
    @Override
    public void loadImage(Context context, ImageView imageView, Object o) {
        ImageInfo imageInfo = (ImageInfo) o;
        Glide.with(imageView.getContext()).load(imageInfo.url).apply(new RequestOptions().placeholder(R.drawable.pic_no).diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new CircleCropTransform(context, 5)).into(imageView);

    }

    /**
     * The holder argument is not kept; image views come from ImageAdapter's default
     * createImageView.
     */
    public GlideImageLoader(DynamicItemHolder holder) {
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }
}
