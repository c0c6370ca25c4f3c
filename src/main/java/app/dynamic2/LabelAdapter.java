/*
 * Binds each label string to a TextView styled as an orange chip on a light background.
 */
package app.dynamic2;

import android.content.Context;
import android.widget.TextView;

import com.selvivex.moreface.R;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;

import java.util.List;

public class LabelAdapter extends BaseRecyclerAdapter {
    public LabelAdapter(final DynamicAdapter dynamicAdapter, Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, Object item, int pos) {
        // Every data element must be a String, or this cast throws ClassCastException.
        String label = (String) item;
        TextView view = (TextView) holder.getView(R.id.label_tv);
        view.setText(label);
        view.setBackgroundResource(R.drawable.shape_solid_ffefeb_5);
        view.setTextColor(0xFFFF6700);
        // setTextSize(float) takes sp while setPadding takes raw pixels, so the 10 left and right
        // padding does not scale with screen density.
        view.setTextSize(14);
        view.setPadding(10, 0, 10, 0);
    }
}
