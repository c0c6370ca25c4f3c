package app.userdetails.listener;

import android.content.Context;
import android.widget.ImageView;

import com.selvivex.moreface.R;

import app.gallery.ImageAdapter;
import app.gallery.ImageInfo;
import app.ui.system.CircleCropTransform;

/**
 * Loads each image of a dynamic's nine-grid.
 */
public class AvatarImageLoader extends ImageAdapter {
    @Override
    public ImageView createImageView(Context ctx){
        return super.createImageView(ctx);
    }

    @Override
    public void loadImage(Context ctx, ImageView imageView, Object obj){
        // obj must be an ImageInfo. Its url is cropped with CircleCropTransform(ctx, 5) before it
        // is shown in imageView.
        ImageInfo info=(ImageInfo)obj;
        ((f.e.a.f_2) f.e.a.c_2.d(imageView.getContext()).n(info.url)
                .a(((f.e.a.o.e_2) new f.e.a.o.e_2().i(R.drawable.pic_no)).d(f.e.a.k.j.i_2.a))
                .p(new CircleCropTransform(ctx,5),true)).x(imageView);
    }

    public AvatarImageLoader(DynamicAdapter adapter){

    }
}
