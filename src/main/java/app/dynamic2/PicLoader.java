package app.dynamic2;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.ui.system.CircleCropTransform;
import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;
import f.e.a.c_2;
import f.e.a.k.j.i_2;
import f.e.a.o.e_2;

public class PicLoader extends ImageAdapter {

    public PicLoader(DynamicAdapter adapter) {
    }

    @Override
    public ImageView createImageView(Context context) {
        return super.createImageView(context);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, Object item) {
        ImageInfo imageInfo = (ImageInfo) item;
        // The request uses the image view's own context, while the crop transform receives the
        // context passed in.
        c_2.d(imageView.getContext()).n(imageInfo.url).
                a(new e_2().i(R.drawable.pic_no).d(i_2.a)).
                p(new CircleCropTransform(context, 5), true).x(imageView);
    }
}
