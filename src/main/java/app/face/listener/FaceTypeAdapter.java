/*
 * Binds each face-type row to its title and highlights the row whose position equals the
 * activity's pageIndex.
 */
package app.face.listener;

import android.content.Context;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.FaceTypeActivity;
import com.selvivex.moreface.R;

import java.util.List;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;

public class FaceTypeAdapter extends BaseRecyclerAdapter {
    public final FaceTypeActivity activity;

    public FaceTypeAdapter(FaceTypeActivity faceTypeActivity, Context context, int i, List list) {
        super(context, i, list);
        this.activity = faceTypeActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object obj, int position) {
        AVObject object = (AVObject) obj;
        TextView titleTv = (TextView) viewHolder.getView(R.id.face_type_title_tv);
        titleTv.setText(object.getString("title"));
        // Selected is set to false as well as true on every bind, so a recycled row never keeps
        // the highlight of the item it showed before.
        titleTv.setSelected(this.activity.pageIndex == position);
    }
}
