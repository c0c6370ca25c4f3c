/*
 * Shows each chosen label title as one row by writing it into the row's label_tv; the scrolling
 * flag and the position play no part.
 */
package app.core.face.listener;

import android.content.Context;

import com.selvivex.facetedlife.page.FaceTypeActivity;
import com.selvivex.moreface.R;

import java.util.Collection;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.CommonViewHolder;

/**
 * The labels chosen so far, by their titles.
 */
public class SelectedLabelAdapter extends BaseListAdapter<String> {
    public final FaceTypeActivity activity;

    public SelectedLabelAdapter(FaceTypeActivity activity, Context context, Collection<String> titles, int layoutRes) {
        super(context, titles, layoutRes);
        this.activity = activity;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, String title, boolean scrolling, int position) {
        viewHolder.setText(R.id.label_tv, title);
    }
}
