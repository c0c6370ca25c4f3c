/*
 * Implements the picture library's ImageEngine with Glide, giving the gallery its GIF,
 * folder-cover, grid-thumbnail and full-size image loading. Folder covers and grid cells are
 * decoded at a fixed small size and center-cropped, and covers are also rounded. The full-size
 * path with a long-image view loads a bitmap into a custom target that, by the bitmap's
 * proportions, shows it either in the plain ImageView or in a zoomable SubsamplingScaleImageView,
 * and reports loading start and end to an optional callback. getInstance hands out one lazily
 * created shared instance.
 */
package app.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.selvivex.moreface.R;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;

public class ImageLoader implements ImageEngine {

    public static ImageLoader INSTANCE;

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override 180x180 with sizeMultiplier 0.5 makes Glide decode at half that size, about
        // 90x90, for the cover thumbnail; optionalTransform skips the crop for resource types it
        // cannot transform instead of failing.
        Glide.with(context).asBitmap().load(url)
                .override(180, 180).optionalTransform(new CenterCrop()).sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped rather than set directly so the 8-pixel corner
                        // radius rounds the cover; the drawable takes the context's resources for
                        // screen density.
                        RoundedBitmapDrawable roundedDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells load at 200x200 with no multiplier and no rounding; the placeholder shows
        // until the image arrives.
        Glide.with(context).load(url)
                .override(200, 200).optionalTransform(new CenterCrop())
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Passes a null callback, which the five-argument overload checks before every callback
        // call.
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * Exactly one of the two views ends up visible. The callback may be null.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // asBitmap is needed because setResource reads the pixel size to choose which view shows
        // the image.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            // On failure the error drawable replaces the current image, and the callback is told
            // that loading ended, the same call as after a successful load.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // With a null resource, setResource changes no view and only calls onHideLoading
                // when a callback is present.
                setResource(null);
                view.setImageDrawable(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Shows the placeholder and tells the callback that loading started.
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Here setResource(null) calls onHideLoading before onShowLoading below, so the
                // callback ends in the loading state.
                setResource(null);
                view.setImageDrawable(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // A delivered bitmap ends the loading indicator first, before either view is
                // switched.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    // decide from the bitmap size whether it is shown as a long image
                    boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        // Shows the decoded bitmap directly, with no preview image, starting from
                        // an ImageViewState of scale 0, center (0, 0) and orientation 0.
                        longImageView.setImage(ImageSource.bitmap(resource), null,
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object, which
     * PictureLauncher passes to every preview and picker.
     */
    public static ImageLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImageLoader();
                }
            }
        }
        return INSTANCE;
    }

}
