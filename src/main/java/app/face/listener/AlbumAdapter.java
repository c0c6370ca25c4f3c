/*
 * Binds the rows of the album screen. Each row is an AVObject whose imgUrl Glide loads into the
 * row's image with a rounded CircleCropTransform. The row's delete icon gets an
 * AlbumDeleteClickListener for that row. The held AlbumActivity supplies the context for the
 * transform.
 */
package app.face.listener;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;

import adapter.base.ViewHolder;

import adapter.BaseRecyclerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.widget.ImageView;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AlbumActivity;
import com.selvivex.moreface.R;

import java.util.List;

import app.ui.base.BaseActivity;
import app.ui.system.CircleCropTransform;

public class AlbumAdapter extends BaseRecyclerAdapter {
    public final AlbumActivity activity;

    public AlbumAdapter(AlbumActivity albumActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = albumActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int i) {
        AVObject avObject = (AVObject) obj;
        // pic_no is shown while the image loads.
        RequestBuilder<Drawable> request = Glide.with(context).load(avObject.getString("imgUrl")).apply(RequestOptions.placeholderOf(R.drawable.pic_no));
        float borderWidth = CircleCropTransform.borderWidth;
        BaseActivity baseActivity = this.activity;
        Context appContext = baseActivity.mContext;
        request.transform(new CircleCropTransform(appContext, 5)).into((ImageView) viewHolder.getView(R.id.iv));
        // The listener is built with the position from this bind, so it holds the row's index as
        // it was when last bound.
        viewHolder.getView(R.id.del_iv).setOnClickListener(new AlbumDeleteClickListener(this, i));
    }
}
