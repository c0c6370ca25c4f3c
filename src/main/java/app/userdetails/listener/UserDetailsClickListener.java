/*
 * Routes clicks on the user details page by view id: report, chat, back, full-size avatar and
 * follow toggle. The follow toggle reads the activity's recordId: zero saves a new FollowTab
 * record handled by FollowCallback, and any other value deletes the matching FollowTab records
 * through FollowToggleCallback.
 */
package app.userdetails.listener;

import android.view.View;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.chatkit.LCChatKit;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;

import app.ads.AppUtils;
import app.picture.PictureHelper;
import app.remote.AppGlobals;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

final
public class UserDetailsClickListener implements View.OnClickListener{
    private final UserDetailsActivity activity;

    public UserDetailsClickListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        UserDetailsActivity activity = this.activity;
        switch(p1.getId()) {
            case R.id.more_ll:
                // Asks for confirmation first; the report is filed only from ReportDialogListener.
                AppUtils.showConfirmDialog(activity.mActivity, "举报", "确定要举报该用户吗？", new ReportDialogListener(activity));
                break;
                
            case R.id.go_to_char_tv:
                String targetId = AppGlobals.userSession.objectId;
                LCChatKit.getInstance().open(targetId, new ChatStartCallback(activity));
                break;

            case R.id.back_ll:
                activity.finish();
                break;

            case R.id.user_head_iv:
                // 查看头像大图
                if (activity.identity != null) {
                    List<LocalMedia> list = new ArrayList<LocalMedia>();
                    LocalMedia item = new LocalMedia();
                    item.setPath(activity.identity.getString("headImg"));
                    list.add(item);
                    // A one-item list opened at index 0 shows just the avatar.
                    PictureHelper.launcher.launchFromActivity(activity.mActivity, true, 0, list);
                }

                break;

            case R.id.add_follow_tv:
                long recordId = activity.recordId;
                // Zero means no local follow record, so the tap creates a follow.
                if (recordId == 0) {
                    String faceId = activity.faceId;
                    FollowCallback e = new FollowCallback(activity, "添加关注");
                    AVObject targetFace = AVObject.createWithoutData("IdentityTab", faceId);
                    // Pointers are built from ids alone, without fetching either IdentityTab.
                    AVObject myFace = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
                    AVObject follow = new AVObject("FollowTab");
                    // The follower id is also stored as a plain string, which the unfollow query
                    // matches on.
                    follow.put("faceId", AppGlobals.userSession.objectId);
                    follow.put("toFollowerTab", myFace);
                    follow.put("followFaceTab", targetFace);
                    follow.saveInBackground().subscribe(e);
                } else {
                    AVObject targetFace = activity.identity;
                    FollowToggleCallback e = new FollowToggleCallback(activity, "取消关注");
                    AVQuery q = new AVQuery("FollowTab");
                    // The unfollow deletes every FollowTab record from this identity to the
                    // target, so duplicate follows are removed too.
                    q.whereEqualTo("faceId", AppGlobals.userSession.objectId);
                    q.whereEqualTo("followFaceTab", targetFace);
                    q.deleteAllInBackground().subscribe(e);
                }
                break;
        }
    }

}
