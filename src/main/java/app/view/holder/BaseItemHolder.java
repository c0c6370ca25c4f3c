/*
 * Base for holders that build their own row view: the constructor asks the subclass for a layout
 * id, inflates it with no parent and passes the root to initViews.
 */
package app.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseItemHolder implements View.OnClickListener {
    public Context context;
    public View rootView;

    /**
     * Both abstract hooks run here, before the subclass constructor body, so a subclass field with
     * an initializer would overwrite whatever initViews assigned to it.
     */
    public BaseItemHolder(Context context) {
        this.context = context;
        int layoutId = getLayoutId();
        this.rootView = LayoutInflater.from(this.context).inflate(layoutId, null, false);
        initViews(this.rootView);
    }

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews(View view);

    public View getItemView() {
        // Full width and wrapped height (MATCH_PARENT, WRAP_CONTENT), set on each call because the
        // view was inflated with no parent.
        this.rootView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        return this.rootView;
    }

    @Override
    public void onClick(View v) {

    }
}
