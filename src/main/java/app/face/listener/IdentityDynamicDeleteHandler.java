/*
 * First step of clearing an identity's content: it receives the dynamics found for that identity
 * and deletes them in one batch. IdentityDynamicDeleteObserver then removes the identity's
 * bottles. The activity and identity record are kept so later steps can show tips and build their
 * query.
 */
package app.face.listener;

import lib.dialog.Tips;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import java.util.List;

import app.bean.IdentityTab;
import app.remote.ResultObserver;

public class IdentityDynamicDeleteHandler extends ResultObserver {
    public final AddOrEditFaceActivity activity;
    public final IdentityTab dataSource;

    public IdentityDynamicDeleteHandler(AddOrEditFaceActivity activity, String desc, IdentityTab dataSource) {
        super(desc);
        this.activity = activity;
        this.dataSource = dataSource;
    }

    @Override
    public void onData(Object result) {
        List<AVObject> dynamics = (List<AVObject>) result;
        AVObject.deleteAllInBackground(dynamics)
                .subscribe(new IdentityDynamicDeleteObserver(this, "批量删除身份动态"));
    }

    @Override
    public void onFailed(Throwable t) {
        // When the preceding request fails, the chain stops here with an error tip, and neither
        // batch delete runs.
        Tips.Builder tip = Tips.create(activity);
        tip.message = "删除脸谱下所有动态失败！";
        tip.show();
    }
}
