/*
 * Title bar with a back area, a title, and a right-hand area that shows either an icon or a text.
 * initView assigns the views from the root.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseViewHolder;

import com.selvivex.moreface.R;

public class TitleBarHolder extends BaseViewHolder {

    public LinearLayout rootLayout;
    public LinearLayout backLayout;
    public TextView titleText;
    public LinearLayout moreLayout;
    public ImageView rightIcon;
    public TextView moreText;

    public TitleBarHolder(View root) {
        super(root);
    }

    public TitleBarHolder(View itemView, String title) {
        super(itemView);
        // titleText is used right after super, so this relies on initView having already assigned
        // the fields by then.
        titleText.setText(title);
    }

    public TitleBarHolder(View itemView, String title, View.OnClickListener backListener) {
        super(itemView);
        titleText.setText(title);

        // With no listener the back area becomes INVISIBLE rather than GONE, so it still takes up
        // its space and the title does not shift.
        LinearLayout backView = backLayout;
        if (backListener != null) {
            backView.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(backListener);
        } else {
            backView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.root_ll);
        backLayout = (LinearLayout) view.findViewById(R.id.back_ll);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        moreLayout = (LinearLayout) view.findViewById(R.id.more_ll);
        rightIcon = (ImageView) view.findViewById(R.id.right_icon_iv);
        moreText = (TextView) view.findViewById(R.id.more_tv);
    }

    /**
     * One listener serves both areas, so it has to tell them apart by the clicked view.
     */
    public void setClickListeners(View.OnClickListener listener) {
        backLayout.setOnClickListener(listener);
        moreLayout.setOnClickListener(listener);
    }

    /**
     * The icon and the text share the more area, and each setter shows its own view and hides the
     * other.
     */
    public void setRightIcon(int rightIconResId) {
        rightIcon.setImageResource(rightIconResId);
        rightIcon.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
    }

    public void setMoreText(String moreTextAlt, int color, float textSize) {
        moreText.setText(moreTextAlt);
        moreText.setTextColor(color);
        // The size goes through TextView.setTextSize(float), which reads it in scaled pixels.
        moreText.setTextSize(textSize);
        rightIcon.setVisibility(View.GONE);
        moreText.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
    }
}
