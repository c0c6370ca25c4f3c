/*
 * Dispatches the four action taps on a dynamic's detail screen: like, comment, collect and report.
 * Like and collect toggle on the activity's isLiked and isCollected flags, disable their button
 * before sending, and route results to DynamicCallback instances whose first argument is a code
 * per action. Comment opens a CommentInputDialog wired to CommentSubmitListener. Report checks
 * reportUserIds before asking for confirmation.
 */
package app.face.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.remote.AppGlobals;
import app.ads.AppUtils;
import lib.dialog.Tips;
import app.widget.CommentInputDialog;
import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;
import cn.leancloud.AVUser;

import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.moreface.R;

import java.util.List;

public final class DynamicInfoClickListener implements View.OnClickListener {

    public final DynamicInfoActivity activity;

    public DynamicInfoClickListener(DynamicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final DynamicInfoActivity activity = this.activity;
        switch (view.getId()) {
            case R.id.good_ll:
                // Disabled before either branch, so a quick second tap cannot start another
                // request.
                activity.likeLayout.setEnabled(false);
                if (!activity.isLiked) {
                    Tips.Builder likeTip = Tips.create(activity.mContext);
                    likeTip.message = "点赞成功";
                    likeTip.show();
                    // Liking goes through dynamicService, with callback code 0.
                    activity.dynamicService.likeDynamic(activity.dynamicId,
                            activity.new DynamicCallback(0, "添加点赞"));
                } else {
                    Tips.Builder dislikeTip = Tips.create(activity.mContext);
                    dislikeTip.message = "取消点赞";
                    dislikeTip.show();
                    // Unliking is not removed in this method: the matching rows are queried and
                    // handed to the callback built with code 2.
                    DynamicInfoActivity.DynamicCallback queryCallback =
                            activity.new DynamicCallback(2, "查找点赞集合");
                    // Look up this identity's like records for the dynamic
                    AVObject identity = AVObject.createWithoutData("IdentityTab", AppGlobals.userSession.objectId);
                    AVQuery query = new AVQuery<>("LikeTab");
                    query.whereEqualTo("identityTab", identity);
                    query.whereEqualTo("dynamicId", activity.dynamicId);
                    query.findInBackground().subscribe(queryCallback);
                }
                break;
            case R.id.comment_ll:
                // The dialog is stored on activity.dialogFragment because CommentSubmitListener
                // cancels its timer and dismisses it through that field.
                activity.dialogFragment = new CommentInputDialog("输入评论~",
                        new CommentSubmitListener(activity));
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Shown under the tag "df" through a transaction that uses a fade transition.
                activity.dialogFragment.show(ft, "df");
                break;
            case R.id.cover_ll:
                // Disabled before either branch for the same reason as the like button.
                activity.coverLayout.setEnabled(false);
                if (!activity.isCollected) {
                    // Collecting uses callback code 6; the success tip appears right away, before
                    // the request returns.
                    activity.dynamicService.collectDynamic(activity.dynamicId,
                            activity.new DynamicCallback(6, "添加收藏"));
                    Tips.Builder collectTip = Tips.create(activity.mContext);
                    collectTip.message = "收藏成功";
                    collectTip.show();
                } else {
                    DynamicInfoActivity.DynamicCallback cancelCallback =
                            activity.new DynamicCallback(8, "取消收藏");
                    // Cancelling deletes the DynamicCollectTab row whose id is collectionId and
                    // reports to code 8, so collectionId must hold the current collection's id
                    // whenever isCollected is true.
                    AVObject.createWithoutData("DynamicCollectTab", activity.collectionId)
                            .deleteInBackground().subscribe(cancelCallback);
                    Tips.Builder cancelTip = Tips.create(activity.mContext);
                    cancelTip.message = "取消收藏";
                    cancelTip.show();
                }
                break;
            case R.id.more_ll:
                List<String> userIds = activity.reportUserIds;
                // A null reportUserIds counts as not yet reported. Otherwise the current user's
                // object id decides between the confirm dialog, which hands off to
                // ReportDynamicListener, and the already-reported tip.
                if (userIds == null || !userIds.contains(AVUser.getCurrentUser().getObjectId())) {
                    AppUtils.showConfirmDialog(activity.mActivity, "举报", "确定要举报该动态吗？",
                            new ReportDynamicListener(activity));
                } else {
                    Tips.Builder reportedTip = Tips.create(activity.mContext);
                    reportedTip.message = "已经举报过了！";
                    reportedTip.show();
                }
                break;
        }
    }
}
