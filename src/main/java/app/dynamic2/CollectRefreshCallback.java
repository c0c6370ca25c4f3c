/*
 * Handles the counts update that CollectSaveCallback starts, then redraws the collect icon, text
 * colour and count on the parent's row from the parent's DynamicBean.
 */
package app.dynamic2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.selvivex.moreface.R;

import app.remote.ResultObserver;

public class CollectRefreshCallback extends ResultObserver<AVObject> {
    public final CollectSaveCallback parent;

    public CollectRefreshCallback(CollectSaveCallback parent, String logTag) {
        super(logTag);
        this.parent = parent;
    }

    @Override
    public void onData(AVObject instance) {
        // The object's collectionCount is added to the local count, not assigned over it: with 4
        // locally and 1 returned, the label shows 5.
        parent.dynamic.collectionCount = parent.dynamic.collectionCount + instance.getInt("collectionCount");

        ImageView ivGood = (ImageView) parent.holder.getView(R.id.cover_iv);
        // An empty collectionObjId draws cover0 in grey; CollectSaveCallback sets the id before
        // starting this request, so this path normally shows cover1 in orange.
        ivGood.setImageResource(TextUtils.isEmpty(parent.dynamic.collectionObjId) ? R.drawable.cover0 : R.drawable.cover1);
        TextView tvGood = (TextView) parent.holder.getView(R.id.cover_tv);
        tvGood.setTextColor(TextUtils.isEmpty(parent.dynamic.collectionObjId) ? 0xFFCDCDCD : 0xFFFF6700);
        parent.holder.setText(R.id.cover_tv, parent.dynamic.collectionCount + "");
    }
}
