/*
 * Binds each label string to the label_tv text view of its row, applying a rounded background, a
 * fixed text colour and side padding.
 */
package app.view.holder;

import adapter.base.ViewHolder;

import adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.widget.TextView;

import com.selvivex.moreface.R;

import java.util.List;

public class LabelAdapter extends BaseRecyclerAdapter {
    @Override
    public void convert(ViewHolder viewHolder, Object o, int i) {
        String label = (String) o;
        TextView textView = (TextView) viewHolder.getView(R.id.label_tv);
        textView.setBackgroundResource(R.drawable.shape_solid_ffefeb_5);
        textView.setTextColor(-39168);
        // setTextSize(float) takes sp, while setPadding takes raw pixels, so the 10 px side
        // padding does not scale with density.
        textView.setTextSize(14.0f);
        textView.setPadding(10, 0, 10, 0);
        textView.setText(label);
    }

    public LabelAdapter(DynamicItemHolder holder, Context context, int layoutId, List labels) {
        super(context, layoutId, labels);
    }
}
