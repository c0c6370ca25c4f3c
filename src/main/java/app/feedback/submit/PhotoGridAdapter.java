/*
 * Binds each LocalMedia in the submit grid to an image loaded with Glide and a
 * CircleCropTransform. An item whose media path is "defImg" is the add-photo placeholder and shows
 * the camera icon; any other item loads its file path.
 */
package app.feedback.submit;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.entity.LocalMedia;

import android.content.Context;
import android.widget.ImageView;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;

import app.picture.PictureHelper;
import app.ui.system.CircleCropTransform;

import com.selvivex.moreface.R;

import java.util.List;

public class PhotoGridAdapter extends BaseRecyclerAdapter {
    public PhotoGridAdapter(FeedbackSubmitView feedbackSubmitView, Context context, int i, List list) {
        super(context, i, list);
    }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int i) {
        LocalMedia media = (LocalMedia) obj;
        String path = PictureHelper.launcher.getMediaPath(media);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_photo);
        RequestBuilder<Drawable> request;
        if (path.equals("defImg")) {
            request = Glide.with(imageView.getContext()).load(R.drawable.camera_ico).transform(new CircleCropTransform(imageView.getContext(), 7));
        } else {
            request = Glide.with(imageView.getContext()).load(path).transform(new CircleCropTransform(imageView.getContext(), 7));
        }
        request.into(imageView);
    }
}
