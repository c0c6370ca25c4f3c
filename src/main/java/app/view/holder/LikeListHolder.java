/*
 * Inflates adapter_like_list and keeps only its fabulous_ll LinearLayout; nothing here adds
 * children to it.
 */
package app.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selvivex.moreface.R;

public class LikeListHolder extends BaseItemHolder {
    public LinearLayout fabulousLayout;//点赞列表容器
    public LikeListHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_like_list;
    }

    @Override
    public void initViews(View view) {
        fabulousLayout = (LinearLayout) view.findViewById(R.id.fabulous_ll);
    }
}
