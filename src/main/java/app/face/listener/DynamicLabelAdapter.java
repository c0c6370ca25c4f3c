/*
 * Binds each label string of a dynamic to a chip-styled TextView in a horizontal list. convert
 * casts every item to String, so the list given to the constructor must hold only Strings.
 */
package app.face.listener;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import adapter.BaseRecyclerAdapter;
import adapter.base.ViewHolder;

import com.selvivex.moreface.R;

import java.util.List;

public class DynamicLabelAdapter extends BaseRecyclerAdapter {

    public DynamicLabelAdapter(DynamicViewBinder dynamicViewBinder, Context context, int layoutId, List<? extends Object> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object obj, final int position) {
        String item = (String) obj;

        TextView textView = (TextView) holder.getView(R.id.label_tv);
        textView.setBackgroundResource(R.drawable.shape_solid_ffefeb_5);
        textView.setTextColor(Color.parseColor("#FFFF6700"));
        // The one-argument setTextSize takes scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        // setPadding takes raw pixels, so the 10px side insets look narrower on denser screens.
        textView.setPadding(10, 0, 10, 0);
        textView.setText(item);
    }
}
