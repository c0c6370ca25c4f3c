/*
 * Shows a Tips message through the activity's context when the report request delivers its result;
 * the returned object is cast but never read.
 */
package app.userdetails.listener;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

import app.remote.ResultObserver;
import app.ui.base.BaseActivity;

import lib.dialog.Tips;

public class ReportCallback extends ResultObserver {
    private final UserDetailsActivity activity;

    public ReportCallback(UserDetailsActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onData(Object t) {
        AVObject report = (AVObject) t;
        BaseActivity base = this.activity;
        Tips.Builder hint = Tips.create(base.mContext);
        hint.message = "举报成功！";
        hint.show();
    }
}
