/*
 * Inflates head_feed_back_info and keeps its title and content text views; nothing here sets their
 * text.
 */
package app.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvivex.moreface.R;

public class FeedbackHeadHolder extends BaseItemHolder {
    public TextView titleTv;
    public TextView contentTv;

    public FeedbackHeadHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.head_feed_back_info;
    }

    @Override
    public void initViews(View view) {
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        contentTv = (TextView) view.findViewById(R.id.content_tv);
    }
}
