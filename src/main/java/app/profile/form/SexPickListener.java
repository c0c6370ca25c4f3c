/*
 * Stores the picked sex option's index under "sex" in the page's identity map, shows one of three
 * labels for it in the sex text view and marks the page as changed.
 */
package app.profile.form;

import app.face.listener.AddOrEditFacePickerTarget;
import cn.addapp.pickers.listeners.OnItemPickListener;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

/**
 * 性别选择器监听器
 */
public final class SexPickListener implements OnItemPickListener {
    public final AddOrEditFacePickerTarget page;  // 目标页面持有者

    /**
     * 构造方法
     * @param page 目标页面持有者，用于更新UI
     */
    public SexPickListener(AddOrEditFacePickerTarget page) {
        this.page = page;
    }

    /**
     * 选项选中回调
     * @param index 选中项的索引
     * @param item  选中项的对象
     */
    @Override
    public void onItemPicked(int index, Object item) {
        PickerItem  p = (PickerItem) item;
        // 空值检查
        if (page == null) return;

        AddOrEditFaceActivity activity = page.activity;
        activity.identityObject.put("sex", index);
        // Index 0 and index 1 have their own labels; every other index, not only 2, gets the third
        // label.
        activity.sexTv.setText(index == 0 ? "\u4fdd\u5bc6" : index == 1 ? "\u7537" : "\u5973");
        activity.hasChanges = true;
    }
}
