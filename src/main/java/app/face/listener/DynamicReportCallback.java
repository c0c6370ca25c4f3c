/*
 * Result observer for a report request on a dynamic; when data arrives it shows a success tip in
 * the activity's context.
 */
package app.face.listener;

import cn.leancloud.AVObject;

import app.remote.ResultObserver;
import lib.dialog.Tips;
import com.selvivex.facetedlife.page.DynamicInfoActivity;

public class DynamicReportCallback extends ResultObserver {

    public final DynamicInfoActivity activity;

    public DynamicReportCallback(DynamicInfoActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onData(Object o) {
        AVObject object = (AVObject) o;
        // Any delivered data counts as success; the constructor passes its name on to
        // ResultObserver.
        Tips.Builder tip = Tips.create(activity.mContext);
        tip.message = "举报成功！";
        tip.show();
    }

}
