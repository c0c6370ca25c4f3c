/*
 * Handles the result of saving the chosen location. Failure only shows a tip and leaves the page
 * open. Success shows a tip, returns RESULT_OK with isChange set to true, and closes
 * SelectAddressActivity.
 */
package app.face.listener;

import android.app.Activity;
import android.content.Intent;

import app.remote.ResultObserver;
import lib.dialog.Tips;

import com.selvivex.facetedlife.page.SelectAddressActivity;

/**
 * 位置坐标更新回调实现类
 */
public class LocationUpdateObserver extends ResultObserver {
    public final SelectAddressActivity activity;

    public LocationUpdateObserver(SelectAddressActivity activity, String msg) {
        super(msg);
        this.activity = activity;
    }

    @Override
    public void onFailed(Throwable throwable) {
        Tips.Builder builder = Tips.create(activity.getApplicationContext());
        builder.message = "更新坐标失败！";
        builder.show();
    }

    @Override
    public void onData(Object data) {
        // 提示更新成功
        Tips.Builder dialog = Tips.create(activity.getApplicationContext());
        dialog.message = "更新坐标成功！";
        dialog.show();

        //设置返回键值
        Intent intent = new Intent();
        //将数据传进返回页面
        intent.putExtra("isChange", true);
        //设置返回结果
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult comes before finish so the caller receives it; on failure no result is set
        // here, so the caller never sees isChange.
        activity.finish();
    }
}
