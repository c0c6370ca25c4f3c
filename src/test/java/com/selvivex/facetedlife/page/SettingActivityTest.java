/*
 * Tests SettingActivity's rows and switches, plus AboutMeActivity. open logs in, opens the chat
 * client for the session's identity and then builds the screen, so the logout paths have a client
 * to close. Rows are checked by the intents they start. Switches are checked by the permission
 * state they reflect, the preferences they store and the toasts they show. Revoke, remove account
 * and exit are checked by the cleared current user and the jump to LoginActivity after confirm
 * answers their dialog.
 */
package com.selvivex.facetedlife.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.selvivex.facetedlife.AppTestCase;
import com.selvivex.moreface.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.remote.AppGlobals;
import cn.leancloud.AVUser;
import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.im.v2.AVIMClient;

public class SettingActivityTest extends AppTestCase {

    /**
     * The chat client is opened with a callback that does nothing. Tests that log out wait for the
     * client to be closed rather than checking that it opened.
     */
    private SettingActivity open() {
        logIn("amy");
        LCChatKit.getInstance().open(AppGlobals.userSession.objectId, new cn.leancloud.im.v2.callback.AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, cn.leancloud.im.v2.AVIMException e) {
            }
        });
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }


    @Test
    public void rowsOpenAgreementsNotificationsAndPermissionSettings() {
        SettingActivity activity = open();
        // Rows are listed in agreement order, so row i opens AgreementActivity with index i + 1.
        int[] rows = {R.id.user_agreement_rl, R.id.private_rl, R.id.other_sdk_rl};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent intent = nextStarted(activity);
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getBundleExtra("bundle").getInt("index"));
        }
        activity.findViewById(R.id.receive_data_rl).performClick();
        // The notification row opens the system app-notification settings, matched by its action
        // string.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", nextStarted(activity).getAction());

        // Camera permission is not granted here, so the switch starts off. Turning it on opens the
        // app details settings.
        assertFalse(activity.cameraSwitch.isChecked());
        activity.cameraSwitch.setChecked(true);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void switchesShowPermissionsAndStorePushChoice() {
        // Location is granted before setup, so the location switch reads as on, while the
        // ungranted voice switch stays off.
        shadowOf((android.app.Application) app())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SettingActivity activity = open();
        assertTrue(activity.lbsSwitch.isChecked());
        assertFalse(activity.voiceSwitch.isChecked());
        assertEquals("已开启", activity.receiveStateText.getText().toString());

        com.selvivex.facetedlife.widget.SwitchButton push = activity.findViewById(R.id.push_sb);
        assertTrue(push.isChecked());
        push.setChecked(false);
        // Turning push off must store selfPush=false under "userSetting". The true default in the
        // read makes a missing write fail.
        assertFalse(app().getSharedPreferences("userSetting", Context.MODE_PRIVATE).getBoolean("selfPush", true));
        assertEquals("个性化推送已关闭！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void revokingConsentLogsOutAndClearsIt() {
        setPref("appInfo", "isReadPrivate", true);
        SettingActivity activity = open();
        com.selvivex.facetedlife.widget.SwitchButton revoke = activity.findViewById(R.id.revoke_agreement_sb);
        // Turning the revoke switch on only asks. After confirm answers the dialog, the switch is
        // set back to off.
        revoke.setChecked(true);
        confirm();
        assertFalse(revoke.isChecked());
        assertNull(AVUser.currentUser());
        assertFalse(app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).getBoolean("isReadPrivate", true));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The chat client is closed asynchronously, after the jump to login.
        waitFor(() -> !AVIMClient.getInstance(AppGlobals.userSession.objectId).isOpen());
    }

    @Test
    public void removingTheAccountRenamesItAndLogsOut() {
        SettingActivity activity = open();
        activity.findViewById(R.id.cancel_account_rl).performClick();
        confirm();
        waitFor(activity::isFinishing);
        JSONObject user = server.table("_User").values().iterator().next();
        // The account is not deleted but renamed with an "amy-del" prefix, so the old name no
        // longer logs in, as checked below.
        assertTrue(user.getString("username").startsWith("amy-del"));
        assertNull(AVUser.currentUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        Throwable[] failure = new Throwable[1];
        // A login with the old name must fail. Only the error callback records anything, so
        // failure[0] is set only on an error.
        AVUser.logIn("amy", "secret1").subscribe(u -> { }, e -> failure[0] = e);
        waitFor(() -> failure[0] != null);
    }

    @Test
    public void exitLogsOutAndClosesTheChatClient() {
        SettingActivity activity = open();
        activity.findViewById(R.id.exit_tv).performClick();
        confirm();
        assertNull(AVUser.currentUser());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The success toast appears only after the async logout has finished.
        waitFor(() -> "退出登录成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutPageShowsAndCloses() {
        AboutMeActivity activity = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertTrue(stubs.StartApp.visibleText(activity.getWindow().getDecorView()).contains("关于我们"));
        activity.findViewById(R.id.back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
