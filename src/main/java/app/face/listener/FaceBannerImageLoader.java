package app.face.listener;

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
    public void loadImage(Context context, ImageView imageView, Object obj) {
        ImageInfo imageInfo = (ImageInfo) obj;
        // Each banner item must be an ImageInfo, or the cast fails. The image is fetched from its
        // url into the given view.
        f.e.a.c_2.d(imageView.getContext()).n(imageInfo.url).a(new f.e.a.o.e_2().i(R.drawable.pic_no).d(f.e.a.k.j.i_2.a)).p(new CircleCropTransform(context, 5), true).x(imageView);
    }
}
