package app.dynamic2;

import android.text.TextUtils;
import android.view.View;

import adapter.base.ViewHolder;
import app.bean.DynamicBean;
import app.bean.FaceInfo;

import cn.leancloud.AVObject;

/**
 * Toggles the collection state of one dynamic, using the server record id kept on the bean.
 */
public final class CollectClickListener implements View.OnClickListener {

    public final DynamicAdapter dynamicAdapter;
    public final DynamicBean dynamic;
    public final ViewHolder holder;
    public final FaceInfo info;

    public CollectClickListener(DynamicAdapter dynamicAdapter, DynamicBean dynamic, ViewHolder holder, FaceInfo info) {
        this.dynamicAdapter = dynamicAdapter;
        this.dynamic = dynamic;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Taps while a save or delete is still under way are ignored; its callback's onDone clears
        // the flag.
        if (dynamic.collectPending) {
            return;
        }
        dynamic.collectPending = true;
        // No collection record yet: create one, otherwise delete the existing record
        if (TextUtils.isEmpty(dynamic.collectionObjId)) {
            dynamicAdapter.clickTracker.collectDynamic(dynamic.dynamicId,
                    new CollectSaveCallback(dynamicAdapter, "添加收藏", dynamic, holder, info));
        } else {
            CancelCollectCallback callback = new CancelCollectCallback(dynamicAdapter, "删除收藏", dynamic, holder);
            // Deletes the server record by id alone; the local follow-up is left to the callback.
            AVObject.createWithoutData("DynamicCollectTab", dynamic.collectionObjId).deleteInBackground().subscribe(callback);
        }
    }
}
