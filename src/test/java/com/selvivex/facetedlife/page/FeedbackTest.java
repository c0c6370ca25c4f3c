/*
 * Tests the feedback screens: the submit form and the feedback list, which FeedbackActivity swaps
 * between as its current fragment, plus the detail page opened from a list row. showList switches
 * to the list and waits for its view, because the swap finishes after the click. Sent feedback
 * lands in the userFeedback table with its owner, photo URLs and device fields. Replies are
 * appended to that row's comments array.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.feedback.FeedbackActivity;
import com.selvivex.facetedlife.page.feedback.FeedbackAdaBean;
import com.selvivex.facetedlife.page.feedback.FeedbackInfoActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.feedback.me.MeFeedbackFragment;
import app.feedback.submit.FeedbackSubmitFragment;
import cn.leancloud.AVUser;

public class FeedbackTest extends AppTestCase {

    /**
     * Both the fragment type and its rootView are awaited, since callers read rows from that view.
     */
    private static MeFeedbackFragment showList(FeedbackActivity activity) {
        activity.findViewById(R.id.me_feedback_tv).performClick();
        waitFor(() -> activity.fragment instanceof MeFeedbackFragment && ((MeFeedbackFragment) activity.fragment).rootView != null);
        return (MeFeedbackFragment) activity.fragment;
    }

    @Test
    public void feedbackIsSentWithItsPhotosAndTheFormResets() throws Exception {
        logIn("amy");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FeedbackSubmitFragment form = (FeedbackSubmitFragment) activity.fragment;
        TextView theme = form.rootView.findViewById(R.id.feedback_theme_et);
        TextView content = form.rootView.findViewById(R.id.feedback_content_et);

        form.rootView.findViewById(R.id.submit_tv).performClick();
        // An empty title stops the submit with a toast, and nothing reaches the server.
        assertEquals("请输入要反馈的标题！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("userFeedback").isEmpty());

        String picture = picture();
        // The first picked path does not exist, so only the second picture is uploaded and
        // evidenceImgs holds its URL.
        form.onActivityResult(188, Activity.RESULT_OK, picked(picture + ".gone", picture));
        theme.setText("闪退");
        content.setText("打开相册时闪退");
        form.rootView.findViewById(R.id.submit_tv).performClick();

        waitFor(() -> "已收到您的反馈，我们会及时给您答复！".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = server.table("userFeedback").values().iterator().next();
        assertEquals("闪退", saved.getString("theme"));
        assertEquals("打开相册时闪退", saved.getString("content"));
        assertEquals(AVUser.getCurrentUser().getObjectId(), saved.getJSONObject("owner").getString("objectId"));
        assertTrue(saved.getString("evidenceImgs").startsWith("http"));
        assertTrue(saved.containsKey("model"));
        assertEquals("1.0", saved.getString("appVersionName"));
        assertEquals("1", saved.getString("appVersionCode"));
        // After sending, the form is reset: the title is empty and the photo list is back to a
        // single item.
        assertEquals("", theme.getText().toString());
        assertEquals(1, ((RecyclerView) form.rootView.findViewById(R.id.select_photos_rv)).getAdapter().getItemCount());
        showList(activity);
        activity.findViewById(R.id.to_feedback_tv).performClick();
        // Switching back shows the same form instance, not a new one.
        assertEquals(form, activity.fragment);
    }

    @Test
    public void theListTogglesToMineAndAReplyIsAdded() {
        logIn("amy");
        String amyUser = AVUser.getCurrentUser().getObjectId();
        String bobUser = insert("_User", "username", "bob");
        // A stored comment packs a prefix, the text and a time after &; the detail page shows only
        // the text.
        String mine = insert("userFeedback", "theme", "我的", "content", "内容", "owner", pointer("_User", amyUser),
                "evidenceImgs", "http://127.0.0.1:18089/files/a.png", "comments", Arrays.asList("Q:还在吗&2026-12-01 10:00:00"));
        insert("userFeedback", "theme", "别人的", "content", "内容", "owner", pointer("_User", bobUser), "evidenceImgs", "");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        MeFeedbackFragment list = showList(activity);
        RecyclerView rows = list.rootView.findViewById(R.id.rv);

        waitFor(() -> list.feedbackList.items.size() == 2);
        // Newest first, so the other user's feedback is row 0, and amy's, which has a comment, is
        // row 1 marked 已回复.
        assertEquals("别人的", list.feedbackList.items.get(0).getTheme());
        assertEquals("已回复", ((TextView) row(rows, 1).findViewById(R.id.reply_num_tv)).getText().toString());
        // The title bar's more button toggles between only mine and all; the third press leaves
        // the list on mine.
        list.titleBar.moreLayout.performClick();
        assertEquals(1, list.feedbackList.items.size());
        list.titleBar.moreLayout.performClick();
        assertEquals(2, list.feedbackList.items.size());
        list.titleBar.moreLayout.performClick();

        row(rows, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The mask keeps only the low 16 bits of the request code before it is compared with 106.
        assertEquals(106, started.requestCode & 0xffff);
        FeedbackInfoActivity info = Robolectric.buildActivity(FeedbackInfoActivity.class, started.intent).setup().get();
        assertEquals(1, info.imageItems.size());
        assertEquals("回复(1)", info.commentsView.replyTv.getText().toString());
        assertEquals("还在吗", ((TextView) info.commentsView.replyList.getChildAt(0)).getText().toString());

        info.commentsView.supplementTv.performClick();
        waitFor(() -> info.dialog.inputEt != null);
        info.dialog.inputEt.setText("已经好了");
        ((ViewGroup) info.dialog.inputEt.getParent()).getChildAt(1).performClick();
        waitFor(() -> server.table("userFeedback").get(mine).getJSONArray("comments").size() == 2);
        waitFor(() -> "回复(2)".equals(info.commentsView.replyTv.getText().toString()));
        // A supplement is stored as the A: prefix, the text, then the & separator.
        assertTrue(server.table("userFeedback").get(mine).getJSONArray("comments").getString(1).startsWith("A:已经好了&"));

        info.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Object before = list.presenter.data.myFeedbacks;
        // Handing the result to the list reloads it; the test waits for a new myFeedbacks object
        // rather than a new size, because the count stays 1.
        list.onActivityResult(106, Activity.RESULT_OK, null);
        waitFor(() -> list.presenter.data.myFeedbacks != before);
        assertEquals(1, list.feedbackList.items.size()); // still only mine, with the new comment
        assertEquals(2, list.feedbackList.items.get(0).getCommentList().size());
        row(rows, 0).performClick();
        assertEquals(mine, ((FeedbackAdaBean) shadowOf(activity).getNextStartedActivityForResult().intent
                .getSerializableExtra("itemData")).getObjectId());
        list.titleBar.moreLayout.performClick();
        assertEquals(2, list.feedbackList.items.size());
    }
}
