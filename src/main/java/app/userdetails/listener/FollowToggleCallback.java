/*
 * Handles a successful remote result by deleting the locally stored follow record, resetting the
 * screen's recordId to 0, and refreshing the follow button, which then reads as not followed.
 */
package app.userdetails.listener;

import cn.leancloud.types.AVNull;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

import app.database.DaoManager;
import app.remote.ResultObserver;

public class FollowToggleCallback extends ResultObserver {

    public final UserDetailsActivity activity;

    @Override
    public void onData(Object data) {
        AVNull ret=(AVNull)data;
        DaoManager.getDaoSession().followDao.deleteByKey(activity.recordId);
        activity.recordId=0L;
        activity.views.setFollowState(activity.faceId,activity.recordId);
    }

    public FollowToggleCallback(UserDetailsActivity owner, String msg) {
        super(msg);
        activity=owner;
    }
}
