/*
 * Runs Robolectric tests of the "me" tab, page 3 of MainActivity. The tab lists the user's faces
 * plus one trailing card for adding another. Card clicks start AddOrEditFaceActivity for a result,
 * with request code 110 to edit and 100 to add. Checking a card's box makes that face the default.
 * The test counts the FollowChangeEvents this causes by registering itself on EventBus, and it
 * always unregisters afterwards. The account rows and the card's links each open their own screen.
 */
package com.selvivex.facetedlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.AboutMeActivity;
import com.selvivex.facetedlife.page.AddOrEditFaceActivity;
import com.selvivex.facetedlife.page.AlbumActivity;
import com.selvivex.facetedlife.page.CollectActivity;
import com.selvivex.facetedlife.page.MyDynamicActivity;
import com.selvivex.facetedlife.page.SettingActivity;
import com.selvivex.facetedlife.page.feedback.FeedbackActivity;
import com.selvivex.facetedlife.page.main.MainActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.event.FollowChangeEvent;
import app.remote.AppGlobals;
import app.ui.main.IdentityListFragment;
import cn.leancloud.chatkit.LCChatKit;
import de.greenrobot.event.EventBus;

public class IdentityListFragmentTest extends AppTestCase {
    /**
     * Counts FollowChangeEvents. EventBus calls onEvent only while the test is registered, which
     * only checkingACardMakesItTheDefault does.
     */
    private int events;

    public void onEvent(FollowChangeEvent event) {
        events++;
    }

    /** The me tab of the main screen, with the user's faces loaded. */
    private IdentityListFragment openMeTab(int faces) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks tab 3 first so that page 3 is shown before it is read.
        activity.menuTabs[3].performClick();
        IdentityListFragment fragment = (IdentityListFragment) activity.pages.get(3);
        // The list holds one entry more than the user's faces: the card for adding one.
        waitFor(() -> fragment.faces.size() == faces + 1);
        // A RecyclerView binds no view holders before layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 3000, 800);
        return fragment;
    }

    /**
     * Inserts a non-default face owned by the session's user and returns its row id.
     */
    private String addFace(String name) {
        JSONObject identity = new JSONObject();
        identity.put("nickName", name);
        identity.put("isDef", false);
        identity.put("userTab", pointer("_User", AppGlobals.userSession.userObjectId));
        return server.insert("IdentityTab", identity);
    }

    @Test
    public void cardsOpenTheEditorToEditOrAdd() {
        String me = logIn("amy");
        addFace("Second");
        IdentityListFragment fragment = openMeTab(2);
        ShadowActivity host = shadowOf(fragment.getActivity());

        fragment.onItemClick(null, null, 0);
        ShadowActivity.IntentForResult edit = host.getNextStartedActivityForResult();
        assertEquals(AddOrEditFaceActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(me, edit.intent.getStringExtra("identityObjectId"));
        // Only the low 16 bits are compared, because a request started from a fragment carries its
        // own code there.
        assertEquals(110, edit.requestCode & 0xffff);

        // With two faces, position 2 is the add card, so no identity id is sent.
        fragment.onItemClick(null, null, 2);
        ShadowActivity.IntentForResult add = host.getNextStartedActivityForResult();
        assertEquals(null, add.intent.getStringExtra("identityObjectId"));
        assertEquals(100, add.requestCode & 0xffff);

        addFace("Third");
        // Result code 204 on request 100 reloads the list: three faces plus the add card make
        // four.
        fragment.onActivityResult(100, 204, null);
        waitFor(() -> fragment.faces.size() == 4);
    }

    @Test
    public void checkingACardMakesItTheDefault() {
        String first = logIn("amy");
        String second = addFace("Second");
        EventBus.getDefault().register(this);
        try {
            IdentityListFragment fragment = openMeTab(2);
            CheckBox box = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBox);
            box.setChecked(true);

            // Checking the box works asynchronously, and the FollowChangeEvent marks the switch as
            // done.
            waitFor(() -> events > 0);
            assertEquals(second, AppGlobals.userSession.objectId);
            assertEquals(second, LCChatKit.getInstance().getCurrentUserId());
            JSONObject saved = server.table("IdentityTab").get(second);
            assertEquals(Boolean.TRUE, saved.get("isDef"));
            assertNotNull(saved.get("loginTime"));
            // The previous default face is cleared on the server, so only one face stays the
            // default.
            assertEquals(Boolean.FALSE, server.table("IdentityTab").get(first).get("isDef"));
            // installId is saved after the other fields, hence its own wait.
            waitFor(() -> saved.containsKey("installId"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void buttonsAndRowsOpenTheirScreens() {
        String me = logIn("amy");
        IdentityListFragment fragment = openMeTab(1);
        android.view.View card = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        ShadowActivity host = shadowOf(fragment.getActivity());

        card.findViewById(R.id.album_ll).performClick();
        Intent album = host.getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(me, album.getStringExtra("objectId"));
        card.findViewById(R.id.dynamic_ll).performClick();
        Intent dynamics = host.getNextStartedActivity();
        assertEquals(MyDynamicActivity.class.getName(), dynamics.getComponent().getClassName());
        assertEquals(me, dynamics.getStringExtra("objectId"));

        // rows and screens pair by index, so they must keep the same length and order.
        int[] rows = {R.id.my_collect_rl, R.id.about_me_rl, R.id.feedback_rl, R.id.setting_rl};
        Class<?>[] screens = {CollectActivity.class, AboutMeActivity.class, FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            fragment.rootView.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), host.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
