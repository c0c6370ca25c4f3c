/*
 * Runs Robolectric tests of the main screen's first page, the bottle host, against the local
 * server that AppTestCase provides. Each test logs in, seeds rows through the helpers, builds
 * MainActivity and waits for the asynchronous loads. It then clicks views and checks what they
 * produced: dialogs, started intents, server tables, pushes, chat conversations and local rows.
 * bob() fills bobUser and bobFace, and bottle() reads them, so bob() must run before any bottle()
 * call.
 */
package com.selvivex.facetedlife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;
import com.selvivex.facetedlife.page.main.MainActivity;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import app.data.entity.BottlerDb;
import app.database.DaoManager;
import app.ui.main.HostFragment;
import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.event.LCIMGoToReport;
import cn.leancloud.chatkit.event.LCIMInputBottomBarEmojiEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarRecordEvent;
import cn.leancloud.chatkit.event.LCIMJumpUserDetailsEvent;
import cn.leancloud.chatkit.utils.LCIMConstants;
import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMConversation;
import cn.leancloud.im.v2.messages.AVIMTextMessage;
import de.greenrobot.event.EventBus;
import stubs.StartApp;

public class HostFragmentTest extends AppTestCase {
    /**
     * Stay null until bob() runs; bottle() copies them into every row it builds.
     */
    private String bobUser, bobFace;

