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
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.luck.picture.lib.PictureExternalPreviewActivity$b$a;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import f.e.a.f_2;
import f.e.a.g_2;
import f.e.a.o.e_2;
import f.e.a.o.g.d_2;
import f.i.a.a.v0;

/**
 * Image hooks for the picture selector; getInstance hands out one shared loader.
 */
public class ImageLoader implements f.i.a.a.g1.a {

    public static ImageLoader INSTANCE;

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        g_2 requestManager = f.e.a.c_2.d(context);
        f_2 builder = requestManager.i(f.e.a.k.l.f.c_2.class).a(g_2.m);
        builder.F = url;
        builder.I = true;
        builder.x(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        f_2 builder = f.e.a.c_2.d(context).j();
        builder.F = url;
        builder.I = true;
        ((f_2) ((f_2) builder.h(180, 180).q(DownsampleStrategy.b, new f.e.a.k.l.b.g_2())).n(0.5f))
                .a(new e_2().i(R.drawable.picture_image_placeholder))
                .v(new f.e.a.o.g.b(imageView) {
                    // The bitmap is rounded here instead of in the request. The 8f radius is in
                    // pixels, so the corner size changes with screen density.
                    @Override
                    public void i(Bitmap resource) {
                        RoundedBitmapDrawable roundedDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(roundedDrawable);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        f_2 builder = f.e.a.c_2.d(context).k();
        builder.F = url;
        builder.I = true;
        ((f_2) builder.h(200, 200).q(DownsampleStrategy.b, new f.e.a.k.l.b.g_2()))
                .a(new e_2().i(R.drawable.picture_image_placeholder))
                .x(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        f_2 builder = f.e.a.c_2.d(context).k();
        builder.F = url;
        builder.I = true;
        builder.x(imageView);
    }

    /**
     * Exactly one of the two views ends up visible. The callback may be null. It is only used
     * through a cast to PictureExternalPreviewActivity$b$a, so any other implementation throws
     * ClassCastException.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                          f.i.a.a.j1.b callback) {
        f_2 builder = f.e.a.c_2.d(context).j();
        builder.F = url;
        builder.I = true;
        builder.v(new d_2<Bitmap>(imageView) {
            // On failure the error drawable replaces the current image, and the callback is told
            // through a(), the same call as after a successful load.
            @Override
            public void d(@Nullable Drawable errorDrawable) {
                j(null);
                ((ImageView) b).setImageDrawable(errorDrawable);
                if (callback != null) {
                    ((PictureExternalPreviewActivity$b$a) callback).a();
                }
            }

            // Shows the placeholder and calls n() on the host activity instead of a().
            @Override
            public void e(@Nullable Drawable placeholder) {
                j(null);
                ((ImageView) b).setImageDrawable(placeholder);
                if (callback != null) {
                    ((PictureExternalPreviewActivity$b$a) callback).this$1.this$0.n();
                }
            }

            @Override
            public void i(@Nullable Bitmap resource) {
                // The callback runs before the null check, so it fires even when no bitmap arrives
                // and neither view changes.
                if (callback != null) {
                    ((PictureExternalPreviewActivity$b$a) callback).a();
                }
                if (resource != null) {
                    // decide from the bitmap size whether it is shown as a long image
                    boolean eqLongImg = v0.q0(resource.getWidth(), resource.getHeight());
                    // Both views are set on every load, so a pair reused after a long image never
                    // shows both.
                    longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                    if (eqLongImg) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        // Double-tap zoom animates over 100 ms.
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.C(
                                new f.i.a.a.r1.g.e_2(resource, false), null,
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the shared loader. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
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
