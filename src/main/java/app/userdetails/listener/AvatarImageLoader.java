/*
 * Supplies images for a nine-grid picture view: it creates image views through the parent adapter,
 * then fills each one by loading the URL of an ImageInfo with Glide, showing a placeholder until
 * the image arrives and applying a circle-crop transform.
 */
package app.userdetails.listener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;
import app.ui.system.CircleCropTransform;

public class AvatarImageLoader extends ImageAdapter {
    @Override
    public ImageView createImageView(Context ctx){
        return super.createImageView(ctx);
    }

    @Override
    public void loadImage(Context ctx, ImageView imageView, Object obj){
        // The object must be an ImageInfo; any other type fails this cast.
        ImageInfo info=(ImageInfo)obj;
        (Glide.with(imageView.getContext()).load(info.url)
                .apply((new RequestOptions().placeholder(R.drawable.pic_no)).diskCacheStrategy(DiskCacheStrategy.ALL))
                .transform(new CircleCropTransform(ctx,5))).into(imageView);
    }

    public AvatarImageLoader(DynamicAdapter adapter){

    }
}
