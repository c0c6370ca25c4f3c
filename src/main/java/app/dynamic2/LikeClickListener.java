package app.dynamic2;

import android.text.TextUtils;
import android.view.View;

import adapter.base.ViewHolder;
import app.bean.DynamicBean;
import app.bean.FaceInfo;

import cn.leancloud.AVObject;

/**
 * Toggles the current user's like on one dynamic, using the like record id kept on the bean.
 */
public final class LikeClickListener implements View.OnClickListener {

    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;
    public final FaceInfo info;

    public LikeClickListener(DynamicAdapter dynamicAdapter, DynamicBean dynamic, ViewHolder holder, FaceInfo info) {
        this.dynamicAdapter = dynamicAdapter;
        this.dynamic = dynamic;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Taps while a save or delete is still under way are ignored; its callback's onDone clears
        // the flag.
        if (dynamic.likePending) {
            return;
        }
        dynamic.likePending = true;
        // Not liked yet: add a like, otherwise delete the own like record
        if (TextUtils.isEmpty(dynamic.likeObjId)) {
            // likeObjId is filled by LikeSaveCallback after the save and cleared by UnlikeCallback
            // after the delete, so each success flips the next tap's branch.
            dynamicAdapter.clickTracker.likeDynamic(dynamic.dynamicId,
                    new LikeSaveCallback(dynamicAdapter, "添加点赞", dynamic, holder, info));
        } else {
            UnlikeCallback callback = new UnlikeCallback(dynamicAdapter, "删除本人点赞", dynamic, holder);
            AVObject.createWithoutData("LikeTab", dynamic.likeObjId).deleteInBackground().subscribe(callback);
        }
    }
}
