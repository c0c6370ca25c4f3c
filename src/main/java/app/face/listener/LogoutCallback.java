/*
 * Receives the result of closing the chat client during logout. On success it shows a long toast,
 * using the settings activity's application context. LogoutConfirmListener creates it.
 */
package app.face.listener;

import android.widget.Toast;

import cn.leancloud.im.v2.AVIMClient;
import cn.leancloud.im.v2.AVIMException;
import cn.leancloud.im.v2.callback.AVIMClientCallback;

import com.selvivex.facetedlife.page.SettingActivity;

public class LogoutCallback extends AVIMClientCallback {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {
        // The toast shows only when closing succeeded, and a failure shows nothing.
        if (e == null) {
            Toast.makeText(this.activity.getApplicationContext(), "退出登录成功！", Toast.LENGTH_LONG).show();
        }
    }
}