    /**
     * Builds a fresh MainActivity through its whole create, start and resume cycle, then returns
     * page 0 cast to HostFragment. The sleep comes first so rows inserted just before the call
     * land in the earlier second.
     */
    private HostFragment openHost() {
        try {
            Thread.sleep(1000); // bottles load when updated before the fragment's second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (HostFragment) Robolectric.buildActivity(MainActivity.class).setup().get().pages.get(0);
    }

    private String bob() {
        // The face-type title, city and birthday are the values the dialog assertions later look
        // for on screen.
        String type = insert("FaceTypeTab", "title", "摄影");
        bobFace = face("Bob", "city", "上海市", "faceTypeTab", pointer("FaceTypeTab", type),
                "birthday", JSONObject.parseObject("{\"__type\":\"Date\",\"iso\":\"2000-06-15T12:00:00.000Z\"}"));
        // userOf is given Bob's face id and yields the _User id that bottle() uses as owner.
        bobUser = userOf(bobFace);
        return bobFace;
    }

    private String bottle(Object... fields) {
        // copyOf pads the caller's pairs with six nulls, and the arraycopy fills them, so
        // bottle("msgType", 1, "msgStr", "x") becomes a 10-item key/value array. Callers must pass
        // whole pairs or the keys shift.
        Object[] all = Arrays.copyOf(fields, fields.length + 6);
        System.arraycopy(new Object[]{"checkState", 1, "owner", pointer("_User", bobUser), "identityTab", pointer("IdentityTab", bobFace)},
                0, all, fields.length, 6);
        return insert("BottleMsg", all);
    }

    @Test
    public void bottlesLoadOpenAndAreLeftOutOnceOpened() {
        logIn("amy");
        bob();
        // These three plus the text and voice bottles make the five expected rows.
        for (int i = 0; i < 3; i++) bottle("msgType", 1, "msgStr", "older " + i);
        String text = bottle("msgType", 1, "msgStr", "你好");
        String voice = bottle("msgType", 3, "voiceUrl", "http://127.0.0.1:18089/files/v.amr", "voiceTimeLength", 6);
        // This row has checkState 0 and the next is owned by the first _User row, which the test
        // takes to be amy. Both must stay out of the five loaded.
        insert("BottleMsg", "msgType", 1, "msgStr", "unchecked", "checkState", 0, "owner", pointer("_User", bobUser));
        insert("BottleMsg", "msgType", 1, "msgStr", "mine", "checkState", 1, "owner", pointer("_User", server.table("_User").keySet().iterator().next()));
        HostFragment host = openHost();

        waitFor(() -> host.bottleViews != null);
        assertEquals(5, host.bottles.size());
        // The voice bottle was inserted last yet is first in the list, so the list runs newest
        // first.
        assertEquals(voice, host.bottles.get(0).getObjectId());
        assertEquals(5, host.binding.bottlesRoot.getChildCount());

        host.bottleViews.get(0).performClick();
        String shown = StartApp.visibleText(host.dialog.getWindow().getDecorView());
        // The voice length of 6 is expected to show as 6'', after the owner's name, face type and
        // city.
        assertTrue(shown, shown.contains("Bob") && shown.contains("摄影") && shown.contains("上海市") && shown.contains("6''"));
        String sexAge = ((TextView) host.dialog.findViewById(R.id.user_sex_age_tv)).getText().toString();
        // Bob's birthday is in 2000, so an age of 0 would mean the birthday was not read.
        assertFalse(sexAge, sexAge.endsWith(" 0"));
        host.dialog.findViewById(R.id.cancel_tv).performClick();
        // Closing the dialog removes the opened bottle's view, so 5 becomes 4.
        assertEquals(4, host.binding.bottlesRoot.getChildCount());

        host.bottleViews.get(1).performClick(); // the same owner's second bottle shows the same owner
        assertTrue(StartApp.visibleText(host.dialog.getWindow().getDecorView()).contains("你好"));
        // Opening a second bottle from the same owner must show the same sex and age text as the
        // first.
        assertEquals(sexAge, ((TextView) host.dialog.findViewById(R.id.user_sex_age_tv)).getText().toString());
        // Each opened bottle leaves one BottlerDb row locally, so two opened bottles give two
        // rows.
        assertEquals(2, DaoManager.getDaoSession().getDao(BottlerDb.class).loadAll().size());

        // Moves lastUpdateTime a minute ahead before the picture bottle is inserted and
        // loadBottles runs again.
        host.lastUpdateTime = new Date(System.currentTimeMillis() + 60000);
        insert("BottleMsg", "msgType", 2, "imgUrl", "http://127.0.0.1:18089/files/p.png", "checkState", 1,
                "owner", pointer("_User", bobUser), "identityTab", pointer("IdentityTab", bobFace));
        host.loadBottles();
        // Five loaded, minus two opened, plus one new picture bottle gives four.
        waitFor(() -> host.bottles.size() == 4);
        for (cn.leancloud.AVObject bottle : host.bottles) {
            // Neither opened bottle may come back in the reload.
            assertFalse(text.equals(bottle.getObjectId()) || voice.equals(bottle.getObjectId()));
        }
    }

    @Test
    public void replyNotifiesTheOwnerAndOpensTheChat() {
        String me = logIn("amy");
        bob();
        // The message body is a gif sticker's JSON, and its dt_width of 200 must reach the chat
        // message's attrs.
        bottle("msgType", 1, "msgStr", "{\"txt_msgType\":\"gif\",\"dt_image\":\"g.gif\",\"dt_id\":\"g\",\"dt_width\":200,\"dt_height\":100}");
        HostFragment host = openHost();
        waitFor(() -> host.bottleViews != null);

        host.bottleViews.get(0).performClick();
        // Tapping the owner area opens UserDetailsActivity for Bob's face.
        host.dialog.findViewById(R.id.user_info_rl).performClick();
        Intent details = nextStarted(host.getActivity());
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bobFace, details.getStringExtra("faceId"));

        host.dialog.findViewById(R.id.call_back_tv).performClick();
        // Replying works asynchronously, so the test waits for both the chat activity and the push
        // to the owner.
        waitFor(() -> shadowOf(host.getActivity()).peekNextStartedActivity() != null && !server.pushes.isEmpty());
        Intent chat = nextStarted(host.getActivity());
        assertEquals(LCIMConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bobFace, chat.getStringExtra(LCIMConstants.PEER_ID));
        assertTrue(server.pushes.get(0).toJSONString().contains("你的瓶子被查看"));
        AVIMConversation conversation = AVIMClient.getInstance(me).conversations.values().iterator().next();
        assertEquals("漂流瓶", conversation.getName());
        // The conversation's members are the owner's face first, then the face id that logIn
        // returned.
        assertEquals(Arrays.asList(bobFace, me), conversation.getMembers());
        AVIMTextMessage sent = (AVIMTextMessage) conversation.messages.get(0);
        assertEquals(200, sent.getAttrs().get("dt_width"));
        // The bottle that was replied to is removed, and it was the only one, so the root ends
        // empty.
        assertEquals(0, host.binding.bottlesRoot.getChildCount());
    }

    @Test
    public void refreshCountsDownAndARewardVideoSkipsTheWait() {
        logIn("amy");
        HostFragment host = openHost();
        // The first tap starts the countdown, and the button shows its remaining time.
        host.binding.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.binding.refreshButton.getText().toString().startsWith("倒计时"));

