/*
 * Binds selected LocalMedia items to square cells of a four-column upload grid. An item whose
 * media path equals "defImg" renders as the camera icon, and every other item is loaded from its
 * path.
 */
package app.dynamic2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.entity.LocalMedia;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvivex.moreface.R;

import app.picture.PictureHelper;
import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;
import app.ads.AppUtils;

import java.util.List;

public class UploadPicAdapter extends BaseRecyclerAdapter {
    public final int itemWidth;
    public final int itemHeight;

    @Override
    public void convert(ViewHolder holder, Object data, int pos) {
        LocalMedia item = (LocalMedia) data;
        // The size passes through MarginLayoutParams into RelativeLayout.LayoutParams, so the
        // ImageView gets the computed square with that params type.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(margin);
        ImageView ngivPic = (ImageView) holder.getView(R.id.iv);
        ngivPic.setLayoutParams(params);

        String gloadPicUrl = PictureHelper.launcher.getMediaPath(item);
        RequestBuilder<Drawable> request;
        // getMediaPath must return non-null here, because equals is called on its result.
        if (gloadPicUrl.equals("defImg")) {
            //设置默认显示图片
            request = Glide.with(context).load(R.drawable.camera_ico).apply(RequestOptions.placeholderOf(R.drawable.camera_ico));
        } else {
            //加载图片
            request = Glide.with(context).load(gloadPicUrl).apply(RequestOptions.placeholderOf(R.drawable.pic_no));
        }
        request.into(ngivPic);
    }

    public UploadPicAdapter(Context context, List data) {
        super(context, R.layout.ada_up_loder_pic, data);
        // The width is the screen width minus twice 10dp, split four ways: on a 1080px screen
        // where dp2px gives 30, (1080 - 60) / 4 = 255, and the height equals it. this.context is
        // usable because super has set it.
        itemWidth = (AppUtils.getScreenWidth(this.context) - AppUtils.dp2px(context, 10.0F) * 2) / 4;
        itemHeight = itemWidth;
    }
}
