/*
 * Handles the result of saving the renamed user. A failure only shows a long toast, and the user
 * stays signed in. Success closes chat, logs out, finishes every screen and opens LoginActivity.
 */
package app.face.listener;

import android.content.Intent;
import android.widget.Toast;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;
import cn.leancloud.chatkit.LCChatKit;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.SettingActivity;

import app.remote.ResultObserver;

public class CancelAccountObserver extends ResultObserver {
    public final SettingActivity activity;

    public CancelAccountObserver(SettingActivity activity, String desc) {
        super(desc);
        this.activity = activity;
    }

    @Override
    public void onFailed(Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "注销失败！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDone(boolean arg) {

    }

    /**
     * Chat is closed and the user logged out before every activity finishes. The login screen then
     * starts, so the user lands there without a session.
     */
    @Override
    public void onData(Object result) {
        AVObject avObject = (AVObject) result;
        Toast.makeText(activity.getApplicationContext(), "注销成功！", Toast.LENGTH_LONG).show();
        // The outcome of closing chat goes to ChatCloseCallback; the logout on the next line runs
        // without waiting for it.
        LCChatKit.getInstance().close(new ChatCloseCallback(this));
        AVUser.logOut();
        activity.finishAll();
        // LoginActivity is started only after finishAll has run, and this activity then finishes
        // as well.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

}
