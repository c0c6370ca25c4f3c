/*
 * Binds the picture grid on the upload screen. Each row is a LocalMedia whose path comes from the
 * shared picture launcher. The path defImg shows the camera icon; any other path is loaded with
 * Glide and rounded with CircleCropTransform. Every image is sized from the activity's itemWidth
 * and gridItemSize.
 */
package app.face.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import adapter.base.ViewHolder;

import adapter.BaseRecyclerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.entity.LocalMedia;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvivex.facetedlife.page.UpLoderPicActivity;
import com.selvivex.moreface.R;

import java.util.List;

import app.picture.PictureHelper;
import app.ui.system.CircleCropTransform;

public class UploadPicAdapter extends BaseRecyclerAdapter {
    public final UpLoderPicActivity activity;

    public UploadPicAdapter(UpLoderPicActivity upLoderPicActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = upLoderPicActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int i) {
        LocalMedia picItem = (LocalMedia) obj;
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv);
        // The nested constructors only carry the width itemWidth and the height gridItemSize into
        // RelativeLayout params, with margins at zero.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(new LinearLayout.LayoutParams(this.activity.itemWidth, this.activity.gridItemSize)));
        imageView.setLayoutParams(layoutParams);
        String mediaPath = PictureHelper.launcher.getMediaPath(picItem);
        RequestBuilder<Drawable> request;
        // equals is called on mediaPath, so the launcher must not return null. defImg rows get the
        // camera icon as both image and placeholder, with no rounding.
        if (mediaPath.equals("defImg")) {
            request = Glide.with(context).load(R.drawable.camera_ico).apply(RequestOptions.placeholderOf(R.drawable.camera_ico));
        } else {
            request = Glide.with(context).load(mediaPath).apply(RequestOptions.placeholderOf(R.drawable.pic_no)).transform(new CircleCropTransform(this.activity.mContext, 5));
        }
        request.into(imageView);
    }
}
