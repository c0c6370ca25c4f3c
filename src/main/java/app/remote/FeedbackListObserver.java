/*
 * Receives the result of a feedback list query and turns each AVObject into a FeedbackAdaBean with
 * its theme, content, owner id, evidence images, comments and formatted creation time. The beans
 * replace the stored list in FeedbackData, which is reached by casting the target to
 * FeedbackListCallback. They then replace the rows of the FeedbackListView, and its adapter is
 * refreshed. An error opens a Tips dialog with the error message on the fragment's activity. A
 * null target makes both callbacks do nothing.
 */
package app.remote;

import androidx.fragment.app.FragmentActivity;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;

import lib.dialog.Tips;
import app.feedback.me.FeedbackData;
import app.feedback.me.FeedbackData.FeedbackListCallback;
import app.feedback.me.FeedbackListView;
import app.feedback.me.MeFeedbackFragment;
import app.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FeedbackListObserver
        implements Observer<List<AVObject>>
{
    /**
     * Must be a FeedbackListCallback at runtime, because onChanged and onError cast it without
     * checking.
     */
    public final FeedbackTarget target;

    public FeedbackListObserver(FeedbackTarget target){
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<AVObject> feedlist){
        if (target != null){
            onChanged(feedlist);
        }
    }

    private void onChanged(final List<AVObject> feedlist) {
        List<FeedbackAdaBean> itemList = new ArrayList<>();
        for (AVObject avObject : feedlist) {
            // Formats the creation time with the pattern year-month-day hour:minute:second.
            String createdAt = DateUtils.formatDate(avObject.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
            AVUser owner = (AVUser) avObject.getAVObject("owner");
            // A feedback without an owner pointer gets an empty user id rather than null.
            String ownerId = owner == null ? "" : owner.getObjectId();
            FeedbackAdaBean itemBean = new FeedbackAdaBean(
                    (String) avObject.get("theme"), (String) avObject.get("content"));
            itemBean.setObjectId(avObject.getObjectId());
            itemBean.setUserObjectId(ownerId);
            itemBean.setEvidenceImgs((String) avObject.get("evidenceImgs"));
            itemBean.setCommentList(avObject.getList(
                    "comments"));
            itemBean.setTime(createdAt);
            // Comments the user added start with "A:"; any other one is a reply.
            if (itemBean.getCommentList() != null) {
                for (String comment : itemBean.getCommentList()) {
                    // Once set to true, isReply stays true for this bean. Any single comment
                    // without the A: prefix, such as thanks, sets it.
                    itemBean.isReply |= !comment.startsWith("A:");
                }
            }
            itemList.add(itemBean);
        }
        FeedbackListCallback callback =
                (FeedbackListCallback) target;
        FeedbackData feedbackData = callback.feedbackData;
        feedbackData.myFeedbacks = itemList;
        // Dropping filteredFeedbacks means no filtered list built from the earlier result stays
        // beside the new one.
        feedbackData.filteredFeedbacks = null;
        FeedbackListView listView = feedbackData.presenter.listView;
        // Clearing first replaces the old rows instead of appending; an empty result leaves the
        // list empty. In "only mine" mode the reload shows only the user's rows, as before it.
        listView.items.clear();
        listView.items.addAll(feedbackData.onlyMine ? feedbackData.filterMine() : itemList);
        listView.wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        FeedbackListCallback callback =
                (FeedbackListCallback) target;
        if (callback != null) {
            String message = e.getMessage();
            FragmentActivity activity =
                    ((MeFeedbackFragment) callback.feedbackData.presenter.view).getActivity();
            // Throws a NullPointerException when the fragment is no longer attached, because
            // getActivity then returns null.
            Objects.requireNonNull(activity);
            Tips.Builder dialogBuilder = Tips.create(activity);
            dialogBuilder.message = message;
            dialogBuilder.show();
        }
    }

    @Override
    public void onComplete() {

    }
}
