/*
 * List adapter that shows each label string in its row's label_tv view.
 */
package app.face.listener;

import android.content.Context;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.CommonViewHolder;
import com.selvivex.facetedlife.page.AddDynamicActivity;
import com.selvivex.moreface.R;

import java.util.Collection;

public class LabelAdapter extends BaseListAdapter {

    public LabelAdapter(AddDynamicActivity activity, Context context, Collection list,
                        int textViewResourceId) {
        super(context, list, textViewResourceId);
    }


    @Override
    public void convert(CommonViewHolder viewHolder, Object obj, boolean isSelected, int position) {
        // Each item must be a String because of the cast; the selection flag and the position do
        // not change the row.
        viewHolder.setText(R.id.label_tv, (String) obj);
    }
}