        host.binding.refreshButton.performClick();
        // A tap during the countdown raises a dialog, and confirm() accepts it. After three
        // seconds the countdown must be cleared and the button reset.
        confirm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("换一批", host.binding.refreshButton.getText().toString());
        assertEquals(0, host.countdownMillis);

        host.binding.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calling onFinish directly must leave countdownMillis at 0, so the next tap starts a new
        // countdown.
        host.countdownTimer.onFinish();
        assertEquals(0, host.countdownMillis);
        host.binding.refreshButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.binding.refreshButton.getText().toString().startsWith("倒计时"));
    }

    @Test
    public void wavesAndBubblesStopWithTheirViewsAndNoCountdownOutlivesTheScreen() {
        logIn("amy");
        // A fake running-task list whose top activity is MainActivity, set on the shadow
        // ActivityManager before the activity is built.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // a device lists the app's own task
        task.topActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HostFragment host = (HostFragment) main.get().pages.get(0);
        ValueAnimator first = host.binding.topWave.animator;
        // startWaves replaces the animator: the old one must not run, and the new one must.
        host.binding.startWaves();
        assertFalse(first.isStarted());
        assertTrue(host.binding.topWave.animator.isStarted());
        host.binding.animRoot.removeView(host.binding.floatView);
        // Removing the float view from its parent must clear its thread.
        assertNull(host.binding.floatView.thread);

        host.binding.refreshButton.performClick();
        // Destroys the screen while the countdown started by the tap above is running. No
        // assertion follows: the test passes as long as idling two more seconds throws nothing.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void textPictureAndVoiceBottlesAreThrown() throws Exception {
        String me = logIn("amy");
        HostFragment host = openHost();
        AVIMTextMessage message = new AVIMTextMessage();
        message.setAttrs(new HashMap<>());
        // The emoji event carries another fragment's tag, so this page must ignore it. The stored
        // row below is the typed text, type 1.
        EventBus.getDefault().post(new LCIMInputBottomBarEmojiEvent(message, "otherFragment"));
        host.binding.inputBar.contentEditText.setText("嗨");
        ((ViewGroup) host.binding.inputBar.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> "已抛出!".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject text = server.table("BottleMsg").values().iterator().next();
        assertEquals(1, text.getIntValue("msgType"));
        assertEquals("嗨", text.getString("msgStr"));
        // identityTab points at the face id that logIn returned.
        assertEquals(me, text.getJSONObject("identityTab").getString("objectId"));
        assertEquals(39.9, text.getJSONObject("location").getDoubleValue("latitude"), 1e-6);

        String picture = picture();
        // Request code 100 with a picked image throws a picture bottle, type 2 with an imgUrl.
        host.onActivityResult(100, Activity.RESULT_OK, picked(picture));
        waitFor(() -> server.table("BottleMsg").size() == 2);

        // A record event with this page's tag and a length of 7 throws a voice bottle, type 3 with
        // voiceTimeLength 7.
        EventBus.getDefault().post(new LCIMInputBottomBarRecordEvent(picture, 7, "oneFragment"));
        waitFor(() -> server.table("BottleMsg").size() == 3);
        int pictures = 0, voices = 0;
        for (JSONObject row : server.table("BottleMsg").values()) {
            if (row.getIntValue("msgType") == 2 && row.getString("imgUrl") != null) pictures++;
            if (row.getIntValue("msgType") == 3 && row.getString("voiceUrl") != null && row.getIntValue("voiceTimeLength") == 7) voices++;
        }
        assertEquals(1, pictures);
        assertEquals(1, voices);

        // The third entry of the more panel leads to a dialog asking for the voice permission.
        host.binding.inputBar.moreLayout.getChildAt(2).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("语音权限"));
    }

    @Test
    public void chatKitReportsAUserAndOpensTheOtherMember() {
        String me = logIn("amy");
        HostFragment host = openHost();
        // A report event from the chat kit stores a ReportTab row with reportType 4, the reported
        // face and the reporter.
        EventBus.getDefault().post(new LCIMGoToReport("face-9"));
        waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject report = server.table("ReportTab").values().iterator().next();
        assertEquals(4, report.getIntValue("reportType"));
        assertEquals("face-9", report.getString("informantsId"));
        assertEquals(me, report.getString("reporter"));

        // Of the two members, the details screen opens the one that is not the current face.
        EventBus.getDefault().post(new LCIMJumpUserDetailsEvent(Arrays.asList(me, "face-9")));
        assertEquals("face-9", nextStarted(host.getActivity()).getStringExtra("faceId"));
    }
}
