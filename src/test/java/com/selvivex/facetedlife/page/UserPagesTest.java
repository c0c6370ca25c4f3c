/*
 * Tests UserDetailsActivity, the page for one identity, and the friends tab in MainActivity. Rows
 * are inserted into the test server as JSON, and a user page is opened by its "faceId" extra or by
 * a push payload. Assertions wait for the async loads that fill page.identity, the album and
 * dynamics fragments held by the tab adapter, and recordId after a follow. Follow state is kept in
 * three places that must agree: the server FollowTab row, the local followDao row whose key is
 * recordId, and the cached chat profile.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.main.MainActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import app.database.DaoManager;
import app.event.FollowChangeEvent;
import app.chat.profile.CachedProfileProvider;
import app.userdetails.listener.AlbumFragment;
import app.userdetails.listener.DynamicListFragment;
import app.ui.main.FriendsTabFragment;
import cn.leancloud.AVUser;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.LCIMConstants;
import de.greenrobot.event.EventBus;

public class UserPagesTest extends AppTestCase {

    /**
     * The pager adapter holds the fragments in order: 0 is the album and 1 is the dynamics list.
     */
    private static UserDetailsActivity.TabAdapter tabs(UserDetailsActivity page) {
        return (UserDetailsActivity.TabAdapter) page.views.viewPager.getAdapter();
    }

    private static UserDetailsActivity open(String faceId) {
        return Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(app(), UserDetailsActivity.class).putExtra("faceId", faceId)).setup().get();
    }

    @Test
    public void aPushOpensTheUserPageAndTellsThemItWasViewed() {
        String me = logIn("amy");
        String type = insert("FaceTypeTab", "title", "摄影");
        String bob = face("Bob", "faceTypeTab", pointer("FaceTypeTab", type), "city", "上海市", "oneWord", "你好",
                "faceLabelList", Arrays.asList("跑步"), "location", geo(39.95, 116.4));
        // A push carries its payload as JSON under "com.avos.avoscloud.Data", and the page must
        // read faceId out of it.
        Intent push = new Intent(app(), UserDetailsActivity.class).putExtra("com.avos.avoscloud.Data", "{\"faceId\":\"" + bob + "\"}");
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, push).setup().get();

        // Two async results are needed: the identity load, and the profile-viewed push sent to the
        // page's owner.
        waitFor(() -> page.identity != null && !server.pushes.isEmpty());
        assertEquals("Bob", page.views.nickText.getText().toString());
        assertEquals("摄影", page.views.faceTypeText.getText().toString());
        assertEquals("上海市", page.views.regionText.getText().toString());
        assertEquals("你好", page.views.oneWordText.getText().toString());
        // The label list must match faceLabelList exactly, in order.
        assertEquals(Collections.singletonList("跑步"), page.views.labelItems);
        // Any non-empty distance passes; the value itself is not checked.
        assertTrue(page.views.distanceText.getText().length() > 0);
        assertTrue(server.pushes.get(0).toJSONString().contains("有人查看了你的资料"));
        assertEquals("+关注", page.views.followButton.getText().toString());

        // On one's own identity the follow button and the chat entry are both hidden.
        UserDetailsActivity own = open(me);
        assertEquals(View.GONE, own.views.followButton.getVisibility());
        assertEquals(View.GONE, own.views.goToCharText.getVisibility());
    }

    @Test
    public void albumFallsBackToDynamicPicturesAndEachPageKeepsItsOwnDynamics() {
        logIn("amy");
        String bob = face("Bob");
        String carl = face("Carl");
        // Bob has one album picture of his own, so his album should show exactly that one.
        insert("FaceAlbumTab", "faceId", bob, "imgUrl", "http://127.0.0.1:18089/files/a.png", "checkState", 1);
        String bobUser = userOf(bob);
        // This dynamic belongs to Carl's identity but to Bob's user and has two pictures. Carl has
        // no album rows, so his album must fall back to these two dynamic pictures.
        insert("DynamicTab", "dynamicTxt", "carl", "identityTab", pointer("IdentityTab", carl), "checkState", 1, "reportNum", 0,
                "userTab", pointer("_User", bobUser), "location", geo(39.9, 116.4),
                "dynamicList", Arrays.asList("http://127.0.0.1:18089/files/c1.png", "http://127.0.0.1:18089/files/c2.png"));

        // Bob's own dynamic. It is used later to show that each page lists only its own identity's
        // dynamics, even though both share Bob's user.
        String bobsOwn = insert("DynamicTab", "dynamicTxt", "bob", "identityTab", pointer("IdentityTab", bob), "checkState", 1,
                "reportNum", 0, "userTab", pointer("_User", bobUser), "location", geo(39.9, 116.4));
        ActivityController<UserDetailsActivity> bobController = Robolectric.buildActivity(UserDetailsActivity.class,
                new Intent(app(), UserDetailsActivity.class).putExtra("faceId", bob)).setup();
        AlbumFragment bobAlbum = (AlbumFragment) tabs(bobController.get()).fragments.get(0);
        waitFor(() -> bobAlbum.imageUrls.size() == 1);
        // Pausing and resuming reloads the album, and the count must stay at 1 rather than
        // doubling.
        bobController.pause().resume();
        waitFor(() -> bobAlbum.refreshLayout != null && !bobAlbum.refreshLayout.isRefreshing());
        assertEquals(1, bobAlbum.imageUrls.size());

        UserDetailsActivity carlPage = open(carl);
        AlbumFragment carlAlbum = (AlbumFragment) tabs(carlPage).fragments.get(0);
        waitFor(() -> carlAlbum.imageUrls.size() == 2);
        // Selecting the second tab creates the dynamics fragment and starts its load.
        carlPage.views.viewPager.setCurrentItem(1);
        DynamicListFragment carlDynamics = (DynamicListFragment) tabs(carlPage).fragments.get(1);
        waitFor(() -> carlDynamics.dynamics != null && carlDynamics.dynamics.size() == 1);

        DynamicListFragment bobDynamics = (DynamicListFragment) tabs(bobController.get()).fragments.get(1);
        // After Carl's page has loaded, resuming Bob's page must still list only Bob's dynamic,
        // not Carl's.
        bobController.pause().resume();
        waitFor(() -> bobDynamics.dynamics.size() == 1 && bobDynamics.dynamics.get(0).getObjectId().equals(bobsOwn));
    }

    @Test
    public void followingSavesTheRowCachesTheProfileAndNotifies() {
        String me = logIn("amy");
        String bob = face("Bob");
        UserDetailsActivity page = open(bob);
        waitFor(() -> page.identity != null);

        page.views.followButton.performClick();
        // recordId becomes the local follow row's key. The two pushes are the earlier
        // profile-viewed notice and the new follow notice.
        waitFor(() -> page.recordId != 0 && server.pushes.size() == 2);
        JSONObject follow = server.table("FollowTab").values().iterator().next();
        assertEquals(me, follow.getString("faceId"));
        assertEquals(bob, follow.getJSONObject("followFaceTab").getString("objectId"));
        assertEquals(me, follow.getJSONObject("toFollowerTab").getString("objectId"));
        // The local row stores the followed identity's id.
        assertEquals(bob, DaoManager.getDaoSession().followDao.load(page.recordId).followObjectId);
        assertTrue(CachedProfileProvider.getInstance().containsUser(bob));
        assertTrue(server.pushes.get(1).toJSONString().contains("有人关注了你"));
        assertEquals("已关注", page.views.followButton.getText().toString());
        // A freshly opened page finds the same local row, so follow state survives reopening.
        assertEquals(page.recordId, open(bob).recordId);

        // A second tap unfollows: recordId returns to 0, and both the server row and the local row
        // are removed.
        page.views.followButton.performClick();
        waitFor(() -> page.recordId == 0 && server.table("FollowTab").isEmpty());
        assertEquals(0, DaoManager.getDaoSession().followDao.count());
        assertEquals("+关注", page.views.followButton.getText().toString());
    }

    @Test
    public void chatOpensWithTheUserAndAReportIsSaved() {
        logIn("amy");
        String bob = face("Bob");
        UserDetailsActivity page = open(bob);
        waitFor(() -> page.identity != null);

        page.views.goToCharText.performClick();
        // The chat intent is started only after an async step, so wait until one is queued.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = nextStarted(page);
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getStringExtra(LCIMConstants.PEER_ID));

        page.findViewById(R.id.more_ll).performClick();
        // confirm answers the report dialog. The saved report is then checked for reportType 4 and
        // for Bob as informantsId.
        confirm();
        waitFor(() -> !server.table("ReportTab").isEmpty());
        JSONObject report = server.table("ReportTab").values().iterator().next();
        assertEquals(4, report.getIntValue("reportType"));
        assertEquals(bob, report.getString("informantsId"));
    }

    @Test
    public void friendsTabListsWhomIFollowAndMyFollowers() {
        String me = logIn("amy");
        String bob = face("Bob");
        String carl = face("Carl");
        insert("FollowTab", "faceId", me, "toFollowerTab", pointer("IdentityTab", me), "followFaceTab", pointer("IdentityTab", bob));
        insert("FollowTab", "faceId", carl, "toFollowerTab", pointer("IdentityTab", carl), "followFaceTab", pointer("IdentityTab", me));
        insert("FollowTab", "faceId", me, "toFollowerTab", pointer("IdentityTab", me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.menuTabs[2].performClick();
        // Idle the main looper so the tab switch and fragment creation finish before pages.get(2)
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        FriendsTabFragment friends = (FriendsTabFragment) main.pages.get(2);

        friends.rootView.findViewById(R.id.menu2_tv).performClick();
        waitFor(() -> friends.followingFragment.members.size() == 1);
        assertEquals(bob, friends.followingFragment.members.get(0).getUserId());
        // Loading the following list also stores one local follow row for Bob and puts his name in
        // the chat profile cache.
        assertEquals(1, DaoManager.getDaoSession().followDao.count());
        assertEquals("Bob", LCIMProfileCache.getInstance().getUser(bob).getName());

        friends.rootView.findViewById(R.id.menu3_tv).performClick();
        waitFor(() -> friends.followerFragment.members.size() == 1);
        assertEquals(carl, friends.followerFragment.members.get(0).getUserId());

        UserDetailsActivity carlPage = open(carl);
        waitFor(() -> carlPage.identity != null);
        carlPage.views.followButton.performClick();
        waitFor(() -> carlPage.recordId != 0);
        // A page whose view was made again still hears of follow changes.
        main.getSupportFragmentManager().beginTransaction().detach(friends).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(friends).commitNow();
        friends.loadData();
        // After following Carl from his page, posting FollowChangeEvent must reach the reattached
        // fragment and raise its following list to two.
        EventBus.getDefault().post(new FollowChangeEvent());
        waitFor(() -> friends.followingFragment.members.size() == 2);
        assertEquals(CachedProfileProvider.getInstance(), LCChatKit.getInstance().getProfileProvider());
        // The identity's userTab must still point at the current user after all of this.
        assertEquals(AVUser.getCurrentUser().getObjectId(), server.table("IdentityTab").get(me).getJSONObject("userTab").getString("objectId"));
    }
}
