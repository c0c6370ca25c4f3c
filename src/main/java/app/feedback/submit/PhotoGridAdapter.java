package app.feedback.submit;

import android.content.Context;
import android.widget.ImageView;

import adapter.BaseAdapter2;
import adapter.base.ViewHolder;

import app.picture.PictureHelper;
import app.ui.system.CircleCropTransform;

import com.selvivex.moreface.R;

import java.util.List;

/**
 * Draws each grid cell with CircleCropTransform at 7. The placeholder shows the camera icon
 * instead of a photo.
 */
public class PhotoGridAdapter extends BaseAdapter2 {
    public PhotoGridAdapter(FeedbackSubmitView feedbackSubmitView, Context context, int i, List list) {
        super(context, i, list);
    }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int i) {
        f.i.a.a.h1.a media = (f.i.a.a.h1.a) obj;
        String path = PictureHelper.ImageUrlResolver.resolveUrl(media);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_photo);
        f.e.a.o.a request;
        // The placeholder is recognised by the "defImg" marker set wherever it is created, so the
        // same string must be used on both sides.
        if (path.equals("defImg")) {
            request = f.e.a.c_2.d(imageView.getContext()).m(R.drawable.camera_ico).p(new CircleCropTransform(imageView.getContext(), 7), true);
        } else {
            f.e.a.f_2 builder = f.e.a.c_2.d(imageView.getContext()).k();
            builder.F = path;
            builder.I = true;
            request = builder.p(new CircleCropTransform(imageView.getContext(), 7), true);
        }
        ((f.e.a.f_2) request).x(imageView);
    }
}
