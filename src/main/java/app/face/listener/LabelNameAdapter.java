/*
 * List adapter for the labels of the chosen face type. BaseListAdapter builds a row from layoutRes
 * for each label and calls convert, which writes the label's title into label_tv.
 */
package app.face.listener;

import android.content.Context;

import com.selvivex.facetedlife.page.FaceTypeActivity;
import com.selvivex.moreface.R;

import java.util.Collection;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.CommonViewHolder;
import cn.leancloud.AVObject;

/**
 * The labels of the chosen face type, by their titles.
 */
public class LabelNameAdapter extends BaseListAdapter<AVObject> {
    public final FaceTypeActivity activity;

    /**
     * labels are the rows shown, and layoutRes is the row layout, which must contain label_tv.
     */
    public LabelNameAdapter(FaceTypeActivity activity, Context context, Collection<AVObject> labels, int layoutRes) {
        super(context, labels, layoutRes);
        this.activity = activity;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, AVObject label, boolean scrolling, int position) {
        // Only the title is bound; the scrolling flag and the position never change the row.
        viewHolder.setText(R.id.label_tv, label.getString("title"));
    }
}
