/*
 * Base for list item holders. It keeps the item view and its context, then calls initView before
 * initData.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

/**
 * View Holder基类
 */
public abstract class BaseViewHolder {

    public View itemView;
    public Context context;

    public BaseViewHolder(View viewRoot) {
        itemView = viewRoot;
        context = viewRoot.getContext();
        // Called from the constructor, so a subclass's own field initializers have not run yet
        // when initView and initData execute.
        initView(viewRoot);
        initData();
    }

    public abstract void initView(final View viewRoot);

    public void initData() {
    }
    ;

}
