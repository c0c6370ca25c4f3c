/*
 * Handles a successful FollowTab save for UserDetailsActivity, reading and writing the activity's
 * faceId, identity and recordId fields. The local row id from insertOrReplace becomes recordId,
 * and UserDetailsClickListener treats any non-zero recordId as "already followed".
 */
package app.userdetails.listener;

import com.selvivex.facetedlife.out.greendao.dao.FollowTabDao;

import cn.leancloud.AVInstallation;
import cn.leancloud.AVObject;
import cn.leancloud.AVPush;
import cn.leancloud.AVQuery;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

import java.util.HashMap;

import app.chat.profile.CachedProfileProvider;
import app.data.entity.FollowEntity;
import app.database.DaoManager;
import app.remote.AppGlobals;
import app.remote.ResultObserver;


/**
 * 关注保存成功后的回调，需要执行以下操作：
 * 1. 将关注信息存储到本地数据库中。
 * 2. 更新对方身份的缓存，确保缓存中包含最新的身份信息。
 * 3. 更新页面上的关注状态。
 * 4. 发送关注通知给对方。
 */
public class FollowCallback extends ResultObserver {
    private final UserDetailsActivity activity;

    public FollowCallback(UserDetailsActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onData(Object t) {
        AVObject followObj = (AVObject) t;
        UserDetailsActivity activity = this.activity;
        FollowTabDao followDao = DaoManager.getDaoSession().followDao;
        // The entity joins the current session's identity to the viewed faceId; the row id that
        // comes back is kept as recordId.
        activity.recordId = followDao.insertOrReplace(new FollowEntity(null, AppGlobals.userSession.objectId, this.activity.
                faceId));
        // Needs activity.identity to be set, which UserInfoCallback does when the profile loads.
        CachedProfileProvider.getInstance().addUser(this.activity.identity.getObjectId(),
                this.activity.identity.getString("nickName"), this.activity.identity.getString("headImg"), this.activity.identity.getInt("sex"));
        UserDetailsActivity current = this.activity;
        // Runs after recordId is updated, so the button shows the new followed state.
        current.views.setFollowState(current.faceId, current.recordId);
        HashMap<String, Object> followInstallAlert = new HashMap<>();
        // Push payload: the alert text plus the follower's own identity id under faceId.
        followInstallAlert.put("alert", "有人关注了你");
        followInstallAlert.put("faceId",  AppGlobals.userSession.objectId);
        String installationId = this.activity.identity.getString("installId");
        FollowNotifyCallback installCallback = new FollowNotifyCallback(this, "给对方发关注通知");
        String myInstallId = AVInstallation.getCurrentInstallation().getInstallationId();
        // No push goes out when the target has no installId, or when that installId is this
        // device's own installation.
        if(installationId != null && !installationId.equals(myInstallId)) {
            AVQuery<AVInstallation> pushQuery = AVInstallation.getQuery();
            pushQuery.whereEqualTo("installationId", installationId);
            AVPush push = new AVPush();
            push.setQuery(pushQuery);
            push.setData(followInstallAlert);
            push.setChannel("关注通知");
            // The push result goes to FollowNotifyCallback.
            push.sendInBackground().subscribe(installCallback);
        }
    }
}
