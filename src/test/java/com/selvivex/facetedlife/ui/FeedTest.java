/*
 * Tests the feeds on MainActivity's second page, MainTabFragment. Its firstFragment is the latest
 * feed, secondFragment the nearby feed and thirdFragment the nearby-people list. Rows are seeded
 * on the test server through dynamic and bob, the page is opened with openFeeds, and async loads
 * are awaited before adapter data or row views are read. Publishing through AddDynamicActivity and
 * choosing a place through SelectAddressActivity are also followed, with their results passed back
 * by calling onActivityResult on the tab fragment.
 */
package com.selvivex.facetedlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.AddDynamicActivity;
import com.selvivex.facetedlife.page.DynamicInfoActivity;
import com.selvivex.facetedlife.page.SelectAddressActivity;
import com.selvivex.facetedlife.page.main.MainActivity;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.database.DaoManager;
import com.baidu.mapapi.model.LatLng;
import app.remote.AppGlobals;
import app.ui.main.DynamicFragment;
import app.ui.main.MainTabFragment;
import app.ui.main.NearbyFragment;
import cn.leancloud.AVUser;

public class FeedTest extends AppTestCase {
    /**
     * Bob's identity and user ids, filled by bob() before they are used.
     */
    private String bobUser, bobFace;

    /**
     * Index 1 of pages is MainTabFragment.
     */
    private MainTabFragment openFeeds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MainTabFragment) activity.pages.get(1);
    }

    private void bob() {
        // Bob's identity sits at the same point as the default location of the seeded dynamics.
        bobFace = face("Bob", "location", geo(39.95, 116.4));
        bobUser = userOf(bobFace);
    }

    /**
     * Five fixed key/value pairs fill 10 slots. Arrays.copyOf grows the array to 10 + more.length
     * and arraycopy fills the tail, so more = {"checkState", 1} gives 12 entries. A key in more
     * that repeats a fixed one, such as location or reportNum, is added after the fixed pair.
     */
    private String dynamic(String text, String user, String face, Object... more) {
        Object[] fields = Arrays.copyOf(new Object[]{"dynamicTxt", text, "userTab", pointer("_User", user),
                "identityTab", pointer("IdentityTab", face), "location", geo(39.95, 116.4), "reportNum", 0}, 10 + more.length);
        System.arraycopy(more, 0, fields, 10, more.length);
        return insert("DynamicTab", fields);
    }

    @Test
    public void latestFeedShowsMineAndCheckedOthersWithMyLikes() {
        String me = logIn("amy");
        String amyUser = AVUser.getCurrentUser().getObjectId();
        bob();
        // Four dynamics: my own with checkState 0, Bob's checked one, Bob's unchecked one, and
        // Bob's checked one with reportNum 5. Only the first two must appear.
        String mine = dynamic("mine", amyUser, me, "checkState", 0);
        String others = dynamic("bob's", bobUser, bobFace, "checkState", 1);
        dynamic("unchecked", bobUser, bobFace, "checkState", 0);
        dynamic("reported", bobUser, bobFace, "checkState", 1, "reportNum", 5);
        insert("LikeTab", "dynamicId", others, "identityTab", pointer("IdentityTab", me));
        insert("DynamicCollectTab", "dynamicTab", pointer("DynamicTab", mine), "faceTab", pointer("IdentityTab", me));
        // The static flag is reset so this user's likes are fetched again.
        DynamicFragment.userLikesFetched = false;
        DynamicFragment feed = openFeeds().firstFragment;

        // Refresh only after the local like data is stored, so the refreshed rows can carry
        // likeObjId.
        waitFor(() -> DaoManager.getDaoSession().getLikeTabDao().count() == 2);
        feed.refresh();
        // The first load may still be answering; wait until the refresh's own answer has come.
        waitFor(() -> !feed.refreshLayout.isRefreshing() && feed.dynamics.size() == 2 && feed.dynamics.get(0).likeObjId != null);
        // Bob's dynamic comes first, then mine, with my like and collection attached.
        assertEquals(others, feed.dynamics.get(0).dynamicId);
        assertEquals(mine, feed.dynamics.get(1).dynamicId);
        assertNotNull(feed.dynamics.get(1).collectionObjId);
        // The two rows are all there is, so no further page is offered.
        assertFalse(feed.hasMore);
        assertEquals(View.VISIBLE, row(feed.recyclerView, 0).findViewById(R.id.ad_bar_ll).getVisibility());
    }

    @Test
    public void aRowLikesCollectsAndOpensItsPages() {
        logIn("amy");
        bob();
        // Starts at likeCount 3, so a like must show 4 and an unlike 3 again.
        String others = dynamic("bob's", bobUser, bobFace, "checkState", 1, "likeCount", 3);
        DynamicFragment feed = openFeeds().firstFragment;
        waitFor(() -> feed.dynamics.size() == 1);

        row(feed.recyclerView, 0).findViewById(R.id.good_ll).performClick();
        waitFor(() -> "4".equals(((TextView) row(feed.recyclerView, 0).findViewById(R.id.good_tv)).getText().toString()));
        assertEquals(1, server.table("LikeTab").size());
        assertEquals(4, server.table("DynamicTab").get(others).getIntValue("likeCount"));
        // The like sends one push to Bob. The unlike that follows must remove the server LikeTab
        // row.
        waitFor(() -> server.pushes.size() == 1);
        row(feed.recyclerView, 0).findViewById(R.id.good_ll).performClick();
        waitFor(() -> "3".equals(((TextView) row(feed.recyclerView, 0).findViewById(R.id.good_tv)).getText().toString()));
        assertTrue(server.table("LikeTab").isEmpty());

        // A second tap before the answer adds nothing.
        row(feed.recyclerView, 0).findViewById(R.id.cover_ll).performClick();
        row(feed.recyclerView, 0).findViewById(R.id.cover_ll).performClick();
        waitFor(() -> server.table("DynamicCollectTab").size() == 1);
        waitFor(() -> feed.dynamics.get(0).collectionCount == 1);
        // A third tap, after the answer has come, removes the collection.
        row(feed.recyclerView, 0).findViewById(R.id.cover_ll).performClick();
        waitFor(() -> server.table("DynamicCollectTab").isEmpty());

        Activity activity = feed.getActivity();
        row(feed.recyclerView, 0).findViewById(R.id.comment_ll).performClick();
        Intent info = nextStarted(activity);
        assertEquals(DynamicInfoActivity.class.getName(), info.getComponent().getClassName());
        // The avatar opens Bob's user page, passing his identity as faceId.
        row(feed.recyclerView, 0).findViewById(R.id.user_head_iv).performClick();
        Intent user = nextStarted(activity);
        assertEquals(UserDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(bobFace, user.getStringExtra("faceId"));
    }

    @Test
    public void nearbyFeedAndPeopleFollowDistanceAndKeepTheirMode() {
        String me = logIn("amy");
        String amyUser = AVUser.getCurrentUser().getObjectId();
        bob();
        // far is Bob's checked dynamic placed in Shanghai. near is my own, at the default point
        // and without checkState.
        String far = dynamic("far", bobUser, bobFace, "checkState", 1, "location", geo(31.2, 121.4));
        String near = dynamic("near", amyUser, me);
        MainTabFragment tabs = openFeeds();
        DynamicFragment nearbyFeed = tabs.secondFragment;
        waitFor(() -> nearbyFeed.dynamics.size() == 2);
        // Ordered by distance, near comes before far, and offset moves forward by the two rows
        // read.
        assertEquals(near, nearbyFeed.dynamics.get(0).dynamicId);
        assertEquals(far, nearbyFeed.dynamics.get(1).dynamicId);
        assertEquals(2, nearbyFeed.offset);

        NearbyFragment people = tabs.thirdFragment;
        tabs.rootView.findViewById(R.id.menu3_tv).performClick();
        // At first two people are listed, with Bob first.
        waitFor(() -> people.users.size() == 2);
        assertEquals(bobFace, people.users.get(0).getObjectId());
        String shanghai = insert("IdentityTab", "nickName", "Far", "checkState", 1, "headImg", "http://127.0.0.1:18089/files/far.png",
                "location", geo(31.2, 121.4));
        insert("IdentityTab", "nickName", "NoPicture", "checkState", 1, "location", geo(39.9, 116.4));
        people.queryMode = 0;
        people.refresh();
        // In queryMode 0 after the refresh, the list has three people, with me first and the
        // Shanghai identity third.
        waitFor(() -> people.users.size() == 3 && people.users.get(2).getObjectId().equals(shanghai));
        assertEquals(me, people.users.get(0).getObjectId());

        // Forces another page from skip 2. The new entry, at index 3, is the Shanghai identity
        // again, added after the first three.
        people.hasMore = true;
        people.skipCount = 2;
        people.adapter.loadMoreListener.onLoadMore();
        waitFor(() -> people.users.size() == 4);
        assertEquals(shanghai, people.users.get(3).getObjectId());

        // Row 1 must be Bob, and tapping it opens his page by faceId.
        row(people.recyclerView, 1).performClick();
        assertEquals(bobFace, nextStarted(people.getActivity()).getStringExtra("faceId"));
    }

    @Test
    public void aPublishedDynamicGoesToTheTopOfTheFeed() throws Exception {
        logIn("amy");
        MainTabFragment tabs = openFeeds();
        tabs.rootView.findViewById(R.id.add_dynamic_tv).performClick();
        // Publishing is started for a result, so its intent is read from the for-result queue.
        Intent start = shadowOf(tabs.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(AddDynamicActivity.class.getName(), start.getComponent().getClassName());

        // The session's face type and label are set, so the new label and dynamic carry them.
        AppGlobals.userSession.faceTypeObjectId = "type-1";
        AppGlobals.userSession.faceTypeTitle = "摄影";
        AppGlobals.userSession.faceLabelList = new ArrayList<>(Arrays.asList("跑步"));
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class, start).setup().get();
        add.findViewById(R.id.submit_uploader_btn).performClick();
        assertEquals("文字或者图片不能为空！", ShadowToast.getTextOfLatestToast());
        // images already holds one entry before any picture is picked.
        assertEquals(1, add.images.size());

        add.labelEt.setText("爬山");
        add.findViewById(R.id.add_label_tv).performClick();
        // Adding a label saves it on the server under the session's face type, which makes two
        // labels.
        waitFor(() -> add.labelList.size() == 2);
        assertEquals("type-1", server.table("LabelTab").values().iterator().next().getString("faceTypeId"));
        ((ViewGroup) add.findViewById(R.id.select_dynamic_label_ftl)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("爬山"), add.selectedLabels);
        ((CompoundButton) add.findViewById(R.id.lbs_show_sb)).setChecked(false);
        // Turning off location display stores setShowLocation=false, so the saved dynamic has no
        // location.
        assertFalse(app().getSharedPreferences("userSetting", 0).getBoolean("setShowLocation", true));

        // Request code 100 delivers one picked picture.
        add.onActivityResult(100, Activity.RESULT_OK, picked(picture()));
        add.contentEt.setText("今天天气不错");
        add.findViewById(R.id.submit_uploader_btn).performClick();
        waitFor(add::isFinishing);

        // Result code 203, passed back to the tab with request code 103, puts the new dynamic at
        // the top of the latest feed.
        assertEquals(203, shadowOf(add).getResultCode());
        JSONObject saved = server.table("DynamicTab").values().iterator().next();
        assertEquals("今天天气不错", saved.getString("dynamicTxt"));
        assertEquals(1, saved.getJSONArray("dynamicList").size());
        assertEquals(1, saved.getJSONArray("thumbnailUrlList").size());
        assertEquals(Arrays.asList("爬山"), saved.getJSONArray("dynamicLabelList"));
        assertFalse(saved.containsKey("location"));
        tabs.onActivityResult(103, 203, shadowOf(add).getResultIntent());
        assertEquals("今天天气不错", tabs.firstFragment.dynamics.get(0).dynamicText);

        AddDynamicActivity failing = Robolectric.buildActivity(AddDynamicActivity.class, start).setup().get();
        // One upload in flight fails. The activity must still finish, and the server ends up with
        // two DynamicTab rows.
        failing.uploadCount = 1;
        failing.new ImageUploadObserver().onError(new RuntimeException("upload failed"));
        waitFor(failing::isFinishing);
        assertEquals(2, server.table("DynamicTab").size());
    }

    @Test
    public void choosingAPlaceSavesItAndReloadsTheNearbyPages() {
        String me = logIn("amy");
        // The session position is cleared, so the nearby page starts without a location.
        AppGlobals.userSession.latitude = null;
        AppGlobals.userSession.longitude = null;
        MainTabFragment tabs = openFeeds();
        shadowOf(tabs.getActivity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tabs.rootView.findViewById(R.id.menu2_tv).performClick();
        // On the nearby tab the select-address view shows once the page is ready.
        waitFor(() -> tabs.selectAddressView.getVisibility() == View.VISIBLE && tabs.thirdFragment.recyclerView != null);
        tabs.selectAddressView.performClick();
        Intent start = shadowOf(tabs.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), start.getComponent().getClassName());

        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, start).setup().get();
        // The map starts with one marker at the page's own latitude.
        assertEquals(select.latitude, select.baiduMap.overlays.get(0).getPosition().latitude, 0);
        select.findViewById(R.id.ib_loc).performClick();
        // The locate button fills myLocationData asynchronously.
        waitFor(() -> select.baiduMap.myLocationData != null);
        select.baiduMap.onMapClickListener.onMapClick(new LatLng(31.23, 121.47));
        // A map tap moves the marker instead of adding one, so only one overlay remains.
        assertEquals(1, select.baiduMap.overlays.size());
        // Confirming saves the tapped point on the identity and finishes with isChange=true.
        select.findViewById(R.id.change_price_tv).performClick();
        waitFor(select::isFinishing);

        assertEquals(121.47, server.table("IdentityTab").get(me).getJSONObject("location").getDoubleValue("longitude"), 1e-6);
        Intent result = shadowOf(select).getResultIntent();
        assertTrue(result.getBooleanExtra("isChange", false));
        // Mode 1 is set first, so the reset to 0 by the result can be seen.
        tabs.thirdFragment.queryMode = 1;
        tabs.onActivityResult(100, Activity.RESULT_OK, result);
        assertEquals(0, tabs.thirdFragment.queryMode);
    }
}
