package app.face.listener;

import cn.leancloud.AVObject;

import app.remote.ResultObserver;
import app.ui.AppSettings;
import com.selvivex.facetedlife.page.DynamicInfoActivity;

/**
 * Callback for reporting a dynamic.
 */
public class DynamicReportCallback extends ResultObserver {

    public final DynamicInfoActivity activity;

    public DynamicReportCallback(DynamicInfoActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // Shows a success tip when the report result arrives.
        AVObject object = (AVObject) o;
        AppSettings.Builder tip = AppSettings.builder(activity.appContext);
        tip.message = "举报成功！";
        tip.show();
    }

}
