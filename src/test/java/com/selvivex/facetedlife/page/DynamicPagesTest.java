/*
 * Exercises the pages built around dynamics: the detail page opened by id or by push payload, the
 * collections list and the own-dynamics list, all against the test server. bob creates Bob's face
 * and user, and bobsDynamic inserts a visible, unreported dynamic that points at both, so every
 * test starts from that seed. Assertions read the activities' public fields and then the server
 * tables, because likes, collects, comments and reports change both the screen state and
 * DynamicTab, LikeTab and the related tables. Results that depend on a server round trip arrive
 * later, so each such check waits on its condition before asserting.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.database.DaoManager;
import cn.leancloud.AVUser;
import stubs.StartApp;

public class DynamicPagesTest extends AppTestCase {
    private String bobUser, bobFace;

    /**
     * Runs after logIn; bobUser is read from the new face, so both ids refer to the same account.
     */
    private void bob() {
        bobFace = face("Bob");
        bobUser = userOf(bobFace);
    }

    /**
     * checkState 1 and reportNum 0 are set explicitly; the report test relies on reportNum
     * starting at 0 and moving to 1.
     */
    private String bobsDynamic(String text) {
        return insert("DynamicTab", "dynamicTxt", text, "userTab", pointer("_User", bobUser), "identityTab", pointer("IdentityTab", bobFace),
                "location", geo(39.95, 116.4), "checkState", 1, "reportNum", 0, "city", "北京市");
    }

    private DynamicInfoActivity open(String dynamicId) {
        Intent intent = new Intent(app(), DynamicInfoActivity.class).putExtra("dynamicId", dynamicId);
        return Robolectric.buildActivity(DynamicInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aPushOpensTheDynamicWithItsLikesCollectStateAndComments() {
        String me = logIn("amy");
        bob();
        String dynamic = bobsDynamic("海边日落");
        insert("LikeTab", "dynamicId", dynamic, "identityTab", pointer("IdentityTab", bobFace));
        insert("LikeTab", "dynamicId", dynamic, "identityTab", pointer("IdentityTab", me));
        insert("DynamicCollectTab", "dynamicTab", pointer("DynamicTab", dynamic), "faceTab", pointer("IdentityTab", me));
        insert("DynamicCommentTab", "dynamicId", dynamic, "identityTab", pointer("IdentityTab", bobFace), "commentMsg", "好看", "checkState", 1);

        // The id arrives inside a JSON string under the push data key instead of the plain
        // dynamicId extra, so this path shows that the page reads it from there.
        Intent push = new Intent(app(), DynamicInfoActivity.class).putExtra("com.avos.avoscloud.Data", "{\"dynamicId\":\"" + dynamic + "\"}");
        DynamicInfoActivity page = Robolectric.buildActivity(DynamicInfoActivity.class, push).setup().get();

        // The four fields fill from separate queries, so all of them are awaited before any
        // assertion.
        waitFor(() -> page.isLiked && page.isCollected && page.comments.size() == 1 && page.dynamicObject != null);
        assertEquals("2", page.likeCount.getText().toString());
        ViewGroup likers = page.likeAvatarBar.fabulousLayout;
        // Two liker avatars, then the count text at index 2.
        assertEquals(3, likers.getChildCount());
        assertEquals(" 2人点赞", ((TextView) likers.getChildAt(2)).getText().toString());
        String header = StartApp.visibleText(page.detailHeader.rootView);
        assertTrue(header, header.contains("Bob") && header.contains("海边日落"));
        // Position 2 holds the first comment, written by Bob, so amy sees no delete action; the
        // next test shows it visible on amy's own comment.
        assertEquals(View.GONE, row(page.commentList, 2).findViewById(R.id.del_tv).getVisibility());

        // A page built with no extras at all must still set up without throwing.
        Robolectric.buildActivity(DynamicInfoActivity.class).setup();
    }

    @Test
    public void likesCollectsAndCommentsAreWrittenAndTakenBack() {
        logIn("amy");
        bob();
        String dynamic = bobsDynamic("海边日落");
        DynamicInfoActivity page = open(dynamic);
        waitFor(() -> page.dynamicObject != null && page.likeLayout.isEnabled());

        page.likeLayout.performClick();
        waitFor(() -> page.isLiked);
        assertEquals(1, server.table("LikeTab").size());
        // The like is kept both on the server and in the local database reached through
        // DaoManager.
        assertEquals(1, DaoManager.getDaoSession().getLikeTabDao().count());
        // The likeCount bump and the push to the author come after the like itself, so they are
        // awaited separately; the push body must name the dynamic.
        waitFor(() -> server.table("DynamicTab").get(dynamic).getIntValue("likeCount") == 1 && server.pushes.size() == 1);
        assertTrue(server.pushes.get(0).toJSONString().contains(dynamic));
        page.likeLayout.performClick();
        waitFor(() -> !page.isLiked && server.table("LikeTab").isEmpty());
        waitFor(() -> server.table("DynamicTab").get(dynamic).getIntValue("likeCount") == 0);

        page.coverLayout.performClick();
        waitFor(() -> page.isCollected);
        assertEquals(1, server.table("DynamicCollectTab").size());
        page.coverLayout.performClick();
        waitFor(() -> !page.isCollected && server.table("DynamicCollectTab").isEmpty());

        page.commentLayout.performClick();
        waitFor(() -> page.dialogFragment.inputEt != null);
        // The sibling at index 1 of the input field is clicked to send the comment.
        page.dialogFragment.inputEt.setText("真美");
        ((ViewGroup) page.dialogFragment.inputEt.getParent()).getChildAt(1).performClick();
        waitFor(() -> page.comments.size() == 1);
        assertEquals("真美", server.table("DynamicCommentTab").values().iterator().next().getString("commentMsg"));
        waitFor(() -> server.table("DynamicTab").get(dynamic).getIntValue("commentCount") == 1);
        View delete = row(page.commentList, 2).findViewById(R.id.del_tv);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting asks first; only after confirm does the comment leave the page and the server.
        confirm();
        waitFor(() -> page.comments.isEmpty() && server.table("DynamicCommentTab").isEmpty());

        // Without the detail (an unknown id) a like is still saved, and no push is tried.
        DynamicInfoActivity lost = open("gone");
        waitFor(() -> lost.likeLayout.isEnabled());
        lost.likeLayout.performClick();
        waitFor(() -> lost.isLiked);
    }

    @Test
    public void aDynamicIsReportedOnce() {
        logIn("amy");
        bob();
        String dynamic = bobsDynamic("广告");
        DynamicInfoActivity page = open(dynamic);
        waitFor(() -> page.dynamicObject != null);

        page.findViewById(R.id.more_ll).performClick();
        confirm();
        waitFor(() -> server.table("DynamicTab").get(dynamic).getIntValue("reportNum") == 1);
        // The reporter array records the reporting user's objectId, not the face id.
        assertEquals(AVUser.getCurrentUser().getObjectId(), server.table("DynamicTab").get(dynamic).getJSONArray("reporter").getString(0));
        // A second report is refused at once with a toast.
        page.findViewById(R.id.more_ll).performClick();
        assertEquals("已经举报过了！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCollectionsListNewestFirstAndOpenTheirPages() {
        String me = logIn("amy");
        bob();
        String older = bobsDynamic("旧的");
        String newer = bobsDynamic("新的");
        insert("DynamicCollectTab", "dynamicTab", pointer("DynamicTab", older), "faceTab", pointer("IdentityTab", me));
        insert("DynamicCollectTab", "dynamicTab", pointer("DynamicTab", newer), "faceTab", pointer("IdentityTab", me));
        // Bob's collect of the older dynamic must not appear for amy, so only two of the three
        // rows are listed.
        insert("DynamicCollectTab", "dynamicTab", pointer("DynamicTab", older), "faceTab", pointer("IdentityTab", bobFace));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();

        waitFor(() -> collect.dynamics.size() == 2);
        // Newest first: the later insert is at index 0, so row 1 below opens the older dynamic.
        assertEquals(newer, collect.dynamics.get(0).dynamicId);
        assertFalse(collect.refreshLayout.isRefreshing());
        row(collect.recyclerView, 1).performClick();
        Intent opened = nextStarted(collect);
        assertEquals(DynamicInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(older, opened.getStringExtra("dynamicId"));
        row(collect.recyclerView, 0).findViewById(R.id.user_head_iv).performClick();
        Intent user = nextStarted(collect);
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(bobFace, user.getStringExtra("faceId"));

        collect.refreshLayout.setRefreshing(true);
        // Calls the error path directly on a fresh inner observer; it must stop the refresh
        // spinner and show the failure toast.
        collect.new DynamicObserver().onError(new RuntimeException("offline"));
        assertFalse(collect.refreshLayout.isRefreshing());
        assertEquals("获得收藏动态失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDynamicsAreDeletedAndReloaded() {
        String me = logIn("amy");
        String amyUser = AVUser.getCurrentUser().getObjectId();
        String first = insert("DynamicTab", "dynamicTxt", "一", "userTab", pointer("_User", amyUser), "identityTab", pointer("IdentityTab", me), "location", geo(39.9, 116.4));
        insert("DynamicTab", "dynamicTxt", "二", "userTab", pointer("_User", amyUser), "identityTab", pointer("IdentityTab", me), "location", geo(39.9, 116.4));
        MyDynamicActivity mine = Robolectric.buildActivity(MyDynamicActivity.class,
                new Intent(app(), MyDynamicActivity.class).putExtra("objectId", me)).setup().get();
        waitFor(() -> mine.dynamics.size() == 2);

        RecyclerView list = mine.findViewById(R.id.rv);
        // Row 0 is the later dynamic, so deleting it leaves first as the only entry, both in the
        // list and in DynamicTab.
        row(list, 0).findViewById(R.id.del_iv).performClick();
        waitFor(() -> mine.dynamics.size() == 1 && server.table("DynamicTab").size() == 1);
        assertEquals(first, mine.dynamics.get(0).getObjectId());
        row(list, 0).performClick();
        assertEquals(first, nextStarted(mine).getStringExtra("dynamicId"));
    }
}
