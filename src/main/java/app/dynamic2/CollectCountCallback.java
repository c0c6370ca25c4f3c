/*
 * Redraws a dynamic's collect widgets when the count update started by CancelCollectCallback
 * returns, using the owner's dynamic and ViewHolder.
 */
package app.dynamic2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.selvivex.moreface.R;

import app.bean.DynamicBean;
import app.remote.ResultObserver;

/**
 * 热度减一后回调
 */
public class CollectCountCallback extends ResultObserver {
    public final CancelCollectCallback owner;

    public CollectCountCallback(CancelCollectCallback owner, String message) {
        super(message);
        this.owner = owner;
    }

    @Override
    public void onData(Object data) {
        AVObject avo = (AVObject) data;
        DynamicBean dynamic = owner.dynamic;
        // Adds the returned object's collectionCount to the local value, e.g. a local 5 and a
        // returned 2 give 7, which the text below then shows.
        dynamic.collectionCount = dynamic.collectionCount + avo.getInt("collectionCount");
        ((ImageView) owner.holder.getView(R.id.cover_iv))
                .setImageResource(TextUtils.isEmpty(dynamic.collectionObjId) ? R.drawable.cover0 : R.drawable.cover1);
        ((TextView) owner.holder.getView(R.id.cover_tv)).setTextColor(TextUtils.isEmpty(dynamic.collectionObjId) ? -3289651 : -39168);
        owner.holder.setText(R.id.cover_tv, ("" + dynamic.collectionCount));
    }
}
