/*
 * Base for grid image adapters: subclasses load one item into a view, and createImageView supplies
 * the default view.
 */
package app.gallery;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class ImageAdapter<T> {

    public abstract void loadImage(Context context, ImageView imageView, T object);

    /**
     * Each call returns a new view that crops its image to fill its bounds.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
