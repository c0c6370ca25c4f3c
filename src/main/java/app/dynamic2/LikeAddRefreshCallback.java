/*
 * Handles the counts update that LikeSaveCallback starts and redraws the like icon, colour and
 * count on that row.
 */
package app.dynamic2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.AVObject;

import com.selvivex.moreface.R;

import app.remote.ResultObserver;

public class LikeAddRefreshCallback extends ResultObserver<AVObject> {
    public final LikeSaveCallback parent;

    public LikeAddRefreshCallback(LikeSaveCallback parent, String logTag) {
        super(logTag);
        this.parent = parent;
    }

    @Override
    public void onData(AVObject instance) {
        // The returned likeCount is added to the local count: a local 7 plus a returned 1 shows 8.
        parent.dynamic.likeCount = parent.dynamic.likeCount + instance.getInt("likeCount");

        ImageView ivGood = (ImageView) parent.holder.getView(R.id.good_iv);
        // LikeSaveCallback has already set likeObjId, so this normally shows good1 in orange.
        ivGood.setImageResource(TextUtils.isEmpty(parent.dynamic.likeObjId) ? R.drawable.good0 : R.drawable.good1);
        TextView tvGood = (TextView) parent.holder.getView(R.id.good_tv);
        tvGood.setTextColor(TextUtils.isEmpty(parent.dynamic.likeObjId) ? 0xFFCDCDCD : 0xFFFF6700);
        parent.holder.setText(R.id.good_tv, parent.dynamic.likeCount + "");
    }
}
